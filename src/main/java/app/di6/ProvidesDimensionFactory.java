/*
 * Supplies an Integer binding from AppModule2.getVersionCode applied to the Resources its provider
 * returns, resolved on each get().
 */
package app.di6;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesDimensionFactory implements Factory<Integer> {
  private final AppModule2 module;

  /**
   * Resources come from this provider at each get(); apart from it the factory stores only the
   * module.
   */
  private final Provider<Resources> resourcesProvider;

  public ProvidesDimensionFactory(AppModule2 module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static creator; the constructor stores both arguments unchanged.
   */
  public static ProvidesDimensionFactory create(AppModule2 module,
      Provider<Resources> resourcesProvider) {
    return new ProvidesDimensionFactory(module, resourcesProvider);
  }

  /**
   * Returns a primitive int from module.getVersionCode(Resources). get() autoboxes it to Integer,
   * with no Preconditions.f pass.
   */
  public static int provideDimension(AppModule2 module, Resources resourcesProvider) {
    return module.getVersionCode(resourcesProvider);
  }

  /**
   * The value comes from a primitive int, so the Integer returned is never null.
   */
  @Override
  public Integer get() {
    return provideDimension(module, resourcesProvider.get());
  }
}
