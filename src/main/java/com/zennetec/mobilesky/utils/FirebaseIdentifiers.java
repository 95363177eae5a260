/*
 * Fetches the Firebase installation id and the Firebase Cloud Messaging token as one Identifiers
 * pair, after checking that Google Play services are available. fetchIdentifiers blocks on both
 * tasks in turn, so fetchIdentifiersAsync defers it into a Single that is subscribed on the io
 * scheduler. If Play services are unavailable, the Single fails instead of emitting.
 */
package com.zennetec.mobilesky.utils;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Tasks;

import io.reactivex.Single;
import com.google.firebase.FirebaseApp;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class FirebaseIdentifiers {

  private final Application application;
  private final FirebaseApp firebaseApp;

  public FirebaseIdentifiers(Application application, FirebaseApp firebaseApp) {
    this.application = application;
    this.firebaseApp = firebaseApp;
  }

  private boolean checkPlayServices() {
    com.google.android.gms.common.GoogleApiAvailability googleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
    int playServiceAvailable = googleApiAvailability.isGooglePlayServicesAvailable(application);

    // Any status other than 0 counts as unavailable. Resolvable problems get a system notification
    // offering the fix; others are only logged.
    if (playServiceAvailable != 0) {
      if (googleApiAvailability.isUserResolvableError(playServiceAvailable)) {
        googleApiAvailability.showErrorNotification(
            application, playServiceAvailable);
      } else {
        Timber.i("This device is not supported.");
      }
      return false;
    } else {
      return true;
    }
  }

  private Identifiers fetchIdentifiers() throws Exception {
    Identifiers identifiers;
    if (checkPlayServices()) {
      // Tasks.await blocks its thread and is not allowed on the main thread. This method is
      // reached only through the io-subscribed Single.
      String installationToken =
          Tasks.await(com.google.firebase.installations.FirebaseInstallations.getInstance(firebaseApp).getId());
      FirebaseMessaging firebaseMessaging = firebaseApp.get(FirebaseMessaging.class);
      String fmbToken = Tasks.await(firebaseMessaging.getToken());

      identifiers = new Identifiers(fmbToken, installationToken);
    } else {
      // Thrown inside fromCallable, so it becomes the Single's error.
      throw new Exception("Play services not available");
    }
    return identifiers;
  }

  public Single<Identifiers> fetchIdentifiersAsync() {
    // subscribeOn moves the blocking work onto io, and observeOn keeps delivery there, so UI
    // subscribers must switch threads themselves.
    return Single.fromCallable(this::fetchIdentifiers)
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io());
  }

  public static class Identifiers {

    public final String token;
    public final String installationId;

    public Identifiers(String token, String installationId) {
      this.token = token;
      this.installationId = installationId;
    }

  }
}
