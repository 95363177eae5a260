/*
 * Declares the byte-array transforms, two-file operations and size and version queries that any
 * BlobCodec implementation must supply; none has a default.
 */
package app.storage;

import java.io.File;
import java.io.FileNotFoundException;

public interface BlobCodec {
    byte[] decrypt(byte[] data);

    byte[] encode(byte[] data);

    byte[] encrypt(byte[] data);


    File mergeFiles(File first, File second);

    int getBlockSize();

    File splitFiles(File first, File second);

    int getVersion();

    long getSize(File file) throws FileNotFoundException;
}
