package com.zennetec.mobilesky.utils;

import android.app.Application;

import mn.e;

import yo.a;

/**
 * Each get() takes the Application and Firebase app from their providers and returns a new
 * FirebaseIdentifiers. newInstance builds one from plain values.
 */
public final class FirebaseIdentifiersFactory implements e<FirebaseIdentifiers> {
  private final a<Application> applicationProvider;

  private final a<com.google.firebase.c> firebaseAppProvider;

  public FirebaseIdentifiersFactory(
      a<Application> applicationProvider,
      a<com.google.firebase.c> firebaseAppProvider) {
    this.applicationProvider = applicationProvider;
    this.firebaseAppProvider = firebaseAppProvider;
  }

  @Override
  public FirebaseIdentifiers get() {
    return newInstance(applicationProvider.get(), firebaseAppProvider.get());
  }

  public static FirebaseIdentifiersFactory create(
      a<Application> applicationProvider,
      a<com.google.firebase.c> firebaseAppProvider) {
    return new FirebaseIdentifiersFactory(applicationProvider, firebaseAppProvider);
  }

  public static FirebaseIdentifiers newInstance(
      Application application, com.google.firebase.c firebaseApp) {
    return new FirebaseIdentifiers(application, firebaseApp);
  }
}
