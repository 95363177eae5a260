package app.custommap;

import app.indoormap.ui.EmptyStateViewFactory;

import dagger.MembersInjector;

/**
 * Sets the holder's emptyStateViewFactory field.
 */
public final class ConfigInjector implements MembersInjector<ConfigHolder> {
  public static void setConfig(ConfigHolder instance, EmptyStateViewFactory config) {
    instance.emptyStateViewFactory = config;
  }
}
