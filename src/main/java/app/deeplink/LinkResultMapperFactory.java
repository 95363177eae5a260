/*
 * Factory for LinkResultMapper, which takes no dependencies; one shared factory instance serves
 * all callers, yet each get() still constructs a new mapper.
 */
package app.deeplink;

import dagger.internal.Factory;

public final class LinkResultMapperFactory implements Factory<LinkResultMapper> {
  public static LinkResultMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static LinkResultMapper newInstance() {
    return new LinkResultMapper();
  }

  @Override
  public LinkResultMapper get() {
    return newInstance();
  }

  /**
   * The JVM initializes this holder class on the first getInstance() call, so INSTANCE is created
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final LinkResultMapperFactory INSTANCE = new LinkResultMapperFactory();
  }
}
