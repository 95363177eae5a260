package app.images;

import android.content.Context;

/**
 * The image loader the SDK graph binds (AppModule2.provideImageLoader); it keeps the application
 * context it is made with.
 */
public class ImageLoader {
    private final Context context;

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
