/*
 * Registers how EndConversationWarningDialogFragment gets injected: a subcomponent whose factory
 * is placed in a map under EndConversationWarningDialogFragment.class. When that dialog is
 * injected, its runtime class selects this entry, and the factory creates an injector for that one
 * instance to fill its fields.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.views.EndConversationWarningDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of EndConversationWarningDialogFragment, contributed by ChatActivityModule.bindEndConversationWarningDialogFragment().
 */
@Module(subcomponents = ChatActivityModule_BindEndConversationWarningDialogFragment.EndConversationWarningDialogFragmentSubcomponent.class)
public abstract class ChatActivityModule_BindEndConversationWarningDialogFragment {
  private ChatActivityModule_BindEndConversationWarningDialogFragment() {
  }

  /**
   * The class key must be unique in the map; another binding under the same class would fail the
   * graph.
   */
  @Binds
  @IntoMap
  @ClassKey(EndConversationWarningDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EndConversationWarningDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EndConversationWarningDialogFragmentSubcomponent extends AndroidInjector<EndConversationWarningDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EndConversationWarningDialogFragment> {
    }
  }
}
