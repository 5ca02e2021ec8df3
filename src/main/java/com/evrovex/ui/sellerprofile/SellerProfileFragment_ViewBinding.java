/*
 * Connects SellerProfileFragment's view fields to the views of an inflated layout, then
 * disconnects them. The constructor looks up each field by its id in the source view and checks
 * its type. unbind() nulls the same five fields, so the fragment keeps no references to views once
 * its layout is gone.
 */
package com.evrovex.ui.sellerprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SellerProfileFragment_ViewBinding<T extends SellerProfileFragment> implements Unbinder {
  protected T target;

  public SellerProfileFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'avatarImageView'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.address, "field 'location'", TextView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
    // line is bound as a plain View with no type check, because only its visibility is used.
    target.line = Utils.findRequiredView(source, R.id.about_line, "field 'line'");
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target is cleared on the first call, so a second unbind fails fast instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.name = null;
    target.location = null;
    target.about = null;
    target.line = null;

  }
}
