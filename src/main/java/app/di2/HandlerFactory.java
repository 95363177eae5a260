package app.di2;

import android.os.Handler;

public final class HandlerFactory implements mn.e<Handler> {
  /**
   * Static only; the Handler comes from provideMainHandler and needs no other input.
   */
  public static Handler provideHandler(AppModule2 instance) {
    return mn.j.f(instance.provideMainHandler());
  }
}
