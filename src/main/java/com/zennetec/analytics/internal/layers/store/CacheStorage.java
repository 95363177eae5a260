package com.zennetec.analytics.internal.layers.store;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.zennetec.analytics.JsonSharedPreferences;
import com.zennetec.analytics.LogEntry;
import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.CounterRegistry;
import com.zennetec.analytics.internal.utils.EventQueue;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.PerformanceTimer;
import com.zennetec.analytics.internal.utils.StringUtils;
import com.zennetec.analytics.internal.utils.ViewHitTester;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * CacheStorage provides convenience methods for dealing with working and persistent storage when using the Analytics SDK. It
 * writes files to a folder named after the given folder name inside the application's no-backup (or files)
 * directory.
 */
public final class CacheStorage {

    public static final String DIR_NAME = "";

    public static final String JNI_DIR = "jni";

    public static final String LOG_EXT = "log";

    public static final String ZIP_EXT = "zip";

    public static final String PNG_EXT = "png";

    public static final String ICO_EXT = "ico";

    public static final String EMPTY_NAME = "";

    private static final String EMPTY_LABEL = "";

    public static final String EMPTY_PREFIX = "";

    public static final String EMPTY_SUFFIX = "";

    private static final String LOG_FILE_NAME =
            String.format(TapDetector.decryptString(""), LOG_EXT);

    private static final int BUFFER_SIZE = 8192;

    private static final String EMPTY_TAG = "";

    private static final int COPY_BUFFER_SIZE = 1024;

    public static final int MEGABYTE = 1024 * 1024;

    /**
     * Name of the folder files are written to.
     */
    private String folderName;

    /**
     * Buffer used internally.
     */
    private byte[] buffer;

    private byte[] deflateBuffer;

    /**
     * Directory files will be written to.
     */
    private File baseDir;

    public CacheStorage(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Recursively deletes files, given an array of file names.
     *
     * @param filenames The file names/directories to delete.
     */
    private void deleteNamedFiles(String... filenames) {
        deleteQuietly(fileFor(StringUtils.joinArray(filenames, PerformanceTimer.decode(""))));
    }

    /**
     * Recursively deletes the contents of the given directory.
     *
     * @param dir Directory object to start deletion.
     * @return boolean true if everything was successfully deleted, else false
     */
    public static boolean deleteRecursive(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * Recursively deletes the given file or directory, ignoring whether each deletion succeeds.
     *
     * @param dirOrFile Directory/file object to start deletion.
     */
    public static void deleteQuietly(File dirOrFile) {
        if (dirOrFile == null || !dirOrFile.exists()) {
            return;
        }
        if (dirOrFile.isDirectory()) {
            for (String str : dirOrFile.list())
                deleteQuietly(new File(dirOrFile, str));
        }
        dirOrFile.delete();
    }

    /**
     * Writes the given data to the file, appending to the end if specified.
     *
     * @param file   The file to write to.
     * @param data   The data to write to the file.
     * @param append Whether to append to the file.
     * @return A long representing the current position of the file stream, or the file's length if there was
     *         nothing to write
     */
    private long writeBytes(File file, byte[] data, boolean append) throws IOException {
        if (data == null || data.length == 0) {
            return file.exists() ? file.length() : 0;
        }

        if (!this.getDirectory().exists()) {
            ensureDirectory();
        }

        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return out.getChannel().position();
        }
    }

    private static long directorySize(File directory) {
        long length = 0;
        if (directory.exists()) {

            File[] files = directory.listFiles();
            if (files == null) {
                return 0L;
            }
            for (File file : files)
                if (file.isDirectory()) {
                    length += directorySize(file);
                } else {
                    length += file.length();
                }
        }

        return length;
    }

    /**
     * Moves the files recursively from one place to another.
     *
     * @param source The source file to copy from.
     * @param target The destination.
     * @throws IOException
     */
    public static void copyRecursive(File source, File target) throws IOException {
        if (source.isDirectory()) {
            String[] children = source.list();
            if (children == null || children.length <= 0) {
                Logger.logFormatted(Logger.LEVEL_DEBUG,
                        TapDetector.decryptString(""),
                        source.toString());
                return;
            }

            if (!target.exists()) {
                target.mkdir();
            }

            for (String child : children) {
                File srcFile = new File(source, child);
                File tgtFile = new File(target, child);

                Logger.logFormatted(Logger.LEVEL_DEBUG,
                        PerformanceTimer.decode(""),
                        srcFile.toString(), tgtFile.toString());
                copyRecursive(srcFile, tgtFile);
                deleteQuietly(srcFile);
            }
        } else {
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(target, true);
            copyStream(out, in);
        }
    }

    public static int readChunk(File log, long offset, byte[] buffer) throws IOException {
        try (FileInputStream fIn = new FileInputStream(log)) {
            fIn.skip(offset);
            return fIn.read(buffer);
        }
    }

    public static String readText(File logFile) {
        try (FileInputStream fIn = new FileInputStream(logFile)) {
            byte[] buffer = new byte[fIn.available()];
            fIn.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Utility method that renames a file.
     *
     * @param existing The name of the existing file.
     * @param newName  The name to rename the file to.
     */
    static void renameFile(String existing, String newName) {
        File file = new File(existing);
        if (!file.exists()) {
            return;
        }
        file.renameTo(new File(newName));
    }

    /**
     * Moves contents from this {@code CacheStorage} to the given {@code CacheStorage}.
     *
     * @param src  the {@code CacheStorage} to move from
     * @param dest the {@code CacheStorage} to move to
     * @return {@code true} if everything was successfully moved, {@code false} otherwise.
     */
    public static boolean moveContents(CacheStorage src, CacheStorage dest) {
        try {
            src.ensureDirectory();
            dest.ensureDirectory();
            File srcDir = src.getDirectory();
            File[] contents = srcDir.listFiles();
            if (contents == null || contents.length == 0) {
                Logger.logFormatted(Logger.LEVEL_DEBUG, TapDetector.decryptString(""), srcDir.getAbsolutePath());
                return false;
            }

            boolean allSuccess = true;
            File destDir = dest.getDirectory();
            for (File f : contents) {
                if (!f.isFile() || f.length() <= 0 || !f.canRead()) {
                    continue;
                }

                File destFile = new File(destDir, f.getName());
                Logger.logFine(Logger.LEVEL_DEBUG,
                        PerformanceTimer.decode("") + f.getAbsolutePath() + TapDetector.decryptString("")
                                + destFile.getAbsolutePath());
                boolean success = f.renameTo(destFile);
                if (success && !f.delete()) {
                    Logger.logFormatted(Logger.LEVEL_DEBUG, TapDetector.decryptString(""), f.getAbsolutePath(),
                            destFile.getAbsolutePath());
                } else {
                    allSuccess = false;
                    Logger.logFormatted(Logger.LEVEL_DEBUG,
                            PerformanceTimer.decode(""),
                            f.getAbsolutePath(), destFile.getAbsolutePath());
                }

            }

            return allSuccess;
        } catch (IOException e) {
            AnalyticsLog.logException(e,
                    PerformanceTimer.decode(""));
        }

        return false;
    }

    /**
     * Collects files in the given directory matching the filter.
     *
     * @param file     The file/directory to check.
     * @param files    The list of files that match the filter.
     * @param nameFilt The FilenameFilter to use.
     */
    private static void collectFiles(File file, List<File> files, final FilenameFilter nameFilt) {
        File[] result = file.listFiles(nameFilt);
        for (File pathname : result) {
            if (pathname.isDirectory()) {
                String lowerCase = pathname.getName();
                if (!lowerCase.equals(JNI_DIR)) {
                    collectFiles(pathname, files, nameFilt);
                    continue;
                }
                continue;
            } else if (pathname.getName().equals(JsonSharedPreferences.FILE_NAME)) {
                continue;
            }
            files.add(pathname.getAbsoluteFile());
        }

    }

    /**
     * Clears files written out to the Application specific directory.
     */
    public static boolean clearAppFiles() {
        File root;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            root = AppContextHolder.getApplication().getNoBackupFilesDir();
        } else {
            root = AppContextHolder.getApplication().getFilesDir();
        }
        File f = new File(String.format(TapDetector.decryptString(""),
                root, File.separator, ""));
        return deleteRecursive(f);
    }

    /**
     * Generates a PNG byte array given a {@link Bitmap} object.
     *
     * @param bmp The bitmap to convert.
     * @return A {@code byte[]} that represents the PNG.
     */
    private static byte[] bitmapToPng(Bitmap bmp) throws IOException {
        if (bmp == null) return null;

        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            return baos.toByteArray();
        }
    }

    /**
     * Copies the contents of the given InputStream to the OutputStream.
     *
     * @param out The output stream.
     * @param in  The input stream.
     * @throws IOException
     */
    private static void copyStream(OutputStream out, InputStream in) throws IOException {
        int len;
        byte[] bytes = new byte[COPY_BUFFER_SIZE];
        while ((len = in.read(bytes)) != -1) {
            out.write(bytes, 0, len);
        }

        in.close();
        out.flush();
        out.close();
    }

    /**
     * Deletes the logs tied to the given epoch time.
     *
     * @param epoch  The epoch time.
     * @param txt    Delete textual logs.
     * @param binary Delete binary log files.
     */
    public void deleteLogs(String epoch, boolean txt, boolean binary) {
        if (binary) {
            deleteByName(epoch, EMPTY_PREFIX);
            deleteByName(epoch, String.format(PerformanceTimer.decode(""), "", ZIP_EXT));
        }

        if (txt) {
            deleteNamedFiles(epoch, "");
            deleteNamedFiles(epoch, "");
            deleteNamedFiles(epoch, PNG_EXT);
            deleteNamedFiles(epoch, ICO_EXT);
            deleteNamedFiles(epoch, "", ZIP_EXT);
            deleteNamedFiles(epoch, "", ZIP_EXT);
        }

    }

    /**
     * Returns a File with the given name in the working directory.
     *
     * @param name Name of file to fetch.
     * @return The File object.
     */
    public File fileFor(String name) {
        return new File(getDirectory(), name);
    }

    /**
     * Reads an asset file of the application.
     *
     * @return A byte[] representing the file's data.
     * @throws IOException
     */
    public byte[] readAsset() throws IOException {
        Context ctx = AppContextHolder.getApplication();
        InputStream in = ctx.getAssets().open("", AssetManager.ACCESS_BUFFER);
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.available());
        copyStream(out, in);
        return out.toByteArray();
    }

    /**
     * Writes a named file to disk.
     *
     * @param contents The data to write to the file.
     * @param name     The name of the file.
     * @param txt      If true then the file is plain text and not binary data.
     * @return A File instance for the saved file, else null if a non-text file of that name already exists.
     */
    File writeNamedFile(final String contents, final String name, boolean txt) throws IOException {
        String formatted = String.format(PerformanceTimer.decode(""), name, txt ? "" : "");

        File writeTo = fileFor(formatted);
        File tmpIn = fileFor(String.format(TapDetector.decryptString(""), formatted));

        if (!txt && writeTo.exists()) {
            AnalyticsLog.logInfo(PerformanceTimer.decode(""));
            return null;
        }
        Logger.logFormatted(!txt ? 1 : 0,
                TapDetector.decryptString(""), tmpIn.getAbsolutePath());

        writeBytes(tmpIn, StringUtils.toBytes(contents), false);
        if (tmpIn.renameTo(writeTo)) // Try to rename the temporary file to its final name
        {
            return writeTo;
        }

        return tmpIn;
    }

    /**
     * Deletes files that contain the given prefix and suffix.
     *
     * @param prefix A prefix to check for.
     * @param suffix The suffix (extension) to check for or null.
     */
    public void deleteByName(String prefix, String suffix) {
        PrefixSuffixFilter filter = new PrefixSuffixFilter(prefix, suffix);
        deleteFiltered(filter);
    }

    /**
     * Gets the working directory for the {@code CacheStorage} object, possibly initializing it if null, but
     * does not create it.
     *
     * @return The working directory.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public File getDirectory() {
        if (baseDir == null) {
            final Context ctx = AppContextHolder.getApplication();
            File root;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                root = ctx.getNoBackupFilesDir();
            } else {
                root = ctx.getFilesDir();
            }

            baseDir = new File(
                    String.format(PerformanceTimer.decode(""), root, File.separator, DIR_NAME,
                            File.separator, folderName)
            );

            Logger.logFine(Logger.LEVEL_DEBUG,
                    TapDetector.decryptString("") + baseDir.getAbsolutePath());

        }

        return baseDir;
    }

    /**
     * Appends the given text to the open log file.
     *
     * @param text The text to append.
     */
    public void appendLog(String text) {
        try {
            File out = fileFor(LOG_FILE_NAME);

            // Don't write to the log file if too large
            if (out.exists() && out.length() >= MEGABYTE) {
                return;
            }

            String str = String.format(Locale.US, PerformanceTimer.decode(""),
                    SessionReporter.getInstance().getSessionDuration(), text);
            writeBytes(out, StringUtils.toBytes(str), true);
        } catch (Exception e) {
            Log.e(EMPTY_TAG, TapDetector.decryptString(""), e);
        }
    }

    public void renameMatching(String prefix, String newName) {
        List<File> files = listFiles(new PrefixSuffixFilter(prefix, null));
        if (files == null) {
            return;
        }

        for (File file : files) {
            String fname = file.getName().replace(prefix, newName);
            file.renameTo(new File(file.getParentFile(), fname));
        }
    }

    public boolean isSizeAtLeast(int size) {
        return directorySize(this.getDirectory()) >= size;
    }

    /**
     * Builds a list of files in the working directory, filtered based on the given FilenameFilter
     *
     * @return The list of filtered files in the directory.
     */
    public List<File> listFiles(final FilenameFilter nameFilt) {
        List<File> files = new ArrayList<>();
        File file = this.getDirectory();

        if (file.exists()) {
            collectFiles(file, files, nameFilt);
        }

        return files;
    }

    /**
     * Generates and saves a PNG file based on the {@link Bitmap} provided.
     *
     * @param target The name of the file to save.
     * @param bitmap The bitmap.
     */
    public void saveBitmap(final String target, final Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return;
        }

        try {
            byte[] pngBytes = bitmapToPng(bitmap);
            if (pngBytes == null) {
                Logger.logFormatted(Logger.LEVEL_INFO, TapDetector.decryptString(""), target);
                return;
            }
            Logger.logFormatted(Logger.LEVEL_DEBUG,
                    PerformanceTimer.decode(""), target);
            saveBytes(target, pngBytes);

        } catch (Throwable e) {
            AnalyticsLog.logFormatted(e, TapDetector.decryptString(""), target);
            return;
        }
    }

    public boolean hasFiles(String prefix, String extension) {
        return listFiles(new PrefixSuffixFilter(prefix, extension)).size() > 0;
    }

    /**
     * Store data with the given name in the working directory.
     *
     * @param name Name of file to save.
     * @param data The data to save.
     */
    public void saveBytes(String name, byte[] data) throws IOException {
        writeBytes(fileFor(name), data, false);
    }

    void ensureDirectory() throws IOException {
        File dir = this.getDirectory();
        boolean success = dir.mkdirs();
        if (success) {
            Logger.logFormatted(Logger.LEVEL_DEBUG,
                    PerformanceTimer.decode(""), EMPTY_LABEL);
        }
        if (!success && (!dir.exists() || !dir.isDirectory())) {
            throw new IOException(TapDetector.decryptString(""));
        }
    }

    /**
     * Deletes files that match the FilenameFilter.
     *
     * @param nameFilt The FilenameFilter to use.
     */
    public void deleteFiltered(final FilenameFilter nameFilt) {
        List<File> files = listFiles(nameFilt);
        if (files == null) {
            return;
        }

        for (File file : files) {
            try {
                deleteQuietly(file);
            } catch (Throwable t) {
                Logger.logFormatted(Logger.LEVEL_DEBUG, TapDetector.decryptString(""), file.getAbsolutePath(), t.getMessage());
            }
        }
    }

    /**
     * Generates and saves a PNG file based on the {@link Drawable} provided.
     *
     * @param target The name of the file to save.
     * @param d      The drawable
     */
    public void saveDrawable(String target, Drawable d) throws IOException {
        Bitmap bmp = ViewHitTester.drawableToBitmap(d);
        saveBitmap(target, bmp);
    }

    /**
     * Compresses the given file using a deflater then returns it.
     *
     * @param toCompress The file to compress.
     * @return The compressed {@link File}, the original file if compression failed, or null if it doesn't exist.
     * @throws IOException An IO error occurred.
     */
    public File compressFile(File toCompress) throws IOException {
        if (toCompress.getName().endsWith(ZIP_EXT)) {
            AnalyticsLog.logInfo(PerformanceTimer.decode(""));
            return toCompress;
        }

        if (!toCompress.exists()) {
            AnalyticsLog.logInfo(TapDetector.decryptString(""));
            return null;
        }

        PerformanceTimer perf = CounterRegistry.getInstance().getCounter(PerformanceTimer.decode(""));
        perf.start();

        boolean success = false;
        boolean failed = false;
        String output = String.format(
                TapDetector.decryptString(""),
                toCompress.getAbsolutePath(),
                CacheStorage.ZIP_EXT);
        Logger.logFormatted(Logger.LEVEL_DEBUG,
                PerformanceTimer.decode(""), output);
        File compF = new File(output);

        FileOutputStream fos = null;
        FileInputStream input = null;
        Deflater deflater = null;
        DeflaterOutputStream def = null;

        try {
            fos = new FileOutputStream(compF, true);
            input = new FileInputStream(toCompress);
            deflater = new Deflater();
            def = new DeflaterOutputStream(fos, deflater);
            if (deflateBuffer == null) {
                deflateBuffer = new byte[BUFFER_SIZE];
            }

            int len = 0;
            while ((len = input.read(deflateBuffer)) > 0) {
                def.write(deflateBuffer, 0, len);
            }
            def.finish();
            success = true;
        } catch (Exception ex) {
            failed = true;
            AnalyticsLog.logFormatted(ex, TapDetector.decryptString(""), toCompress.getName());
            success = false;
        } finally {

            if (def != null) {// Will also close fos
                def.close();
            }
            if (input != null) {
                input.close();
            }
            if (deflater != null) {
                deflater.end();
            }
            if (failed) // Delete compress file on error
            {
                try {
                    deleteQuietly(compF);
                } catch (Exception ex) {
                }
            }
        }

        if (success) {
            Logger.logFormatted(Logger.LEVEL_DEBUG,
                    PerformanceTimer.decode(""),
                    output);
            perf.stop();
            perf.report();
            return compF;
        }

        return toCompress;
    }

    /**
     * Returns a reusable buffer sized to the configured disk quota.
     *
     * @return The buffer.
     */
    public synchronized byte[] getBuffer() {
        OfflineController cfg = OfflineController.getInstance();

        int diskQuota = (int) cfg.getDiskQuota();
        if (buffer == null || buffer.length != diskQuota) {
            buffer = new byte[diskQuota];
        }
        return buffer;
    }

    /**
     * Flushes the given queue of {@link LogEntry}s to the cache.
     *
     * @param entries The Logs to store.
     * @param epoch   The epoch used in the file name.
     * @param timeNow The current time in milliseconds.
     * @return long value of the next file offset to use (the write pointer)
     * @throws IOException
     */
    public long flushQueue(Queue<LogEntry> entries, String epoch, long timeNow) throws IOException {
        long offset;

        File out = fileFor(String.format(PerformanceTimer.decode(""), epoch, timeNow, ""));
        offset = out.length();
        while (entries.peek() != null) {
            try {
                LogEntry entry = entries.poll();
                offset = writeBytes(out, StringUtils.toBytes(entry.formatLine(out.exists())), true);
            } catch (Exception e) {
                Logger.logFormatted(Logger.LEVEL_DEBUG, TapDetector.decryptString(""), e);
                EventQueue.getInstance().incrementDropped();
            }
        }

        return offset;
    }

}
