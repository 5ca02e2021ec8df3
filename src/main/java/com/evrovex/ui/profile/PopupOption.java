/*
 * Profile actions that the edit popup menu items trigger.
 */
package com.evrovex.ui.profile;

public interface PopupOption {
    void editProfile();
    void editPhone();
    void editPassword();
    void deleteAccount();
}
