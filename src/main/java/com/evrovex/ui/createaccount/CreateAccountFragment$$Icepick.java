/*
 * Saves and restores the fragment's categories list in a Bundle through ParcelerBundler, under a
 * key built from the helper's prefix plus "categories". save writes the superclass state first,
 * then the list. restore reads the list and then the superclass state, and does nothing at all
 * when the Bundle is null.
 */
package com.evrovex.ui.createaccount;

import android.os.Bundle;

import com.evrovex.util.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAccountFragment$$Icepick<T extends CreateAccountFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H;

  static {
    BUNDLERS.put("categories", new ParcelerBundler());
    H = new Injector.Helper("com.evrovex.ui.createaccount.CreateAccountFragment$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    if (state != null) {
      target.categories = (java.util.List<com.evrovex.api.model.Category>) H.getWithBundler(state, "categories");
      super.restore(target, state);
    }
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "categories", target.categories);
  }
}
