package app.di6;

import android.content.res.Resources;

import app.alerts.AlertMessageFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static-only; it passes the Resources to the ResourceProvider singleton.
 */
public final class ResourceFactory implements Factory<AlertMessageFormatter> {
  public static AlertMessageFormatter provide(Resources resources) {
    return Preconditions.f(ResourceProvider.INSTANCE.provide(resources));
  }
}
