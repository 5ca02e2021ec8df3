package com.evrovex.ui.home;

/**
 * Dialog action callback listener for UpdateAlertDialog
 */
public interface UpdateAlertDialogActionListener {

    /**
     * Called with the alert's action URL when its button is tapped.
     */
    void onActionUrlSelected(String actionUrl);
}
