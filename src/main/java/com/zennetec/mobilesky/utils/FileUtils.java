/*
 * File helpers for attachments. They name new files from a one-second timestamp, work out a
 * display name for a uri, and copy an input stream to a file as an RxJava Single. All name
 * creation goes through createFile, which uses a timestamp when no name is given and appends an
 * extension only when one is supplied.
 */
package com.zennetec.mobilesky.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.microsoft.intune.mam.client.content.MAMContentResolverManagement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import errors.ErrorConsumer;

import org.apache.commons.io.IOUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class FileUtils {

  /**
   * SimpleDateFormat is not thread-safe, so every use goes through formatTimestamp's lock. Two
   * files made in the same second in one directory get the same name.
   */
  private static final DateFormat timestampFormat =
      new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

  public static Single<File> saveStreamAsync(InputStream input, final String name, final File dir) {
    // Nothing is written until subscription. An exception thrown while copying reaches the
    // subscriber as onError through Single.create.
    return Single.create(
        emitter -> writeStreamToFile(name, dir, input, emitter));
  }

  private static String formatTimestamp() {
    synchronized (timestampFormat) {
      return timestampFormat.format(new Date());
    }
  }

  public static File createTimestampedFile(File parent) {
    return createFile(formatTimestamp(), null, parent);
  }

  public static File createFileWithExtension(File parent, String fileExtension) {
    return createFile(formatTimestamp(), fileExtension, parent);
  }

  public static File createFile(String fileName, String fileExtension, File parent) {
    if (fileName == null) {
      fileName = formatTimestamp();
    }
    String fileNameWithExtension = fileName;
    // A null extension leaves the bare name: ("report", null) gives "report", while ("report",
    // "pdf") gives "report.pdf".
    if (fileExtension != null) {
      fileNameWithExtension += "." + fileExtension;
    }
    return new File(parent, fileNameWithExtension);
  }

  public static File createFileForMimeType(File destDir, String mimeType) {
    MimeTypeMap mime = MimeTypeMap.getSingleton();
    // MimeTypeMap returns null for unknown types, which gives a timestamped file with no
    // extension.
    String extension = mime.getExtensionFromMimeType(mimeType);
    return createFileWithExtension(destDir, extension);
  }

  public static String getFileName(Uri uri, ContentResolver contentResolver) {
    String fileName = queryDisplayName(uri, contentResolver);
    // Display names come only from content uris; other uris, or a failed query, fall back to the
    // last path segment.
    return fileName == null ? getFileNameFromPath(uri) : fileName;
  }

  private static String getFileNameFromPath(Uri uri) {
    if (uri == null) {
      return null;
    }
    String path = uri.getPath();
    if (path != null && path.contains("/")) {
      // Takes the text after the last slash, so "/docs/a/report.pdf" gives "report.pdf".
      return path.substring(path.lastIndexOf('/') + 1);
    } else {
      return null;
    }
  }

  private static String queryDisplayName(Uri uri, ContentResolver contentResolver) {
    if (uri == null) {
      return null;
    }

    String scheme = uri.getScheme();
    boolean isInScope = scheme != null && scheme.equals(ContentResolver.SCHEME_CONTENT);

    if (!isInScope) {
      return null;
    }

    // Queried through the Intune MAM wrapper; try-with-resources closes the cursor on every path.
    try (Cursor cursor = MAMContentResolverManagement.query(contentResolver, uri, null, null, null,
        null)) {
      if (cursor != null && cursor.moveToFirst()) {
        int index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
        // A negative index means the result has no DISPLAY_NAME column.
        if (index >= 0) {
          return cursor.getString(index);
        }
      }
    } catch (SecurityException | IllegalArgumentException e) {
      // Permission or bad-uri failures are reported and treated as having no display name.
      ErrorConsumer.accept(e);
    }

    return null;
  }

  private static void writeStreamToFile(String name, File dir, InputStream input,
      SingleEmitter<File> emitter) throws Exception {
    // A null name produces a timestamped file in dir.
    File output = FileUtils.createFile(name, null, dir);
    try (FileOutputStream outputStream = new FileOutputStream(output)) {
      IOUtils.copy(input, outputStream);
    }
    emitter.onSuccess(output);
  }
}
