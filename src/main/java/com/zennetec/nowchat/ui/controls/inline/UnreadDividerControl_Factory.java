/*
 * Supplies UnreadDividerControl instances to the injection graph. The control needs no arguments,
 * so every path here ends in its no-argument constructor.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new UnreadDividerControl from what the providers return.
 */
public final class UnreadDividerControl_Factory implements Factory<UnreadDividerControl> {

  public UnreadDividerControl_Factory() {
  }

  @Override
  public UnreadDividerControl get() {
    // Delegates to newInstance(), so both ways of building stay identical.
    UnreadDividerControl instance = newInstance();
    return instance;
  }

  public static UnreadDividerControl_Factory create() {
    return new UnreadDividerControl_Factory();
  }

  public static UnreadDividerControl newInstance() {
    return new UnreadDividerControl();
  }
}
