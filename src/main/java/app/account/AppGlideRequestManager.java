/*
 * A Glide RequestManager whose request builders are AppRequestBuilder and whose stored default
 * options are always AppRequestOptions. Builders are created in one place, as(). Glide's base
 * asBitmap, asDrawable and load methods reach a builder through as(), so the narrowing casts in
 * the other methods hold at runtime. The loadDrawable, loadUri and loadObject methods repeat the
 * matching load overloads under distinct names.
 */
package app.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class AppGlideRequestManager extends RequestManager {

    public AppGlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // This is the only place a builder is created. The base asBitmap/asDrawable/load paths
        // call it, so they return AppRequestBuilder instances.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        // The cast holds because the base asBitmap obtains its builder from the overridden
        // as(Bitmap.class) and configures that same object.
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    /**
     * Behaves like load(Drawable); the distinct name selects this path without a cast when the
     * argument is null, where plain load(null) would be ambiguous.
     */
    @NonNull
    public AppRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    public AppRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    public AppRequestBuilder<Drawable> loadObject(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable String url) {
        return (AppRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }


    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Keeps the stored options an AppRequestOptions. A plain RequestOptions is copied into a
        // fresh AppRequestOptions through apply, so the options the manager keeps are of that
        // subtype in both branches.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }

}
