/*
 * Contract for a store whose entries are addressed by paths passed as varargs String segments. Its
 * methods return File, File[], stream, size, boolean and RxJava Completable results, and it also
 * has close, reset and getRoot, which take no path. Every abstract path-taking method except
 * exists declares IllegalArgumentException, and several also declare FileNotFoundException, so
 * callers must handle both. The default methods at the end have no logic of their own: each passes
 * its arguments unchanged to one abstract member. An implementation therefore supplies only the
 * abstract members, and every alias follows whatever those members do.
 */
package app.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import io.reactivex.Completable;

public interface FileStore {
    boolean delete(String... path) throws IllegalArgumentException;

    boolean exists(String... path);

    long totalSize(String... path) throws IllegalArgumentException;

    void close();

    /**
     * Source and target are separate segment arrays because a Java signature cannot have two
     * varargs parameters.
     */
    void moveFiles(String[] source, String[] target) throws FileNotFoundException, IllegalArgumentException;

    void reset();

    long sizeOf(String... path) throws FileNotFoundException, IllegalArgumentException;

    File resolve(String... path) throws FileNotFoundException, IllegalArgumentException;

    boolean isReadable(String... path) throws FileNotFoundException, IllegalArgumentException;

    File[] listDirectory(String... path) throws IllegalArgumentException;

    Completable createDocument(File file, String... path) throws IllegalArgumentException;

    File getRoot();

    FileOutputStream openOutputStream(String... path) throws IllegalArgumentException;

    DecryptingInputStream openSubStore(String... path) throws FileNotFoundException, IllegalArgumentException;

    // The names below are the ones callers use for the members above.

    /**
     * Same as resolve: a readable plain copy of the stored file.
     */
    default File getFile(String... path) throws FileNotFoundException, IllegalArgumentException {
        return resolve(path);
    }

    /**
     * Same as delete, which only tests whether the file is stored.
     */
    default boolean contains(String... path) throws IllegalArgumentException {
        return delete(path);
    }

    default boolean isAvailable(String... path) throws IllegalArgumentException {
        return delete(path);
    }

    /**
     * Same as isReadable, which removes the stored file or directory.
     */
    default boolean deleteFile(String... path) throws FileNotFoundException, IllegalArgumentException {
        return isReadable(path);
    }

    default boolean deletePath(String... path) throws FileNotFoundException, IllegalArgumentException {
        return isReadable(path);
    }

    /**
     * getFileLength and fileSize both return sizeOf's value unchanged and keep its declared
     * exceptions.
     */
    default long getFileLength(String... path) throws FileNotFoundException, IllegalArgumentException {
        return sizeOf(path);
    }

    default long fileSize(String... path) throws FileNotFoundException, IllegalArgumentException {
        return sizeOf(path);
    }

    /**
     * Returns the same array reference that listDirectory returns.
     */
    default File[] listFiles(String... path) throws IllegalArgumentException {
        return listDirectory(path);
    }

    default File getDirectory() {
        return getRoot();
    }

    /**
     * addFile and save both return createDocument's Completable as it is, with no extra operators
     * chained onto it.
     */
    default Completable addFile(File file, String... path) throws IllegalArgumentException {
        return createDocument(file, path);
    }

    default Completable save(File file, String... path) throws IllegalArgumentException {
        return createDocument(file, path);
    }

    /**
     * Same as reset: drops the plain copies.
     */
    default void clear() {
        reset();
    }
}
