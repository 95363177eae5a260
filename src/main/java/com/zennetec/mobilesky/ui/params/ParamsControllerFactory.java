/*
 * Dagger factory that builds a new ParamsMultiEntryFragmentViewModel on each get call. The factory
 * itself is a single shared instance, created lazily by the nested Holder class.
 */
package com.zennetec.mobilesky.ui.params;


import dagger.internal.Factory;
public final class ParamsControllerFactory implements Factory<ParamsMultiEntryFragmentViewModel> {
  @Override
  public ParamsMultiEntryFragmentViewModel get() {
    return newController();
  }

  public static ParamsControllerFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ParamsMultiEntryFragmentViewModel newController() {
    return new ParamsMultiEntryFragmentViewModel();
  }

  private static final class Holder {
    private static final ParamsControllerFactory INSTANCE = new ParamsControllerFactory();
  }
}
