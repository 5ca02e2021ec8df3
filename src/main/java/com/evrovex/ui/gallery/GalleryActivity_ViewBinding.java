/*
 * Binds the pager and the page indicator of a GalleryActivity layout into the activity's fields,
 * and throws at construction if either view id is absent or has the wrong type. unbind clears both
 * fields and the target, so a second call to unbind throws IllegalStateException.
 */
package com.evrovex.ui.gallery;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovex.R;
import com.viewpagerindicator.UnderlinePageIndicator;

public class GalleryActivity_ViewBinding<T extends GalleryActivity> implements Unbinder {
  protected T target;

  public GalleryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.photosViewPager = Utils.findRequiredViewAsType(source, R.id.photosViewPager, "field 'photosViewPager'", ViewPager.class);
    target.photosPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'photosPageIndicator'", UnderlinePageIndicator.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photosViewPager = null;
    target.photosPageIndicator = null;

    this.target = null;
  }
}
