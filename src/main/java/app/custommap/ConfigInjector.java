/*
 * Sets a CustomMapEmptyStateFragment's emptyStateViewFactory from the provider, resolving it once
 * per injectMembers call.
 */
package app.custommap;

import app.indoormap.ui.EmptyStateViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigInjector implements MembersInjector<CustomMapEmptyStateFragment> {
  private final Provider<EmptyStateViewFactory> configProvider;

  public ConfigInjector(Provider<EmptyStateViewFactory> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public void injectMembers(CustomMapEmptyStateFragment instance) {
    setConfig(instance, configProvider.get());
  }

  /**
   * Direct field write, so emptyStateViewFactory must stay non-private, and any existing value is
   * overwritten.
   */
  public static void setConfig(CustomMapEmptyStateFragment instance, EmptyStateViewFactory config) {
    instance.emptyStateViewFactory = config;
  }
}
