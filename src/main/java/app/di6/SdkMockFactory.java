package app.di6;

import android.content.Context;

import app.data2.AppManager;
import com.zennetec.sdk.mock.MockSgvLoader;

/**
 * Supplies MockSgvLoader through the module's createMockService.
 */
public final class SdkMockFactory implements mn.e<MockSgvLoader> {
  @Override
  public MockSgvLoader get() {
    return provideSdkMock(null, null, null);
  }

  public static MockSgvLoader provideSdkMock(AppModule2 module, Context context, AppManager app) {
    return mn.j.f(module.createMockService(context, app));
  }
}
