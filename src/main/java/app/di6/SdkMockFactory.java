package app.di6;

import android.content.Context;

import app.data2.SdkManager;
import com.zennetec.sdk.mock.MockSgvLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MockSgvLoader through the module's createMockSgvLoader.
 */
public final class SdkMockFactory implements Factory<MockSgvLoader> {
  @Override
  public MockSgvLoader get() {
    return provideSdkMock(null, null, null);
  }

  public static MockSgvLoader provideSdkMock(AppModule2 module, Context context, SdkManager app) {
    return Preconditions.checkNotNullFromProvides(module.createMockSgvLoader(context, app));
  }
}
