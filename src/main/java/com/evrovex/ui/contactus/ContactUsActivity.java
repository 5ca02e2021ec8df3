/*
 * Opens a screen whose layout is activity_contact_us and places a ContactUsFragment in
 * R.id.container once, when the activity is first created.
 */
package com.evrovex.ui.contactus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.R;
import com.evrovex.ui.mvp.PresenterActivity;

/**
 * Hosts ContactUsFragment in R.id.container.
 */
public class ContactUsActivity extends PresenterActivity {

  @Override
  protected final int getLayoutResId() {
    return R.layout.activity_contact_us;
  }

  /**
   * Launches this activity from any Context through a plain explicit intent that carries no
   * extras.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, ContactUsActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setupToolbar();

    // When savedInstanceState is present, the fragment manager has already restored the fragment,
    // so adding another one here would throw away the restored instance and its state.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, new ContactUsFragment())
        .commit();
    }
  }
}
