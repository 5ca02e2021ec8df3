package com.evrovex.di.conversation;

import com.evrovex.ui.conversation.ConversationFragment;

/**
 * Injects the conversation screen's dependencies into its fragment.
 */
public interface ConversationComponent {
    void inject(ConversationFragment fragment);
}
