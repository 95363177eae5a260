/*
 * Supplies AttachmentStorage objects, which need no dependencies; one shared factory exists, but
 * each get() builds a new storage object.
 */
package app.util;

import dagger.internal.Factory;

public final class AttachmentStorageFactory implements Factory<AttachmentStorage> {
  @Override
  public AttachmentStorage get() {
    return newInstance();
  }

  public static AttachmentStorageFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AttachmentStorage newInstance() {
    return new AttachmentStorage();
  }

  /**
   * The holder class defers creating the shared factory until getInstance() first runs, and JVM
   * class initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final AttachmentStorageFactory INSTANCE = new AttachmentStorageFactory();
  }
}
