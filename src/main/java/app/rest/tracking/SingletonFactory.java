/*
 * Stateless Dagger factory for DateFormatInterceptor. The shared factory instance sits in a nested
 * holder class, which the JVM initialises lazily and thread-safely on the first getInstance().
 * get() still builds a new interceptor each time.
 */
package app.rest.tracking;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SingletonFactory implements Factory<DateFormatInterceptor> {

  public static SingletonFactory getInstance() {
    return SingletonFactoryHolder.INSTANCE;
  }

  @Override
  public DateFormatInterceptor get() {
    return provide();
  }

  public static DateFormatInterceptor provide() {
    return new DateFormatInterceptor();
  }

  private static final class SingletonFactoryHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
