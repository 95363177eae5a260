package app.di2;

import com.zennetec.sdk.properties.DurationLabels;

import mn.Factory;

import mn.Preconditions;

/**
 * Supplies the stream of duration labels from AppModule.provideSubject. Every get calls the module
 * again.
 */
public final class PropertiesSubjectFactory implements Factory<wo.d<DurationLabels.Label>> {
  private final AppModule appModule;

  public PropertiesSubjectFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public static PropertiesSubjectFactory create(AppModule appModule) {
    return new PropertiesSubjectFactory(appModule);
  }

  public static wo.d<DurationLabels.Label> providePropertiesSubject(AppModule appModule) {
    return Preconditions.f(appModule.provideSubject());
  }

  @Override
  public wo.d<DurationLabels.Label> get() {
    return providePropertiesSubject(appModule);
  }
}
