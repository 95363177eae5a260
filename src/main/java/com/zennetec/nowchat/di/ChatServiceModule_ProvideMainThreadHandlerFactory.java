/*
 * Supplies an android.os.Handler bound to the main looper through
 * ChatServiceModule.provideMainThreadHandler. Each get() constructs a new Handler; with no
 * dependencies, create() takes no arguments.
 */
package com.zennetec.nowchat.di;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Handler through ChatServiceModule.provideMainThreadHandler.
 */
public final class ChatServiceModule_ProvideMainThreadHandlerFactory implements Factory<Handler> {

  public ChatServiceModule_ProvideMainThreadHandlerFactory() {
  }

  @Override
  public Handler get() {
    // Runnables posted to the result run on the main thread.
    return provideMainThreadHandler();
  }

  public static ChatServiceModule_ProvideMainThreadHandlerFactory create() {
    return new ChatServiceModule_ProvideMainThreadHandlerFactory();
  }

  public static Handler provideMainThreadHandler() {
    // Null is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideMainThreadHandler());
  }
}
