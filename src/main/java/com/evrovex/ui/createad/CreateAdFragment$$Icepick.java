/*
 * Saves and restores the categories, photos and photoState fields of a CreateAdFragment in a
 * Bundle through Icepick, with a ParcelerBundler registered for each of the three keys. save
 * writes the parent's fields first and then these three, while restore reads these three and then
 * calls the parent.
 */
package com.evrovex.ui.createad;

import android.os.Bundle;

import com.evrovex.api.model.Category;
import com.evrovex.util.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAdFragment$$Icepick<T extends CreateAdFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper helper;

  static {
    BUNDLERS.put("categories", new ParcelerBundler());
    BUNDLERS.put("photos", new ParcelerBundler());
    BUNDLERS.put("photoState", new ParcelerBundler());
    helper = new Injector.Helper("com.evrovex.ui.createad.CreateAdFragment$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields keep the values they were initialised
    // with.
    if (state == null) {
      return;
    }
    // The casts are unchecked, so each stored value must already have the type of the field it is
    // put back into.
    target.categories = (List<Category>) helper.getWithBundler(state, "categories");
    target.photos = (List<Photo>) helper.getWithBundler(state, "photos");
    target.photoState = (PhotoRecyclerViewAdapter.State)helper.getWithBundler(state, "photoState");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putWithBundler(state, "categories", target.categories);
    helper.putWithBundler(state, "photos", target.photos);
    helper.putWithBundler(state, "photoState", target.photoState);
  }

}
