/*
 * Wires AdDetailFragment to its layout. The constructor looks up each view in the source hierarchy
 * and stores it in the fragment's fields. It also attaches debounced click handlers, and a
 * page-selection listener, that call back into the fragment. Views that get listeners are kept in
 * this object's own fields too. unbind() then nulls the fragment's fields, detaches every listener
 * it attached and finally drops the target.
 */
package com.evrovex.ui.addetail;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.R;
import com.evrovex.ui.common.view.TagView;
import com.facebook.share.widget.ShareButton;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds AdDetailFragment's views, its click handlers and the photo page listener. Optional views
 * may be absent from the layout; unbind() reverses everything.
 */
public class AdDetailFragment_ViewBinding<T extends AdDetailFragment> implements Unbinder {
  /**
   * The bound fragment; it stays non-null from construction until unbind(), whose guard relies on
   * it.
   */
  protected T target;

  /**
   * Each of these view fields keeps a view that received a click listener, so unbind() can remove
   * it; back, edit and sold have no fragment field, so this is the only reference to them.
   */
  private View backView;

  private View chatView;

  private View seePhoneNumberView;

  private View editView;

  private View soldView;

  private View deleteView;

  private View complainView;

  private View sellerProfileClickView;

  /**
   * Null when the layout has no offerButton.
   */
  private View offerView;

  private View photosPagerView;

  /**
   * Kept as an instance because removeOnPageChangeListener needs the same object that was added.
   */
  private ViewPager.OnPageChangeListener photosPagerListener;

  /**
   * Required lookups throw when a view is missing or of the wrong type, quoting the description
   * string in the message, so a layout lacking any of them fails here rather than later in the
   * fragment.
   */
  public AdDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local, reused for each view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.photosViewPager, "field 'photosViewPager' and method 'onPhotosPageChanged'");
    // The view is found untyped first, so the same reference can be cast for the field and kept
    // for the listener.
    target.photosViewPager = Utils.castView(view, R.id.photosViewPager, "field 'photosViewPager'", ViewPager.class);
    photosPagerView = view;
    // Only a newly selected page counts as a photo change.
    photosPagerListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.onPhotosPageChanged();
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(photosPagerListener);
    // Field-only views are looked up and cast in one step; nothing is kept for them here apart
    // from the field reset in unbind().
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.ownerTextView = Utils.findRequiredViewAsType(source, R.id.ownerTextView, "field 'ownerTextView'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", RoundedImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // Optional lookups return null when the id is absent, so the fragment must null-check
    // sellerProgressBar, as it must verifiedBatchTextView, contentView and progressBarRoomCreate
    // below.
    target.sellerProgressBar = Utils.findOptionalViewAsType(source, R.id.sellerProgressBar, "field 'sellerProgressBar'", ProgressBar.class);
    target.sellerErrorTextView = Utils.findRequiredViewAsType(source, R.id.sellerErrorTextView, "field 'sellerErrorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sellerProfileView, "field 'sellerProfileView' and method 'onProfileSelected'");
    target.sellerProfileView = Utils.castView(view, R.id.sellerProfileView, "field 'sellerProfileView'", RelativeLayout.class);
    sellerProfileClickView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks after an earlier debounced click, so a double tap calls onProfileSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileSelected();
      }
    });
    // toolbarShadow is used as a plain View, so no cast is made.
    target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbarShadow, "field 'toolbarShadow'");
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TagView.class);
    view = Utils.findRequiredView(source, R.id.complainButton, "field 'complainButton' and method 'onComplainSelected'");
    target.complainButton = Utils.castView(view, R.id.complainButton, "field 'complainButton'", Button.class);
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplainSelected();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.seePhoneNumberButton, "field 'seePhoneNumberButton' and method 'onSeePhoneNumberSelected'");
    target.seePhoneNumberButton = Utils.castView(view, R.id.seePhoneNumberButton, "field 'seePhoneNumberButton'", Button.class);
    seePhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeePhoneNumberSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.chatButton, "field 'chatButton' and method 'onChatSelected'");
    target.chatButton = Utils.castView(view, R.id.chatButton, "field 'chatButton'", Button.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatSelected();
      }
    });
    // The offer button is optional: without it there is no field value and no click.
    view = source.findViewById(R.id.offerButton);
    // castView hands a null view back as null, since casting null always succeeds, so no lookup
    // error is raised here.
    target.offerButton = Utils.castView(view, R.id.offerButton, "field 'offerButton'", Button.class);
    offerView = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickOffer();
        }
      });
    }
    target.ownAdsCta = Utils.findRequiredViewAsType(source, R.id.ownAdsCta, "field 'ownAdsCta'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.deleteButton, "field 'deleteButton' and method 'onDeleteSelected'");
    target.deleteButton = Utils.castView(view, R.id.deleteButton, "field 'deleteButton'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteSelected();
      }
    });
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", ShareButton.class);
    target.verifiedBatchTextView = Utils.findOptionalViewAsType(source, R.id.verifiedBatchTextView, "field 'verifiedBatchTextView'", TextView.class);
    target.contentView = Utils.findOptionalViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    target.progressBarRoomCreate = Utils.findOptionalViewAsType(source, R.id.progressBarRoomCreate, "field 'progressBarRoomCreate'", ProgressBar.class);
    // Back, edit and sold are required for their click handlers alone; the fragment gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.editButton, "method 'onClickedEdit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.soldButton, "method 'onClickedSold'");
    soldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSold();
      }
    });
  }

  /**
   * this.target is cleared only at the end, after the local copy has been used to null every
   * field, which is what makes a repeat call reach the guard.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to the view hierarchy, so code using them
    // must allow null after unbind.
    target.photosViewPager = null;
    target.priceTextView = null;
    target.descriptionTextView = null;
    target.addressTextView = null;
    target.timeTextView = null;
    target.ownerTextView = null;
    target.avatarImageView = null;
    target.appBar = null;
    target.sellerProgressBar = null;
    target.sellerErrorTextView = null;
    target.sellerProfileView = null;
    target.toolbarShadow = null;
    target.tagView = null;
    target.complainButton = null;
    target.toolBar = null;
    target.seePhoneNumberButton = null;
    target.chatButton = null;
    target.offerButton = null;
    target.ownAdsCta = null;
    target.deleteButton = null;
    target.shareButton = null;
    target.verifiedBatchTextView = null;
    target.contentView = null;
    target.progressBarRoomCreate = null;

    // Listeners are removed so the views stop referencing the fragment after unbind.
    ((ViewPager) photosPagerView).removeOnPageChangeListener(photosPagerListener);
    photosPagerListener = null;
    photosPagerView = null;
    // Required views were never null, so they are detached without a check.
    sellerProfileClickView.setOnClickListener(null);
    sellerProfileClickView = null;
    complainView.setOnClickListener(null);
    complainView = null;
    seePhoneNumberView.setOnClickListener(null);
    seePhoneNumberView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    // The offer button may have been absent, so its listener is removed only when it was found.
    if (offerView != null) {
      offerView.setOnClickListener(null);
      offerView = null;
    }
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    soldView.setOnClickListener(null);
    soldView = null;

    this.target = null;
  }
}
