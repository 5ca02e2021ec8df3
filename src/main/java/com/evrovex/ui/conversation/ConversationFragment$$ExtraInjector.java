/*
 * Copies a ConversationFragment's extras from a source object into its fields. The 'conversation'
 * extra is required and is unwrapped from a Parcelable through Parcels. The 'offer' extra is
 * optional, and the field keeps its current value when that extra is absent.
 */
package com.evrovex.ui.conversation;

import android.os.Parcelable;

import com.evrovex.api.model.Conversation;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class ConversationFragment$$ExtraInjector {
    public static void inject(Dart.Finder finder, ConversationFragment target, Object source) {
        Object extra;
        extra = finder.getExtra(source, "conversation");
        if (extra == null) {
            throw new IllegalStateException("Required extra with key 'conversation' for field 'conversation' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The cast assumes the extra was stored with Parcels.wrap, as both factory methods of
        // ConversationFragment do.
        target.conversation = (Conversation) Parcels.unwrap((Parcelable) extra);

        extra = finder.getExtra(source, "offer");
        if (extra != null) {
            target.offerId = (java.lang.Integer) extra;
        }

    }
}
