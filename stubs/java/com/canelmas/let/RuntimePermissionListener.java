// Stand-in for the Let library (canelmas/let) com.canelmas.let.RuntimePermissionListener, which is not served here.
package com.canelmas.let;

import java.util.List;

/** Implemented by the activity or fragment whose @AskPermission methods are run by Let. */
public interface RuntimePermissionListener {
    /** Some permissions were refused before. */
    void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest request);

    /** The user refused at least one of the permissions; the method body did not run. */
    void onPermissionDenied(List<DeniedPermission> deniedPermissionList);
}
