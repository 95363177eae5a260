/*
 * Registers how DatePickerFragment gets injected: a subcomponent whose factory sits in a map keyed
 * by DatePickerFragment.class. At injection time the fragment's runtime class selects this
 * factory, which builds an injector for that instance.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.DatePickerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of DatePickerFragment, contributed by ChatActivityModule.bindDatePickerFragment().
 */
@Module(subcomponents = ChatActivityModule_BindDatePickerFragment.DatePickerFragmentSubcomponent.class)
public abstract class ChatActivityModule_BindDatePickerFragment {
  private ChatActivityModule_BindDatePickerFragment() {
  }

  /**
   * The wildcard value type lets this factory share one map with the other fragment types'
   * factories.
   */
  @Binds
  @IntoMap
  @ClassKey(DatePickerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DatePickerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DatePickerFragmentSubcomponent extends AndroidInjector<DatePickerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DatePickerFragment> {
    }
  }
}
