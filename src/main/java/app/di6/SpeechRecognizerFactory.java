/*
 * Dagger factory for a SpeechRecognizer created by AppModule2.createSpeechRecognizer from a
 * Context taken from the provider at each get(). Nothing is cached, so each call goes back to the
 * module. A null recognizer is rejected with a NullPointerException.
 */
package app.di6;

import android.content.Context;
import android.speech.SpeechRecognizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpeechRecognizerFactory implements Factory<SpeechRecognizer> {
  private final AppModule2 component;

  private final Provider<Context> provider;

  public SpeechRecognizerFactory(AppModule2 component, Provider<Context> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public SpeechRecognizer get() {
    return provide(component, provider.get());
  }

  public static SpeechRecognizerFactory create(AppModule2 component,
      Provider<Context> provider) {
    return new SpeechRecognizerFactory(component, provider);
  }

  public static SpeechRecognizer provide(AppModule2 instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createSpeechRecognizer(context));
  }
}
