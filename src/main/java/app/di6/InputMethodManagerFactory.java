/*
 * Dagger factory for the InputMethodManager that AppModule2.getInputMethodManager derives from a
 * Context. On each get() it fetches the Context from its provider, so the manager follows
 * whichever Context the provider yields at that moment. A null result from the module fails with a
 * NullPointerException rather than reaching the injection site.
 */
package app.di6;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public InputMethodManagerFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provide(module, contextProvider.get());
  }

  public static InputMethodManagerFactory create(AppModule2 module, Provider<Context> contextProvider) {
    return new InputMethodManagerFactory(module, contextProvider);
  }

  public static InputMethodManager provide(AppModule2 instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getInputMethodManager(context));
  }
}
