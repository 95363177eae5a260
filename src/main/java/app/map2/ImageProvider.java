package app.map2;

/**
 * Both methods take a ResourceIcon and return an untyped Object.
 */
public interface ImageProvider {

    Object provideImage(MapIcon.ResourceIcon icon);

    Object provideFallback(MapIcon.ResourceIcon icon);
}
