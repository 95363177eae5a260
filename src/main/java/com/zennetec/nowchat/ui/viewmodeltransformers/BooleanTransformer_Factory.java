/*
 * Dagger factory for the yes/no transformer. It holds providers for Resources and Moshi, and on
 * every get() it takes one value from each and passes them to the constructor through newInstance.
 * Nothing is cached, so each get() gives a new transformer.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new BooleanTransformer from what the providers return.
 */
public final class BooleanTransformer_Factory implements Factory<BooleanTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public BooleanTransformer_Factory(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BooleanTransformer get() {
    BooleanTransformer instance = newInstance(resourcesProvider.get(), moshiProvider.get());
    return instance;
  }

  public static BooleanTransformer_Factory create(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    return new BooleanTransformer_Factory(resourcesProvider, moshiProvider);
  }

  /**
   * Takes ready values instead of providers, so a component that already holds them can build the
   * transformer directly.
   */
  public static BooleanTransformer newInstance(Resources resources, Moshi moshi) {
    return new BooleanTransformer(resources, moshi);
  }
}
