/*
 * Dagger factory that returns a new FragmentNavigator on every get call, with none of its fields
 * set.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import dagger.internal.Factory;

public final class FragmentNavigatorFactory implements Factory<FragmentNavigator> {
  @Override
  public FragmentNavigator get() {
    return newInstance();
  }

  public static FragmentNavigator newInstance() {
    return new FragmentNavigator();
  }
}
