/*
 * Dagger factory that returns a new ImageParamController on every get. It sits in the same
 * package, so it can call the controller's package-private constructor. The nested holder class
 * creates the shared factory instance lazily.
 */
package com.zennetec.mobilesky.ui.params;


import dagger.internal.Factory;
public final class ImageParamControllerFactory implements Factory<ImageParamController> {
  @Override
  public ImageParamController get() {
    return newImageParamController();
  }

  public static ImageParamControllerFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ImageParamController newImageParamController() {
    return new ImageParamController();
  }

  private static final class Holder {
    private static final ImageParamControllerFactory INSTANCE = new ImageParamControllerFactory();
  }
}
