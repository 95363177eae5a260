/*
 * Dagger factory supplying a TabVisibilityController, taken from AppModule2.createImageLoader() on
 * each get(). It caches nothing and turns a null return into a NullPointerException through
 * checkNotNullFromProvides.
 */
package app.di6;

import app.navigation4.TabVisibilityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<TabVisibilityController> {
  private final AppModule2 component;

  public ClientFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public TabVisibilityController get() {
    return provide(component);
  }

  public static ClientFactory create(AppModule2 component) {
    return new ClientFactory(component);
  }

  public static TabVisibilityController provide(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.createImageLoader());
  }
}
