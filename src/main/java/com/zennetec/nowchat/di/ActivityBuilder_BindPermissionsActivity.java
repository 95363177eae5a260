/*
 * Adds PermissionsActivity's subcomponent factory, keyed by its class, to the map dagger.android
 * uses to choose an injector for each activity.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.PermissionsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The injector of PermissionsActivity, contributed by ActivityBuilder.bindPermissionsActivity().
 */
@Module(subcomponents = ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.class)
public abstract class ActivityBuilder_BindPermissionsActivity {
  /**
   * Private constructor: the class serves only as a Dagger module holding an abstract binding and
   * is never instantiated.
   */
  private ActivityBuilder_BindPermissionsActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(PermissionsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PermissionsActivitySubcomponent.Factory builder);

  /**
   * With no modules of its own, the subcomponent resolves its injections from the parent
   * component.
   */
  @Subcomponent
  public interface PermissionsActivitySubcomponent extends AndroidInjector<PermissionsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PermissionsActivity> {
    }
  }
}
