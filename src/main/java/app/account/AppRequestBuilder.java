package app.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Each override narrows the return type so a chain keeps AppRequestBuilder. Loading and option
 * behaviour are all inherited.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    @SuppressWarnings("unchecked")
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> u0(@Nullable RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.u0(listener);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> a(@NonNull BaseRequestOptions<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> d(@NonNull Class<?> clazz) {
        return (AppRequestBuilder<TranscodeType>) super.d(clazz);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> e(@NonNull u.a strategy) {
        return (AppRequestBuilder<TranscodeType>) super.e(strategy);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> f(@NonNull l strategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> g(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.g(drawable);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> I0(@Nullable RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.I0(listener);
    }

    /**
     * The load overloads accept null models and simply pass them through to the superclass.
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> J0(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.J0(bitmap);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> K0(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.K0(drawable);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> L0(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.L0(uri);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> M0(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.M0(model);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> N0(@Nullable String s) {
        return (AppRequestBuilder<TranscodeType>) super.N0(s);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> T() {
        return (AppRequestBuilder<TranscodeType>) super.T();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> U() {
        return (AppRequestBuilder<TranscodeType>) super.U();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> W() {
        return (AppRequestBuilder<TranscodeType>) super.W();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> X() {
        return (AppRequestBuilder<TranscodeType>) super.X();
    }

    /**
     * Not an override: a named entry point for super.b0 that takes a single size argument.
     */
    @NonNull
    public AppRequestBuilder<TranscodeType> overrideSize(int i) {
        return (AppRequestBuilder<TranscodeType>) super.b0(i);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> c0(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.c0(width, height);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> d0(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.d0(drawable);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> e0(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.e0(priority);
    }

    @NonNull
    @Override
    public <Y> AppRequestBuilder<TranscodeType> k0(@NonNull s.g_2<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.k0(option, value);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> l0(@NonNull s.e signature) {
        return (AppRequestBuilder<TranscodeType>) super.l0(signature);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> m0(float v) {
        return (AppRequestBuilder<TranscodeType>) super.m0(v);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> n0(boolean b) {
        return (AppRequestBuilder<TranscodeType>) super.n0(b);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> q0(@NonNull s.l<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.q0(transformation);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> t0(boolean b) {
        return (AppRequestBuilder<TranscodeType>) super.t0(b);
    }
}
