/*
 * Registers how TimePickerFragment gets injected: a subcomponent whose factory is stored in a map
 * keyed by TimePickerFragment.class. At injection time the fragment's runtime class selects this
 * factory, which creates an injector for that instance.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.TimePickerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of TimePickerFragment, contributed by ChatActivityModule.bindTimePickerFragment().
 */
@Module(subcomponents = ChatActivityModule_BindTimePickerFragment.TimePickerFragmentSubcomponent.class)
public abstract class ChatActivityModule_BindTimePickerFragment {
  private ChatActivityModule_BindTimePickerFragment() {
  }

  /**
   * Bound as a wildcard AndroidInjector.Factory so it fits the same map as the other fragment
   * types.
   */
  @Binds
  @IntoMap
  @ClassKey(TimePickerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TimePickerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TimePickerFragmentSubcomponent extends AndroidInjector<TimePickerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimePickerFragment> {
    }
  }
}
