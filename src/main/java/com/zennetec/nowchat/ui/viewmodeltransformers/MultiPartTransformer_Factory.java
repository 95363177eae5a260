/*
 * Dagger factory for MultiPartTransformer. Resources is resolved on each get(), but the
 * transformer map provider is passed through unresolved. As a result, building the transformer
 * never builds the map.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import com.zennetec.nowchat.network.MessageType;
import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

/**
 * Each get() builds a new MultiPartTransformer from what the providers return.
 */
public final class MultiPartTransformer_Factory implements Factory<MultiPartTransformer> {
  private final Provider<Map<MessageType, ItemTransformer>> transformersProvider;

  private final Provider<Resources> resourcesProvider;

  public MultiPartTransformer_Factory(Provider<Map<MessageType, ItemTransformer>> transformersProvider, Provider<Resources> resourcesProvider) {
    this.transformersProvider = transformersProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public MultiPartTransformer get() {
    // Only resourcesProvider is resolved here; the map provider itself is handed on, so the map is
    // obtained only when transformToViewModels runs.
    MultiPartTransformer instance = newInstance(transformersProvider, resourcesProvider.get());
    return instance;
  }

  public static MultiPartTransformer_Factory create(Provider<Map<MessageType, ItemTransformer>> transformersProvider, Provider<Resources> resourcesProvider) {
    return new MultiPartTransformer_Factory(transformersProvider, resourcesProvider);
  }

  public static MultiPartTransformer newInstance(Provider<Map<MessageType, ItemTransformer>> transformers, Resources resources) {
    return new MultiPartTransformer(transformers, resources);
  }
}
