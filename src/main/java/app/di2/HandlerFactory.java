package app.di2;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  /**
   * Static only; the Handler comes from provideMainHandler and needs no other input.
   */
  public static Handler provideHandler(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainHandler());
  }
}
