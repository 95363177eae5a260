/*
 * Dagger factory with no dependencies that builds a new UploadStatusStore on every get().
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import dagger.internal.Factory;

public final class ActivityStreamStateFactory implements Factory<UploadStatusStore> {
  @Override
  public UploadStatusStore get() {
    return newInstance();
  }

  public static ActivityStreamStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static UploadStatusStore newInstance() {
    return new UploadStatusStore();
  }

  /**
   * The holder class delays creating the shared factory until getInstance first runs, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ActivityStreamStateFactory INSTANCE = new ActivityStreamStateFactory();
  }
}
