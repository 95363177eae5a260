/*
 * Registers how ContactSupportDialogFragment gets injected: a subcomponent whose factory goes into
 * a map under ContactSupportDialogFragment.class. When such a dialog is injected, its runtime
 * class selects this factory, which creates an injector bound to that instance and fills its
 * fields.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of ContactSupportDialogFragment, contributed by ChatActivityModule.bindContactSupportDialogFragment().
 */
@Module(subcomponents = ChatActivityModule_BindContactSupportDialogFragment.ContactSupportDialogFragmentSubcomponent.class)
public abstract class ChatActivityModule_BindContactSupportDialogFragment {
  /**
   * The private constructor keeps this holder class from being instantiated; only its annotations
   * matter.
   */
  private ChatActivityModule_BindContactSupportDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ContactSupportDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ContactSupportDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ContactSupportDialogFragmentSubcomponent extends AndroidInjector<ContactSupportDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContactSupportDialogFragment> {
    }
  }
}
