/*
 * Supplies a MockSgvLoader that the module's createMockSgvLoader makes from a Context and the
 * SdkManager on each get(). It has no static create method.
 */
package app.di6;

import android.content.Context;

import app.data2.SdkManager;
import com.zennetec.sdk.mock.MockSgvLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies MockSgvLoader through the module's createMockSgvLoader.
 */
public final class SdkMockFactory implements Factory<MockSgvLoader> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<SdkManager> appProvider;

  public SdkMockFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<SdkManager> appProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appProvider = appProvider;
  }

  @Override
  public MockSgvLoader get() {
    // The Context is resolved before the SdkManager, matching the parameter order of
    // createMockSgvLoader.
    return provideSdkMock(module, contextProvider.get(), appProvider.get());
  }

  public static MockSgvLoader provideSdkMock(AppModule2 module, Context context, SdkManager app) {
    // A null loader throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.createMockSgvLoader(context, app));
  }
}
