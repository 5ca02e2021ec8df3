package com.evrovex.di.conversation;

import com.evrovex.api.model.Conversation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the module's conversation field on every get(); no module method exists for it.
 */
public final class ConversationModule_ProvideConversationFactory implements Factory<Conversation> {
  private final ConversationModule module;

  private ConversationModule_ProvideConversationFactory(ConversationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Conversation get() {
    // A module built with a null conversation throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.conversation,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Conversation> create(ConversationModule module) {
    return new ConversationModule_ProvideConversationFactory(module);
  }
}
