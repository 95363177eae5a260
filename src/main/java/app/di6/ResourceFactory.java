/*
 * Dagger factory for an AlertMessageFormatter made by the ResourceProvider.INSTANCE singleton from
 * Resources fetched on each get(). It needs no module instance, and the same static INSTANCE
 * serves every call. A null formatter fails with a NullPointerException.
 */
package app.di6;

import javax.inject.Provider;

import android.content.res.Resources;

import app.alerts.AlertMessageFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceFactory implements Factory<AlertMessageFormatter> {
  private final Provider<Resources> resourcesProvider;

  public ResourceFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AlertMessageFormatter get() {
    return provide(resourcesProvider.get());
  }

  public static ResourceFactory create(Provider<Resources> resourcesProvider) {
    return new ResourceFactory(resourcesProvider);
  }

  public static AlertMessageFormatter provide(Resources resources) {
    return Preconditions.checkNotNullFromProvides(ResourceProvider.INSTANCE.provide(resources));
  }
}
