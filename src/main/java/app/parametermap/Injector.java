/*
 * Single-method contract for injecting dependencies into a CustomMapCarouselItem.
 */
package app.parametermap;

public interface Injector {
  void inject(CustomMapCarouselItem customMapCarouselItem);
}
