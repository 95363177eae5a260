/*
 * Supplies AppseeFacade objects for dependency injection without any inputs. create always returns
 * the one factory held lazily in InstanceHolder, while get and newInstance build a new facade each
 * call.
 */
package com.zennetec.sdk.analytics;

import dagger.internal.Factory;

public final class NoArgsFactory implements Factory<AppseeFacade> {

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
