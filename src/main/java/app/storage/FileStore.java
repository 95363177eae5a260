package app.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import io.reactivex.Completable;

public interface FileStore {
    /**
     * Paths are passed as varargs segments. Most methods declare IllegalArgumentException, and
     * those that need an existing entry also declare FileNotFoundException.
     */
    boolean delete(String... path) throws IllegalArgumentException;

    boolean exists(String... path);

    long totalSize(String... path) throws IllegalArgumentException;

    void close();

    /**
     * Source and target take plain arrays because Java allows only one varargs parameter per
     * method.
     */
    void moveFiles(String[] source, String[] target) throws FileNotFoundException, IllegalArgumentException;

    void reset();

    long sizeOf(String... path) throws FileNotFoundException, IllegalArgumentException;

    File resolve(String... path) throws FileNotFoundException, IllegalArgumentException;

    boolean isReadable(String... path) throws FileNotFoundException, IllegalArgumentException;

    File[] listFiles2(String... path) throws IllegalArgumentException;

    Completable createDocument(File file, String... path) throws IllegalArgumentException;

    File getRoot();

    FileOutputStream openOutputStream(String... path) throws IllegalArgumentException;

    DecryptingInputStream openSubStore(String... path) throws FileNotFoundException, IllegalArgumentException;
}
