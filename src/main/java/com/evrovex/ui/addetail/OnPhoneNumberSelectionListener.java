package com.evrovex.ui.addetail;

/**
 * Receives the number picked in PhoneNumbersDialog.
 */
public interface OnPhoneNumberSelectionListener {

    void onPhoneNumberSelected(String number);
}
