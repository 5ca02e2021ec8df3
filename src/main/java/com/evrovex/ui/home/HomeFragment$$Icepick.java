/*
 * Copies the fragment's two banner URL strings into a Bundle and back, with keys the helper builds
 * from this class name plus the field name. restore does nothing for a null Bundle. save runs the
 * superclass first, and restore runs it last.
 */
package com.evrovex.ui.home;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment$$Icepick<T extends HomeFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper HELPER = new Injector.Helper("com.evrovex.ui.home.HomeFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.bannerActionUrl = HELPER.getString(state, "bannerActionUrl");
    target.bannerUrl = HELPER.getString(state, "bannerUrl");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putString(state, "bannerActionUrl", target.bannerActionUrl);
    HELPER.putString(state, "bannerUrl", target.bannerUrl);
  }
}
