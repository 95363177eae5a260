/*
 * RequestOptions subclass whose chainable setters forward to Glide and narrow the return type to
 * AppRequestOptions, so option chains keep the subtype. AppGlideRequestManager converts any other
 * options into this type before storing them. The casts hold because the base methods return the
 * same object or a clone of the same runtime class. The class is final, so the narrowed types
 * cannot be widened again by a subclass.
 */
package app.account;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Final class, so each narrowed setter here is the last override.
 */
public final class AppRequestOptions extends RequestOptions {
    @NonNull
    @Override
    public AppRequestOptions decode(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @NonNull
    @Override
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @NonNull
    @Override
    public AppRequestOptions error(@NonNull Drawable drawable) {
        // The drawable is shown when the load fails; it is non-null here, unlike the builder's
        // nullable variant.
        return (AppRequestOptions) super.error(drawable);
    }

    @NonNull
    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    public AppRequestOptions override(int width, int height) {
        // For example, override(64, 64) decodes for a 64 by 64 pixel target regardless of the
        // view's size.
        return (AppRequestOptions) super.override(width, height);
    }

    @NonNull
    @Override
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @NonNull
    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @NonNull
    @Override
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @NonNull
    @Override
    public AppRequestOptions signature(@NonNull Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @NonNull
    @Override
    public AppRequestOptions sizeMultiplier(float v) {
        // Takes a value from 0 to 1. For example, 0.25 decodes at a quarter of each target
        // dimension.
        return (AppRequestOptions) super.sizeMultiplier(v);
    }

    @NonNull
    @Override
    public AppRequestOptions skipMemoryCache(boolean b) {
        return (AppRequestOptions) super.skipMemoryCache(b);
    }

    @NonNull
    @Override
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @NonNull
    @SafeVarargs
    @Override
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several bitmap transformations are applied in the given order as one combined
        // transformation.
        return (AppRequestOptions) super.transform(transformations);
    }

    @NonNull
    @Override
    public AppRequestOptions useAnimationPool(boolean b) {
        return (AppRequestOptions) super.useAnimationPool(b);
    }

    @NonNull
    @Override
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies the settings of any BaseRequestOptions into this object.
        // AppGlideRequestManager.setRequestOptions uses this to turn a plain RequestOptions into
        // this type.
        return (AppRequestOptions) super.apply(options);
    }

    @NonNull
    @Override
    public AppRequestOptions autoClone() {
        // After autoClone, each later setter works on a clone. The shared original stays
        // unchanged.
        return (AppRequestOptions) super.autoClone();
    }

    @NonNull
    @Override
    public AppRequestOptions clone() {
        // The copy has the same runtime class, so the cast to AppRequestOptions holds.
        return (AppRequestOptions) super.clone();
    }
}
