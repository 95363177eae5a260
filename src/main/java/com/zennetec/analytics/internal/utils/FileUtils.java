/*
 * Helpers for writing text files as UTF-8 and for deleting several files by path in one call.
 */
package com.zennetec.analytics.internal.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class FileUtils {
    
    public static Writer openWriter(String fileName) throws FileNotFoundException {
        
        // FileOutputStream truncates any existing file, and the caller must flush or close the
        // returned buffered writer or its buffered text is lost.
        return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName),
            StandardCharsets.UTF_8));
    }
    
    public static void deleteFiles(String... fileNames) {
        for (String fileName : fileNames) {
            File file = new File(fileName);
            file.delete();
        }
    }
}
