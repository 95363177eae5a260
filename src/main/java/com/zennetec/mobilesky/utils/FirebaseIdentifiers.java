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

  /**
   * Returns true only when the availability code is 0. Any other code is either handed on for
   * resolution or logged as unsupported, and gives false.
   */
  private boolean checkPlayServices() {
    com.google.android.gms.common.a googleApiAvailability = com.google.android.gms.common.a.m();
    int playServiceAvailable = googleApiAvailability.g(application);

    if (playServiceAvailable != 0) {
      if (googleApiAvailability.j(playServiceAvailable)) {
        googleApiAvailability.o(
            application, playServiceAvailable);
      } else {
        Timber.i("This device is not supported.");
      }
      return false;
    } else {
      return true;
    }
  }

  /**
   * When that check fails this throws, so no Identifiers are produced.
   */
  private Identifiers fetchIdentifiers() throws Exception {
    Identifiers identifiers;
    if (checkPlayServices()) {
      String installationToken =
          Tasks.a(com.google.firebase.installations.c.o(firebaseApp).getId());
      FirebaseMessaging firebaseMessaging = firebaseApp.g(FirebaseMessaging.class);
      String fmbToken = Tasks.a(firebaseMessaging.i());

      // Argument order matters: the messaging token goes first, the installation id second.
      identifiers = new Identifiers(fmbToken, installationToken);
    } else {
      throw new Exception("Play services not available");
    }
    return identifiers;
  }

  public Single<Identifiers> fetchIdentifiersAsync() {
    return Single.w(this::fetchIdentifiers)
        .A(Schedulers.io())
        .J(Schedulers.io());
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
