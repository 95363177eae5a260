package app.di2;

import app.data2.ClientSession;

import app.image2.ImageUrlResolver;

import com.zennetec.sdk.analytics.BufferedEventSink;

import com.zennetec.sdk.auth.SSOLoginActivity;

public interface ApplicationComponent {
  /**
   * The inject methods fill the fields of objects that are created outside this component.
   */
  void inject(ImageUrlResolver imageUrlResolver);

  void inject(ClientSession clientSession);

  void inject(SSOLoginActivity ssoLoginActivity);

  BufferedEventSink analyticsTracker();

  /**
   * The ClientSession is handed in through clientSession, and build then returns the component.
   */
  interface Builder {
    Builder clientSession(ClientSession clientSession);

    ApplicationComponent build();
  }
}
