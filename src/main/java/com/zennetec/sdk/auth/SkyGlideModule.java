package com.zennetec.sdk.auth;

import android.content.Context;
import android.graphics.Bitmap;

import app.account.InputStreamLoaderFactory;
import app.data2.SdkManager;
import app.glide.BaseGlideModule;
import app.icons.TabIconMapper;
import app.imageload.EncryptedImageModelLoader;
import app.imageload.ResourceToBitmapTranscoder;
import app.imageload.SvgOrBitmapDecoder;
import app.imagemodel.EncryptedImageModel;

import com.bumptech.glide.Registry;

import java.io.InputStream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * This module registers the loaders, decoder and transcoder used for encrypted images and
 * applies the app's Glide options.
 */
public class SkyGlideModule extends BaseGlideModule {

    @Override
    public void registerComponents(Context context,
                  Glide glide,
                  Registry registry) {
        // register the loader for our custom encrypted image model
        TabIconMapper tabIconMapper = SdkManager.getInstance().getComponent().getIconComponents().getMapper();
        EncryptedImageModelLoader.Factory factory = new EncryptedImageModelLoader.Factory(tabIconMapper);
        // Registers the encrypted-image loader factory with EncryptedImageModel as its model type
        // and InputStream as its data type.
        glide.j().s(EncryptedImageModel.class, InputStream.class, factory);

        // Adding a step to the decoding process to support loading images from a custom glide model
        InputStreamLoaderFactory inputLoaderFactory = new InputStreamLoaderFactory();
        glide.j().o(InputStream.class, InputStream.class, inputLoaderFactory);
        // The transcoder and the SVG-or-bitmap decoder are registered with their source and target
        // types; the decoder also receives glide.
        registry.r(BitmapResource.class, Bitmap.class, new ResourceToBitmapTranscoder())
            .a(InputStream.class, Bitmap.class, new SvgOrBitmapDecoder(glide));
    }

    @Override
    public void applyOptions(Context context,
                  com.bumptech.glide.d builder) {
        super.applyOptions(context, builder);
        // The component's Glide options are applied after the base module's options.
        builder.b(SdkManager.getInstance().getComponent().getGlideOptions());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide does not look for modules declared in the manifest, so only annotated modules such
        // as this one apply.
        return false;
    }
}
