package com.zennetec.mobilesky.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Helpers for photos taken with the camera: they turn the pixels upright as the EXIF orientation
 * tag says, so every later reader shows them the right way up.
 */
public final class ImageUtils {

    private static final int JPEG_QUALITY = 90;

    private ImageUtils() {
    }

    /**
     * Prepares a captured photo in place before it is attached.
     */
    public static void process(File file) throws IOException {
        orientate(file);
    }

    /**
     * Copies the JPEG into a new file of the same name, upright, and returns the copy: the uploader
     * deletes the file it hands in once it is prepared.
     */
    public static File exifOrientateJPEG(File file) throws IOException {
        File upright = new File(Files.createTempDirectory(file.getParentFile().toPath(), "upright").toFile(), file.getName());
        Files.copy(file.toPath(), upright.toPath());
        orientate(upright);
        return upright;
    }

    /**
     * Rewrites the JPEG with its pixels rotated as its EXIF orientation says and the tag reset to
     * normal. A file that is already upright, or that can't be decoded, is left as it is.
     */
    private static void orientate(File file) throws IOException {
        int degrees = rotationOf(file.getPath());
        if (degrees == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return;
        }
        Bitmap rotated = rotate(bitmap, degrees);
        try (FileOutputStream out = new FileOutputStream(file)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        exif.saveAttributes();
        if (rotated != bitmap) {
            rotated.recycle();
        }
        bitmap.recycle();
    }

    /**
     * Decodes the image at the path, turned upright; null when it can't be decoded.
     */
    public static Bitmap load(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int degrees;
        try {
            degrees = rotationOf(path);
        } catch (IOException e) {
            degrees = 0;
        }
        return degrees == 0 ? bitmap : rotate(bitmap, degrees);
    }

    private static int rotationOf(String path) throws IOException {
        ExifInterface exif = new ExifInterface(path);
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
