package app.di6;

import android.content.Context;

import app.data2.AppManager;
import com.zennetec.sdk.mock.MockSgvLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MockSgvLoader through the module's createMockService.
 */
public final class SdkMockFactory implements Factory<MockSgvLoader> {
  @Override
  public MockSgvLoader get() {
    return provideSdkMock(null, null, null);
  }

  public static MockSgvLoader provideSdkMock(AppModule2 module, Context context, AppManager app) {
    return Preconditions.checkNotNullFromProvides(module.createMockService(context, app));
  }
}
