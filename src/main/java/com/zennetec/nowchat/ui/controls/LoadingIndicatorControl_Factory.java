/*
 * Dagger Factory for LoadingIndicatorControl, which has no dependencies, so the factory holds no
 * state and every get() or newInstance() call returns a fresh control.
 */
package com.zennetec.nowchat.ui.controls;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new LoadingIndicatorControl from what the providers return.
 */
public final class LoadingIndicatorControl_Factory implements Factory<LoadingIndicatorControl> {

  public LoadingIndicatorControl_Factory() {
  }

  /**
   * get delegates to newInstance, so both entry points build the control the same way.
   */
  @Override
  public LoadingIndicatorControl get() {
    LoadingIndicatorControl instance = newInstance();
    return instance;
  }

  public static LoadingIndicatorControl_Factory create() {
    return new LoadingIndicatorControl_Factory();
  }

  public static LoadingIndicatorControl newInstance() {
    return new LoadingIndicatorControl();
  }
}
