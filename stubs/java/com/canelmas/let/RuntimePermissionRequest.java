// Stand-in for the Let library (canelmas/let) com.canelmas.let.RuntimePermissionRequest, which is not served here.
package com.canelmas.let;

/** Handed to onShowPermissionRationale: retry() asks the system for the permissions again. */
public class RuntimePermissionRequest {
    private final LetAspect.Pending pending;

    RuntimePermissionRequest(LetAspect.Pending pending) {
        this.pending = pending;
    }

    public void retry() {
        LetAspect.aspectOf().request(pending);
    }
}
