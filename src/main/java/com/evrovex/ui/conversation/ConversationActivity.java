package com.evrovex.ui.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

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
        injectExtras();
        setupToolbar();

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
}
