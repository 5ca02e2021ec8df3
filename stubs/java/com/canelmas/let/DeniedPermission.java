// Stand-in for the Let library (canelmas/let) com.canelmas.let.DeniedPermission, which is not served here.
package com.canelmas.let;

/** One refused permission, as reported to RuntimePermissionListener.onPermissionDenied. */
public class DeniedPermission {
    private final String permission;
    private final boolean neverAskAgainChecked;

    DeniedPermission(String permission, boolean neverAskAgainChecked) {
        this.permission = permission;
        this.neverAskAgainChecked = neverAskAgainChecked;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isNeverAskAgainChecked() {
        return neverAskAgainChecked;
    }

    @Override public String toString() {
        return permission + (neverAskAgainChecked ? " (never ask again)" : "");
    }
}
