/*
 * Hosts the new-phone verification screen. start() puts the number under "new_phone", the key the
 * activity's extra injector reads into newPhone. onCreate fills that field and then, on a first
 * launch only, places a VerifyNewPhoneFragment that carries the same number.
 */
package com.evrovex.ui.verifynewphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.ui.mvp.PresenterActivity;

public class VerifyNewPhoneActivity extends PresenterActivity {

  /**
   * Package-private so the extra injector can assign it directly.
   */
  String newPhone;

  public static void start(Context context, String newPhone) {
    Intent intent = new Intent(context, VerifyNewPhoneActivity.class);
    // The key must match the one VerifyNewPhoneActivity$$ExtraInjector looks up, or injectExtras
    // throws.
    intent.putExtra("new_phone", newPhone);
    context.startActivity(intent);
  }

  @Override
  protected final int getLayoutResId() {
    return R.layout.activity_verify_new_phone;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills newPhone from the intent extras
    injectExtras();

    // After recreation the fragment manager restores the existing fragment, so replacing it again
    // would throw away that fragment's state.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, VerifyNewPhoneFragment.newInstance(newPhone),
              VerifyNewPhoneFragment.TAG)
          .commit();
    }
  }
}
