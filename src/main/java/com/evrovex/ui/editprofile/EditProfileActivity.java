/*
 * Hosts the profile-editing screen: start launches it for a result with the account info wrapped
 * as an extra, onCreate places an EditProfileFragment built from that info, and onAccountUpdated
 * ends the screen with the outcome.
 */
package com.evrovex.ui.editprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.api.model.AccountInfo;
import com.evrovex.ui.mvp.PresenterActivity;
import com.f2prateek.dart.InjectExtra;

import org.parceler.Parcels;

public class EditProfileActivity extends PresenterActivity implements ResultListener {
  EditProfileFragment fragment;
  /**
   * Filled from the account_info extra, which start writes under the same key the extra injector
   * requires.
   */
  @InjectExtra AccountInfo accountInfo;

  public static void start(Activity activity, AccountInfo accountInfo) {
    Intent starter = new Intent(activity, EditProfileActivity.class);
    starter.putExtra("account_info", Parcels.wrap(accountInfo));
    activity.startActivityForResult(starter, 102);
  }

  @Override protected final int getLayoutResId() {
    return R.layout.activity_fragment;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupToolbar();
    if (savedInstanceState == null) {
      fragment = EditProfileFragment.newInstance(accountInfo);
      getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment,
          EditProfileFragment.TAG).commit();
    }
  }

  @Override public final void onAccountUpdated(AccountInfo accountInfo) {
    Intent intent = new Intent();
    // A non-null result goes back under edited_account_info with RESULT_OK; null reports
    // cancellation with no data.
    if (accountInfo != null) {
      intent.putExtra("edited_account_info", Parcels.wrap(accountInfo));
      setResult(Activity.RESULT_OK, intent);
    } else {
      setResult(Activity.RESULT_CANCELED);
    }
    finish();
  }
}
