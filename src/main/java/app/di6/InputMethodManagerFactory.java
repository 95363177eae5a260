package app.di6;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static-only; the caller supplies both the module and the Context.
 */
public final class InputMethodManagerFactory implements Factory<InputMethodManager> {
  public static InputMethodManager provide(AppModule2 instance, Context context) {
    return Preconditions.f(instance.getInputMethodManager(context));
  }
}
