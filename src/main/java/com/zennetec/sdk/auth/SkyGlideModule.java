package com.zennetec.sdk.auth;

import android.content.Context;
import android.graphics.Bitmap;

import app.account.InputStreamLoaderFactory;
import app.data2.SdkManager;
import app.imageload.EncryptedImageModelLoader;
import app.imageload.ResourceToBitmapTranscoder;
import app.imageload.SvgOrBitmapDecoder;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import okhttp3.OkHttpClient;

/**
 * This module registers the loaders, decoder and transcoder used for encrypted images and
 * applies the app's Glide options.
 */
public class SkyGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context,
                  Glide glide,
                  Registry registry) {
        // register the loader for our custom encrypted image model
        OkHttpClient tabIconMapper = SdkManager.getInstance().getComponent().getIconComponents().getMapper();
        EncryptedImageModelLoader.Factory factory = new EncryptedImageModelLoader.Factory(tabIconMapper);
        // Registers the encrypted-image loader factory with EncryptedImageModel as its model type
        // and InputStream as its data type.
        registry.replace(GlideUrl.class, InputStream.class, factory);

        // Adding a step to the decoding process to support loading images from a custom glide model
        InputStreamLoaderFactory inputLoaderFactory = new InputStreamLoaderFactory();
        registry.prepend(InputStream.class, InputStream.class, inputLoaderFactory);
        // The transcoder and the SVG-or-bitmap decoder are registered with their source and target
        // types; the decoder also receives glide.
        registry.register(BitmapResource.class, Bitmap.class, new ResourceToBitmapTranscoder())
            .append(InputStream.class, Bitmap.class, new SvgOrBitmapDecoder(glide));
    }

    @Override
    public void applyOptions(Context context,
                  GlideBuilder builder) {
        super.applyOptions(context, builder);
        // The component's Glide options are applied after the base module's options.
        builder.setDefaultRequestOptions(SdkManager.getInstance().getComponent().getGlideOptions());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide does not look for modules declared in the manifest, so only annotated modules such
        // as this one apply.
        return false;
    }
}
