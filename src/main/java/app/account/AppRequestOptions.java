package app.account;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Each override only narrows the return type to AppRequestOptions, so chained calls keep this
 * type. All behaviour comes from the superclass, and each cast depends on the superclass returning
 * this same subtype.
 */
public final class AppRequestOptions extends RequestOptions {
    @NonNull
    @Override
    public AppRequestOptions d(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.d(clazz);
    }

    @NonNull
    @Override
    public AppRequestOptions e(@NonNull u.a strategy) {
        return (AppRequestOptions) super.e(strategy);
    }

    @NonNull
    @Override
    public AppRequestOptions f(@NonNull l strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @NonNull
    @Override
    public AppRequestOptions g(@NonNull Drawable drawable) {
        return (AppRequestOptions) super.g(drawable);
    }

    @NonNull
    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @NonNull
    @Override
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @NonNull
    @Override
    public AppRequestOptions W() {
        return (AppRequestOptions) super.W();
    }

    @NonNull
    @Override
    public AppRequestOptions X() {
        return (AppRequestOptions) super.X();
    }

    @NonNull
    @Override
    public AppRequestOptions c0(int width, int height) {
        return (AppRequestOptions) super.c0(width, height);
    }

    @NonNull
    @Override
    public AppRequestOptions d0(Drawable drawable) {
        return (AppRequestOptions) super.d0(drawable);
    }

    @NonNull
    @Override
    public AppRequestOptions e0(Priority priority) {
        return (AppRequestOptions) super.e0(priority);
    }

    @NonNull
    @Override
    public <Y> AppRequestOptions k0(@NonNull s.g_2<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.k0(option, value);
    }

    @NonNull
    @Override
    public AppRequestOptions l0(@NonNull s.e signature) {
        return (AppRequestOptions) super.l0(signature);
    }

    @NonNull
    @Override
    public AppRequestOptions m0(float v) {
        return (AppRequestOptions) super.m0(v);
    }

    @NonNull
    @Override
    public AppRequestOptions n0(boolean b) {
        return (AppRequestOptions) super.n0(b);
    }

    @NonNull
    @Override
    public AppRequestOptions q0(@NonNull s.l<Bitmap> transformation) {
        return (AppRequestOptions) super.q0(transformation);
    }

    @NonNull
    @SafeVarargs
    @Override
    public final AppRequestOptions s0(@NonNull s.l<Bitmap>... transformations) {
        // @SafeVarargs is allowed only on final, static or private methods, which is why this
        // override is final.
        return (AppRequestOptions) super.s0(transformations);
    }

    @NonNull
    @Override
    public AppRequestOptions t0(boolean b) {
        return (AppRequestOptions) super.t0(b);
    }

    @NonNull
    @Override
    public AppRequestOptions a(@NonNull BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @NonNull
    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @NonNull
    @Override
    public AppRequestOptions clone() {
        // Copies must stay AppRequestOptions, or later chained calls on the copy would fail the
        // casts.
        return (AppRequestOptions) super.clone();
    }
}
