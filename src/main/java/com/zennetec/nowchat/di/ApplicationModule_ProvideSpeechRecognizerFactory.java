/*
 * Supplies an android SpeechRecognizer that ApplicationModule.provideSpeechRecognizer creates from
 * a Context. get() resolves the Context from its provider on each call, then delegates to the
 * static provideSpeechRecognizer, which callers with a Context can use directly.
 */
package com.zennetec.nowchat.di;

import android.content.Context;
import android.speech.SpeechRecognizer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SpeechRecognizer through ApplicationModule.provideSpeechRecognizer.
 */
public final class ApplicationModule_ProvideSpeechRecognizerFactory implements Factory<SpeechRecognizer> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSpeechRecognizerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SpeechRecognizer get() {
    return provideSpeechRecognizer(contextProvider.get());
  }

  public static ApplicationModule_ProvideSpeechRecognizerFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSpeechRecognizerFactory(contextProvider);
  }

  /**
   * A null SpeechRecognizer from the module is turned into a NullPointerException here instead of
   * being returned.
   */
  public static SpeechRecognizer provideSpeechRecognizer(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideSpeechRecognizer(context));
  }
}
