package app.custommap;

import app.indoormap.ui.EmptyStateViewFactory;

import kn.b;

/**
 * Sets the holder's emptyStateViewFactory field.
 */
public final class ConfigInjector implements b<ConfigHolder> {
  public static void setConfig(ConfigHolder instance, EmptyStateViewFactory config) {
    instance.emptyStateViewFactory = config;
  }
}
