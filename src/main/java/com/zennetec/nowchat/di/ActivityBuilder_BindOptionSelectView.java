/*
 * Puts OptionSelectView's subcomponent factory into the class-keyed map of AndroidInjector
 * factories, letting dagger.android find the injector from the view's class.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.views.OptionSelectView;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of OptionSelectView, contributed by ActivityBuilder.bindOptionSelectView().
 */
@Module(subcomponents = ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.class)
public abstract class ActivityBuilder_BindOptionSelectView {
  private ActivityBuilder_BindOptionSelectView() {
  }

  /**
   * Binds rather than provides: the factory instance itself becomes the map value under
   * OptionSelectView.class.
   */
  @Binds
  @IntoMap
  @ClassKey(OptionSelectView.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OptionSelectViewSubcomponent.Factory builder);

  /**
   * No modules are listed, so the view's injections come from the enclosing component's bindings.
   */
  @Subcomponent
  public interface OptionSelectViewSubcomponent extends AndroidInjector<OptionSelectView> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OptionSelectView> {
    }
  }
}
