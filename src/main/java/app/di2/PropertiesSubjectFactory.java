/*
 * Supplies a Subject of DurationLabels.Label from AppModule.provideSubject, which creates a new
 * PublishSubject on each call; nothing here caches it, so two get calls on this factory yield two
 * separate streams.
 */
package app.di2;

import com.zennetec.sdk.properties.DurationLabels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;
import io.reactivex.subjects.Subject;

public final class PropertiesSubjectFactory implements Factory<Subject<DurationLabels.Label>> {
  private final AppModule appModule;

  public PropertiesSubjectFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public static PropertiesSubjectFactory create(AppModule appModule) {
    return new PropertiesSubjectFactory(appModule);
  }

  public static Subject<DurationLabels.Label> providePropertiesSubject(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(appModule.provideSubject());
  }

  @Override
  public Subject<DurationLabels.Label> get() {
    return providePropertiesSubject(appModule);
  }
}
