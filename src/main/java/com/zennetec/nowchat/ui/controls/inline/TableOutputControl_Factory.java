/*
 * Supplies TableOutputControl instances to the injection graph. The control takes no dependencies,
 * so get(), create() and newInstance() come down to one call of its no-argument constructor.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new TableOutputControl from what the providers return.
 */
public final class TableOutputControl_Factory implements Factory<TableOutputControl> {

  public TableOutputControl_Factory() {
  }

  @Override
  public TableOutputControl get() {
    TableOutputControl instance = newInstance();
    return instance;
  }

  public static TableOutputControl_Factory create() {
    return new TableOutputControl_Factory();
  }

  /**
   * get() also routes through this method, so a direct caller and the factory build the control
   * the same way.
   */
  public static TableOutputControl newInstance() {
    return new TableOutputControl();
  }
}
