package com.evrovex.di.chat;

import com.evrovex.ui.chat.ChatFragment;

/**
 * Injects the conversations list's dependencies into its fragment.
 */
public interface ChatComponent {
    void inject(ChatFragment fragment);
}
