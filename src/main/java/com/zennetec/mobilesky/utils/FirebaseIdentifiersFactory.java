/*
 * Dagger factory producing FirebaseIdentifiers from the Application and FirebaseApp providers.
 * get() reads both providers and constructs a new instance on every call. create keeps the
 * providers, and newInstance builds straight from values that are already resolved.
 */
package com.zennetec.mobilesky.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.google.firebase.FirebaseApp;

public final class FirebaseIdentifiersFactory implements Factory<FirebaseIdentifiers> {
  private final Provider<Application> applicationProvider;

  private final Provider<FirebaseApp> firebaseAppProvider;

  public FirebaseIdentifiersFactory(
      Provider<Application> applicationProvider,
      Provider<FirebaseApp> firebaseAppProvider) {
    this.applicationProvider = applicationProvider;
    this.firebaseAppProvider = firebaseAppProvider;
  }

  @Override
  public FirebaseIdentifiers get() {
    return newInstance(applicationProvider.get(), firebaseAppProvider.get());
  }

  public static FirebaseIdentifiersFactory create(
      Provider<Application> applicationProvider,
      Provider<FirebaseApp> firebaseAppProvider) {
    return new FirebaseIdentifiersFactory(applicationProvider, firebaseAppProvider);
  }

  public static FirebaseIdentifiers newInstance(
      Application application, FirebaseApp firebaseApp) {
    return new FirebaseIdentifiers(application, firebaseApp);
  }
}
