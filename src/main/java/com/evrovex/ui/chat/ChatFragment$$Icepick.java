/*
 * Saves and restores the fragment's conversations list in an Android Bundle, using a
 * ParcelerBundler registered under the key "conversations". save writes the parent's state first
 * and then the list. restore does nothing for a null bundle; otherwise it reads the list back and
 * then restores the parent's state.
 */
package com.evrovex.ui.chat;

import android.os.Bundle;

import com.evrovex.util.ParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

// Icepick injector for classes which have or inherit fields or properties annotated
// with @State.
public class ChatFragment$$Icepick<T extends com.evrovex.ui.chat.ChatFragment>
    extends Injector.Object<T> {
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new java.util.HashMap<String, Bundler<?>>();

  /**
   * The helper gets this class-name prefix and the bundler map, so it can find the bundler for
   * each key it reads or writes.
   */
  private static final Injector.Helper helper
      = new Injector.Helper("com.evrovex.ui.chat.ChatFragment$$Icepick.", BUNDLERS);

  static {
    BUNDLERS.put("conversations", new ParcelerBundler());
  }

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.conversations = (java.util.List<com.evrovex.api.model.Conversation>) helper.getWithBundler(state, "conversations");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putWithBundler(state, "conversations", target.conversations);
  }
}
