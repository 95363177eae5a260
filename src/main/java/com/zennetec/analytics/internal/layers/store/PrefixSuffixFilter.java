/*
 * Filters file names for File.list or listFiles by a prefix, a suffix or both; a null part is
 * ignored and a name must match every non-null part.
 */
package com.zennetec.analytics.internal.layers.store;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixSuffixFilter implements FilenameFilter {

    private String prefix;
    private String suffix;

    public PrefixSuffixFilter(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        // With neither prefix nor suffix nothing matches.

        if (prefix == null && suffix == null) {
            return false;
        }
        if (prefix == null) {
            return name.endsWith(suffix);
        }
        if (suffix == null) {
            return name.startsWith(prefix);

        }
        // Both set: prefix "s_" and suffix ".json" accept "s_1.json" and reject "s_1.tmp".
        return name.startsWith(prefix) && name.endsWith(suffix);
    }
}
