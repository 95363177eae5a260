/*
 * Supplies SystemActionMessageControl objects to Dagger's Factory contract. The control needs no
 * arguments, so the factory holds no providers, and each call to get() or newInstance() builds a
 * new control.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SystemActionMessageControl from what the providers return.
 */
public final class SystemActionMessageControl_Factory implements Factory<SystemActionMessageControl> {

  public SystemActionMessageControl_Factory() {
  }

  @Override
  public SystemActionMessageControl get() {
    SystemActionMessageControl instance = newInstance();
    return instance;
  }

  public static SystemActionMessageControl_Factory create() {
    return new SystemActionMessageControl_Factory();
  }

  public static SystemActionMessageControl newInstance() {
    return new SystemActionMessageControl();
  }
}
