/*
 * Screen that hosts one ConversationFragment for a conversation and can open with an offer amount.
 * The static starters put the wrapped conversation and an optional "offer" int into the Intent.
 * onCreate injects them and adds the fragment only on first creation. SINGLE_TOP together with
 * CLEAR_TOP clears any screens above an existing instance, which then receives the new Intent in
 * onNewIntent.
 */
package com.evrovex.ui.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evrovex.R;
import com.evrovex.api.model.Conversation;
import com.evrovex.ui.mvp.PresenterActivity;

import org.parceler.Parcels;

public class ConversationActivity extends PresenterActivity {

    Conversation conversation;
    @Nullable
    Integer offerIndex;

    public static void startConversation(Context context, Conversation conversation) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("conversation", Parcels.wrap(conversation));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    public static void startConversationWithOffer(Context context, Conversation conversation, int offerAmount) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("conversation", Parcels.wrap(conversation));
        // Stored as an int extra and read back as a boxed Integer by the injector.
        intent.putExtra("offer", offerAmount);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fragment is built, because the fragment needs conversation and
        // offerIndex.
        injectExtras();
        setupToolbar();

        // A non-null state means the fragment manager restores the existing fragment, so adding
        // another would duplicate it.
        if (savedInstanceState == null) {
            if (offerIndex == null)
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, ConversationFragment.newInstance(conversation),
                                ConversationFragment.TAG).commit();
            else
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container,
                                ConversationFragment.newInstanceWithOffer(conversation, offerIndex),
                                ConversationFragment.TAG).commit();
        }
    }

    /**
     * Another conversation, or an offer, opened while this screen is kept replaces the
     * conversation shown; the same conversation opened again stays as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The shown room id is captured before injectExtras overwrites conversation with the new
        // Intent's one.
        String shownRoom = conversation.getRoom().getId();
        setIntent(intent);
        // Cleared because the injector leaves the field alone when "offer" is absent, which would
        // reapply an earlier offer.
        offerIndex = null;
        injectExtras();
        // Example: the same room id and no offer means nothing changes. A different room id, or
        // any offer, replaces the fragment.
        if (offerIndex != null || !TextUtils.equals(shownRoom, conversation.getRoom().getId())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, offerIndex == null ? ConversationFragment.newInstance(conversation)
                                    : ConversationFragment.newInstanceWithOffer(conversation, offerIndex),
                            ConversationFragment.TAG).commit();
        }
    }
}
