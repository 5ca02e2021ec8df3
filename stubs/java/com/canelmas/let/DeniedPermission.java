// Stand-in for the Let library (canelmas/let) com.canelmas.let.DeniedPermission, which is not served here.
package com.canelmas.let;

/** One refused permission, as reported to RuntimePermissionListener.onPermissionDenied. */
public class DeniedPermission {
}
