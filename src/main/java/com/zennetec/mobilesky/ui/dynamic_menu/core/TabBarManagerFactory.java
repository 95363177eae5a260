/*
 * Dagger factory that returns a new TabBarManager on every get call. The factory itself is a
 * single instance, created lazily by the InstanceHolder class.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import dagger.internal.Factory;

public final class TabBarManagerFactory implements Factory<TabBarManager> {
  private static final class InstanceHolder {
    private static final TabBarManagerFactory INSTANCE = new TabBarManagerFactory();
  }

  @Override
  public TabBarManager get() {
    return newInstance();
  }

  public static TabBarManagerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static TabBarManager newInstance() {
    return new TabBarManager();
  }
}
