/*
 * Dagger Factory for EmptyInlineControl, which takes no dependencies, so the factory keeps no
 * state and get(), newInstance and create each return a new object on every call.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new EmptyInlineControl from what the providers return.
 */
public final class EmptyInlineControl_Factory implements Factory<EmptyInlineControl> {

  public EmptyInlineControl_Factory() {
  }

  @Override
  public EmptyInlineControl get() {
    EmptyInlineControl instance = newInstance();
    return instance;
  }

  public static EmptyInlineControl_Factory create() {
    return new EmptyInlineControl_Factory();
  }

  public static EmptyInlineControl newInstance() {
    return new EmptyInlineControl();
  }
}
