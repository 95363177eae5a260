/*
 * Registers a subcomponent factory for ChatActivity in the class-keyed map of AndroidInjector
 * factories, so dagger.android can look up the injector by the activity's class.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.ChatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of ChatActivity, contributed by ActivityBuilder.bindChatActivity().
 */
@Module(subcomponents = ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.class)
public abstract class ActivityBuilder_BindChatActivity {
  private ActivityBuilder_BindChatActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChatActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatActivitySubcomponent.Factory builder);

  /**
   * The subcomponent installs ChatActivityModule, so those bindings are available only when
   * injecting ChatActivity.
   */
  @Subcomponent(modules = ChatActivityModule.class)
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatActivity> {
    }
  }
}
