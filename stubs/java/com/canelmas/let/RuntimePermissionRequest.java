// Stand-in for the Let library (canelmas/let) com.canelmas.let.RuntimePermissionRequest, which is not served here.
package com.canelmas.let;

/** Handed to onShowPermissionRationale for the permissions that were refused before. */
public class RuntimePermissionRequest {
}
