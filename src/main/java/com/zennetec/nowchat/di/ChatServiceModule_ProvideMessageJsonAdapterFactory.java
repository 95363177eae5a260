/*
 * Supplies the Moshi adapter for Map<String, Object> that the templates are parsed with, by asking
 * ChatServiceModule to build it from the Moshi instance. Each get() requests the adapter from
 * Moshi again and keeps nothing.
 */
package com.zennetec.nowchat.di;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Provides JsonAdapter<Map<String, Object>> through ChatServiceModule.provideMessageJsonAdapter.
 */
public final class ChatServiceModule_ProvideMessageJsonAdapterFactory implements Factory<JsonAdapter<Map<String, Object>>> {
  private final Provider<Moshi> moshiProvider;

  public ChatServiceModule_ProvideMessageJsonAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<Map<String, Object>> get() {
    return provideMessageJsonAdapter(moshiProvider.get());
  }

  public static ChatServiceModule_ProvideMessageJsonAdapterFactory create(Provider<Moshi> moshiProvider) {
    return new ChatServiceModule_ProvideMessageJsonAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<Map<String, Object>> provideMessageJsonAdapter(Moshi moshi) {
    // The Java signature shows Object where the Kotlin module declares Any; both name the same
    // type. Null throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideMessageJsonAdapter(moshi));
  }
}
