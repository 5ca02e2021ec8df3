/*
 * Connects the fragment's fields to views in the inflated layout and routes view events to its
 * handler methods. The constructor looks up each view by id and attaches listeners for the two
 * radios, the date field, the upload image and the save button. Views that receive listeners are
 * also kept here so that unbind can detach them. unbind clears every bound field and listener and
 * may be called only once.
 */
package com.evrovex.ui.editprofile;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class EditProfileFragment_ViewBinding<T extends com.evrovex.ui.editprofile.EditProfileFragment> implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view references are held only so unbind can remove their listeners.
   */
  private View maleView;
  private View femaleView;
  private View dobView;
  private View uploadView;
  private View saveView;

  public EditProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing from the layout; the AsType variants
    // also check the view's class.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", TextInputLayout.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", TextInputEditText.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", TextInputLayout.class);
    target.locationEditText = Utils.findRequiredViewAsType(source, R.id.locationEditText, "field 'locationEditText'", TextInputEditText.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.aboutLayout, "field 'aboutLayout'", TextInputLayout.class);
    target.aboutEditText = Utils.findRequiredViewAsType(source, R.id.aboutEditText, "field 'aboutEditText'", TextInputEditText.class);
    target.genderLayout = Utils.findRequiredViewAsType(source, R.id.genderLayout, "field 'genderLayout'", TextInputLayout.class);
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.gender_group, "field 'genderGroup'", RadioGroup.class);
    // Looked up once as a plain View, then cast for the field and given a checked-change listener
    // that passes every change, checked or unchecked, to onMaleSelected.
    view = Utils.findRequiredView(source, R.id.radio_male, "field 'male' and method 'onMaleSelected'");
    target.male = Utils.castView(view, R.id.radio_male, "field 'male'", RadioButton.class);
    maleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onMaleSelected(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_female, "field 'female' and method 'onFemaleSelected'");
    target.female = Utils.castView(view, R.id.radio_female, "field 'female'", RadioButton.class);
    femaleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onFemaleSelected(isChecked);
      }
    });
    target.dobLayout = Utils.findRequiredViewAsType(source, R.id.dobLayout, "field 'dobLayout'", TextInputLayout.class);
    // The date field gets both a click listener and a focus listener, each calling its own
    // onClickDob overload; a single tap can trigger both.
    view = Utils.findRequiredView(source, R.id.dobEditText, "field 'dobEditText', method 'onClickDob', and method 'onClickDob'");
    target.dobEditText = Utils.castView(view, R.id.dobEditText, "field 'dobEditText'", TextInputEditText.class);
    dobView = view;
    // The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClickDob();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onClickDob(hasFocus);
      }
    });
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.uploadImageView, "field 'uploadImageView' and method 'onClickUploadAvatar'");
    target.uploadImageView = Utils.castView(view, R.id.uploadImageView, "field 'uploadImageView'", RoundedImageView.class);
    uploadView = view;
    // Routes the tap through onClickUploadAvatar, so the permission aspect runs on every accepted
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClickUploadAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onClickSave'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    saveView = view;
    // Save taps go straight to onClickSave, which starts a save through the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClickSave();
      }
    });
    // hidePhone gets no listener; its state is read only when the presenter calls isHidePhone.
    target.hidePhone = Utils.findRequiredViewAsType(source, R.id.hidePhone, "field 'hidePhone'", SwitchCompat.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first, then listeners are removed from the kept views so they no longer
    // call into a fragment whose fields are null.
    target.contentView = null;
    target.progressBar = null;
    target.nameLayout = null;
    target.nameEditText = null;
    target.locationLayout = null;
    target.locationEditText = null;
    target.aboutLayout = null;
    target.aboutEditText = null;
    target.genderLayout = null;
    target.genderGroup = null;
    target.male = null;
    target.female = null;
    target.dobLayout = null;
    target.dobEditText = null;
    target.avatarImageView = null;
    target.uploadImageView = null;
    target.saveButton = null;
    target.hidePhone = null;

    ((CompoundButton) this.maleView).setOnCheckedChangeListener(null);
    this.maleView = null;
    ((CompoundButton) this.femaleView).setOnCheckedChangeListener(null);
    this.femaleView = null;
    this.dobView.setOnClickListener(null);
    this.dobView.setOnFocusChangeListener(null);
    this.dobView = null;
    this.uploadView.setOnClickListener(null);
    this.uploadView = null;
    this.saveView.setOnClickListener(null);
    this.saveView = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
