/*
 * Dagger factory for the file upload transformer. Each get() resolves the Resources and Moshi
 * providers and builds a new instance through newInstance, so every call also builds a new
 * response adapter from that Moshi. newInstance is usable on its own with ready values.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new FileUploadTransformer from what the providers return.
 */
public final class FileUploadTransformer_Factory implements Factory<FileUploadTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public FileUploadTransformer_Factory(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FileUploadTransformer get() {
    FileUploadTransformer instance = newInstance(resourcesProvider.get(), moshiProvider.get());
    return instance;
  }

  public static FileUploadTransformer_Factory create(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    return new FileUploadTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static FileUploadTransformer newInstance(Resources resources, Moshi moshi) {
    return new FileUploadTransformer(resources, moshi);
  }
}
