// Stand-in for the Let library (canelmas/let) com.canelmas.let.Let, which is not served here.
package com.canelmas.let;

/**
 * Entry point for permission results: the activity's or fragment's onRequestPermissionsResult
 * hands them here, and the method that asked for them runs or the denial is reported.
 */
public final class Let {
    private Let() {
    }

    public static void handle(Object source, int requestCode, String[] permissions, int[] grantResults) {
        LetAspect.aspectOf().handleResult(source, requestCode, permissions, grantResults);
    }
}
