/*
 * Dagger factory that wraps the CoreSource from its provider in a new CoreService on each get()
 * call; newInstance performs the same construction from a ready CoreSource.
 */
package di.core;

import app.source.CoreSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreServiceFactory implements Factory<CoreService> {
  private final Provider<CoreSource> sourceProvider;

  public CoreServiceFactory(Provider<CoreSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static CoreServiceFactory create(Provider<CoreSource> sourceProvider) {
    return new CoreServiceFactory(sourceProvider);
  }

  public static CoreService newInstance(CoreSource source) {
    return new CoreService(source);
  }

  @Override
  public CoreService get() {
    return newInstance(sourceProvider.get());
  }
}
