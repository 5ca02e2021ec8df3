/*
 * A callback that hands over the AccountInfo resulting from an account update, through
 * onAccountUpdated.
 */
package com.evrovex.ui.editprofile;

import com.evrovex.api.model.AccountInfo;

public interface ResultListener {
    public void onAccountUpdated(AccountInfo accountInfo);
}
