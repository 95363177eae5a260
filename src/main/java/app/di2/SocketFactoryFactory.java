package app.di2;

import javax.net.SocketFactory;

import app.links.SocketFactoryWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A SocketFactory built by the module from a SocketFactoryWrapper; HttpClientBuilderFactory takes a
 * SocketFactory as its fifth input.
 */
public final class SocketFactoryFactory implements Factory<SocketFactory> {
  private final AppModule2 component;

  private final Provider<SocketFactoryWrapper> providerOfSocket;

  public SocketFactoryFactory(AppModule2 component,
      Provider<SocketFactoryWrapper> providerOfSocket) {
    this.component = component;
    this.providerOfSocket = providerOfSocket;
  }

  @Override
  public SocketFactory get() {
    return provideSocketFactory(component, providerOfSocket.get());
  }

  public static SocketFactoryFactory create(AppModule2 component,
      Provider<SocketFactoryWrapper> providerOfSocket) {
    return new SocketFactoryFactory(component, providerOfSocket);
  }

  /**
   * The SocketFactoryWrapper is fetched per call by get(), and no factory is kept here.
   */
  public static SocketFactory provideSocketFactory(AppModule2 instance,
      SocketFactoryWrapper socket) {
    return Preconditions.checkNotNullFromProvides(instance.provideSocketFactory(socket));
  }
}
