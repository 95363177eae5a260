/*
 * Supplies SeparatorControl objects to Dagger's Factory contract. The control takes no arguments,
 * so the factory holds no providers, and get(), create() and newInstance() each build a new
 * object.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SeparatorControl from what the providers return.
 */
public final class SeparatorControl_Factory implements Factory<SeparatorControl> {

  public SeparatorControl_Factory() {
  }

  @Override
  public SeparatorControl get() {
    SeparatorControl instance = newInstance();
    return instance;
  }

  public static SeparatorControl_Factory create() {
    return new SeparatorControl_Factory();
  }

  public static SeparatorControl newInstance() {
    return new SeparatorControl();
  }
}
