/*
 * Supplies the map from MessageType to parsed JSON template, combining the AssetManager and the
 * JSON adapter in ChatServiceModule.provideMessageTemplateMap. Each get() reads and parses every
 * template asset again, so repeated injections repeat the asset reads.
 */
package com.zennetec.nowchat.di;

import android.content.res.AssetManager;
import com.squareup.moshi.JsonAdapter;
import com.zennetec.nowchat.network.MessageType;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Provides Map<MessageType, Map<String, Object>> through ChatServiceModule.provideMessageTemplateMap.
 */
public final class ChatServiceModule_ProvideMessageTemplateMapFactory implements Factory<Map<MessageType, Map<String, Object>>> {
  private final Provider<AssetManager> assetManagerProvider;

  /**
   * The adapter that parses each template file into a map of JSON values.
   */
  private final Provider<JsonAdapter<Map<String, Object>>> messageJsonAdapterProvider;

  public ChatServiceModule_ProvideMessageTemplateMapFactory(Provider<AssetManager> assetManagerProvider, Provider<JsonAdapter<Map<String, Object>>> messageJsonAdapterProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.messageJsonAdapterProvider = messageJsonAdapterProvider;
  }

  @Override
  public Map<MessageType, Map<String, Object>> get() {
    // Both dependencies are resolved, assets then adapter, before any file is read.
    return provideMessageTemplateMap(assetManagerProvider.get(), messageJsonAdapterProvider.get());
  }

  public static ChatServiceModule_ProvideMessageTemplateMapFactory create(Provider<AssetManager> assetManagerProvider, Provider<JsonAdapter<Map<String, Object>>> messageJsonAdapterProvider) {
    return new ChatServiceModule_ProvideMessageTemplateMapFactory(assetManagerProvider, messageJsonAdapterProvider);
  }

  public static Map<MessageType, Map<String, Object>> provideMessageTemplateMap(AssetManager assetManager, JsonAdapter<Map<String, Object>> messageJsonAdapter) {
    // The module never returns null, even when no template loads: the result is then an empty map,
    // which passes this check.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideMessageTemplateMap(assetManager, messageJsonAdapter));
  }
}
