package app.di6;

import android.content.res.Resources;

public final class ProvidesDimensionFactory implements mn.e<Integer> {
  private final AppModule2 module;

  private final yo.a<Resources> resourcesProvider;

  public ProvidesDimensionFactory(AppModule2 module, yo.a<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static ProvidesDimensionFactory create(AppModule2 module,
      yo.a<Resources> resourcesProvider) {
    return new ProvidesDimensionFactory(module, resourcesProvider);
  }

  /**
   * Returns a primitive int from module.getVersionCode(Resources). get() autoboxes it to Integer,
   * with no mn.j.f pass.
   */
  public static int provideDimension(AppModule2 module, Resources resourcesProvider) {
    return module.getVersionCode(resourcesProvider);
  }

  @Override
  public Integer get() {
    return provideDimension(module, resourcesProvider.get());
  }
}
