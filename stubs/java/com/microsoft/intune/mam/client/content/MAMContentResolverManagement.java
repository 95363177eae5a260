// Stand-in for the Intune MAM SDK's MAMContentResolverManagement (the SDK is not served here): plain pass-throughs to ContentResolver.
package com.microsoft.intune.mam.client.content;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Size;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Each call returns the ContentResolver's own result or exception with nothing checked on the way,
 * whereas the Intune SDK's version applies the app's MAM policy to the content it reads.
 */
public final class MAMContentResolverManagement {

    private MAMContentResolverManagement() {
    }

    public static InputStream openInputStream(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        return resolver.openInputStream(uri);
    }

    public static AssetFileDescriptor openAssetFileDescriptor(ContentResolver resolver, Uri uri, String mode)
            throws FileNotFoundException {
        return resolver.openAssetFileDescriptor(uri, mode);
    }

    public static Bitmap loadThumbnail(ContentResolver resolver, Uri uri, Size size, CancellationSignal signal)
            throws IOException {
        return resolver.loadThumbnail(uri, size, signal);
    }

    public static String getType(ContentResolver resolver, Uri uri) {
        return resolver.getType(uri);
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder, CancellationSignal signal) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder, signal);
    }
}
