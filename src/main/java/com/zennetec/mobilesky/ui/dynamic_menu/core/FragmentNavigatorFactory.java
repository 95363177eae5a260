package com.zennetec.mobilesky.ui.dynamic_menu.core;

import mn.e;

/**
 * Each get() builds a new FragmentNavigator with no fields injected.
 */
public final class FragmentNavigatorFactory implements e<FragmentNavigator> {
  @Override
  public FragmentNavigator get() {
    return newInstance();
  }

  public static FragmentNavigator newInstance() {
    return new FragmentNavigator();
  }
}
