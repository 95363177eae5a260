/*
 * Reads the display name, MIME type and size of a content Uri through the
 * MAMContentResolverManagement wrappers around the ContentResolver. queryMetadata does the lookup,
 * and the other two methods pick single values from its result, falling back when it returns null.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.microsoft.intune.mam.client.content.MAMContentResolverManagement;

import errors.ErrorConsumer;

public class UriUtils {

  public static class FileMetadata {
    public final String displayName;
    public final String mimeType;
    public final long   size;

    /**
     * The constructor is package-private, so instances are built only within this package.
     */
    FileMetadata(String displayName, String mimeType, long size) {
      this.displayName = displayName;
      this.mimeType = mimeType;
      this.size = size;
    }
  }

  public static FileMetadata queryMetadata(Context ctx, Uri soureUri) {

    // The type is fetched before the query but discarded when the query fails, so getMimeType can
    // return null even when a type was found.
    String mimeType =
        MAMContentResolverManagement.getType(ctx.getContentResolver(), soureUri);

    // try-with-resources closes the cursor, and a null cursor is skipped without error.
    try (Cursor cursor = MAMContentResolverManagement.query(ctx.getContentResolver(), soureUri, null, null, null, null, null)){

      if (cursor != null && cursor.moveToFirst()) {
        // Stays "" when the provider has no DISPLAY_NAME column.
        String displayName = "";
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        if (nameIndex >= 0) {
          displayName = cursor.getString(nameIndex);
        }

        String sizeStr = null;
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
          sizeStr = cursor.getString(sizeIndex);
        }

        // A missing or null size becomes 0. A non-numeric string throws NumberFormatException, a
        // subclass of IllegalArgumentException, so it is caught below and the method returns null.
        long size = sizeStr != null ? Long.valueOf(sizeStr) : 0;
        return new FileMetadata(displayName, mimeType, size);
      }
    } catch (SecurityException | IllegalArgumentException e) {
      // Failures are passed to ErrorConsumer.accept and then fall through to the null return.
      ErrorConsumer.accept(e);
    }

    // Also reached when the cursor is null or has no rows.
    return null;
  }

  public static String getDisplayName(Context ctx, Uri soureUri) {
    // The last path segment is used when the lookup fails or the provider returns a null name. An
    // absent name column gives "" instead, because queryMetadata defaults to it.
    String result = soureUri.getLastPathSegment();

    FileMetadata meta = queryMetadata(ctx, soureUri);
    if (meta == null) {
      return result;
    }

    if (meta.displayName != null) {
      return meta.displayName;
    }

    return result;
  }

  public static String getMimeType(Context ctx, Uri uri) {
    FileMetadata metadata = queryMetadata(ctx, uri);
    return metadata == null ? null : metadata.mimeType;
  }
}
