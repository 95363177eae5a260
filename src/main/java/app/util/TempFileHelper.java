package app.util;

import app.storage.FileStore;

import java.util.Date;
import java.util.UUID;

public class TempFileHelper {

  /**
   * Generate a unique temp file name that starts with the given prefix, followed by the
   * current time and a random UUID.
   */
  public String generateTempFileName(String filter) {
    // The filter argument is used as the prefix, so "img_" gives img_<millis>_<uuid>.tmp.
    return filter + new Date().getTime() + "_" + UUID.randomUUID() + ".tmp";
  }

  public long totalSize(FileStore fileStore) {
    return fileStore.totalSize();
  }

  /**
   * Compare two timestamps and see if they are within a tolerance of 10
   */
  public boolean isWithinTolerance(long startTime, long lastUpdateTime) {
    // Inclusive: a difference of exactly 10 counts as within tolerance.
    return Math.abs(lastUpdateTime - startTime) <= 10;
  }
}
