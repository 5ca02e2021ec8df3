/*
 * Copies ConversationActivity's Intent extras into its fields. "conversation" is required and is
 * unwrapped from its Parcelable wrapper, so a missing one throws IllegalStateException. "offer" is
 * optional and is unboxed as an Integer.
 */
package com.evrovex.ui.conversation;

import android.os.Parcelable;

import com.evrovex.api.model.Conversation;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class ConversationActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ConversationActivity target, Object source) {
    Object view;

    view = finder.getExtra(source, "conversation");
    if (view == null) {
      throw new IllegalStateException("Required extra with key 'conversation' for field 'conversation' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.conversation = (Conversation) Parcels.unwrap((Parcelable) view);


    view = finder.getExtra(source, "offer");
    if (view != null) {
      // If the extra is absent, offerIndex keeps its old value, which is why onNewIntent clears it
      // first.
      target.offerIndex = (Integer) view;
    }
  }
}
