/*
 * Hosts the ad form. It starts either empty, for a result, or with an existing ad and an edit-only
 * flag. On first creation it places CreateAdFragment in the container, and it returns the category
 * id once an ad is created. Back and toolbar home both consult the fragment's hasUnsavedChanges
 * and show the cancel dialog instead of leaving when the form has content.
 */
package com.evrovex.ui.createad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.evrovex.R;
import com.evrovex.api.model.Ad;
import com.evrovex.ui.mvp.PresenterActivity;

import org.parceler.Parcels;

public class CreateAdActivity extends PresenterActivity implements ResultListener {

  @Nullable Ad ad;
  @Nullable boolean editOnly = false;

  public static void startForResult(Activity activity) {
    Intent intent = new Intent(activity, CreateAdActivity.class);
    // Request code 101 lets the caller match the result that onAdCreated sends back with
    // "category_id".
    activity.startActivityForResult(intent, 101);
  }

  public static void start(Activity activity, Ad ad, boolean isEditOnly) {
    Intent intent = new Intent(activity, CreateAdActivity.class);
    // These keys must match the ones the extra injector reads; Parceler wraps the ad so it can
    // travel in an Intent.
    intent.putExtra("ad", Parcels.wrap(ad));
    intent.putExtra("isEditOnly", isEditOnly);
    activity.startActivity(intent);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_create_ad;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // ad and editOnly are injected by super.onCreate, before this point.
    setupToolbar();

    // A restored activity gets its fragment back from the manager, and replacing it here would
    // throw away that fragment's restored state.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, CreateAdFragment.newInstance(ad, editOnly),
              CreateAdFragment.TAG)
          .commit();
    }
  }

  @Override public void onAdCreated(int categoryId) {
    Intent intent = new Intent();
    intent.putExtra("category_id", categoryId);
    setResult(RESULT_OK, intent);

    finish();
  }

  @Override public void onBackPressed() {
    // When hasUnsavedChanges() returns true, leaving is intercepted and the cancel dialog shown
    // instead.
    if (getCreateAdFragment().hasUnsavedChanges()) {
      showCancelDialog();
    } else {
      super.onBackPressed();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        if (getCreateAdFragment().hasUnsavedChanges()) {
          showCancelDialog();
          return true;
        }
        // With no unsaved changes, the home press falls through to the default handling.
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private CreateAdFragment getCreateAdFragment() {
    return (CreateAdFragment) getSupportFragmentManager().findFragmentByTag(CreateAdFragment.TAG);
  }

  private void showCancelDialog() {
    AdInsertionCancelAlertDialog.newInstance().show(getSupportFragmentManager(), AdInsertionCancelAlertDialog.TAG);
  }
}
