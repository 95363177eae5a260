/*
 * Supplies a FragmentManager for injection by asking ChatActivityModule for one built from the
 * ChatActivity that activityProvider returns. get() resolves the activity at call time and passes
 * it to the static provideFragmentManager, which callers that already hold an activity can also
 * call directly.
 */
package com.zennetec.nowchat.di;

import androidx.fragment.app.FragmentManager;
import com.zennetec.nowchat.ui.ChatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FragmentManager through ChatActivityModule.provideFragmentManager.
 */
public final class ChatActivityModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<ChatActivity> activityProvider;

  public ChatActivityModule_ProvideFragmentManagerFactory(Provider<ChatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(activityProvider.get());
  }

  public static ChatActivityModule_ProvideFragmentManagerFactory create(Provider<ChatActivity> activityProvider) {
    return new ChatActivityModule_ProvideFragmentManagerFactory(activityProvider);
  }

  public static FragmentManager provideFragmentManager(ChatActivity activity) {
    // A null result from the module becomes a NullPointerException here rather than an injected
    // null.
    return Preconditions.checkNotNullFromProvides(ChatActivityModule.provideFragmentManager(activity));
  }
}
