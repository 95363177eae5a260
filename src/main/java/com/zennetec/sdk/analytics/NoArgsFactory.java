package com.zennetec.sdk.analytics;

import mn.e;

/**
 * create() always returns the one shared factory, built once by class initialization, yet get()
 * makes a new AppseeFacade each time.
 */
public final class NoArgsFactory implements e<AppseeFacade> {

  public static NoArgsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppseeFacade newInstance() {
    return new AppseeFacade();
  }

  @Override
  public AppseeFacade get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final NoArgsFactory INSTANCE = new NoArgsFactory();
  }
}
