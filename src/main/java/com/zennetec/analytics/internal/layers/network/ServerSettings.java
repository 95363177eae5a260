/*
 * Holds a server host, an API key and a list of fallback hosts read from a JSON array, plus a
 * static helper that decodes embedded strings.
 */
package com.zennetec.analytics.internal.layers.network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class ServerSettings
{

    private String apiKey;
    private List<String> fallbackHosts;
    private String host;

    public ServerSettings(final String host, final String apiKey, final JSONArray host_deafult_array)
    {
        this.host = host;
        this.apiKey = apiKey;
        fallbackHosts = new ArrayList<>();

        // A null or empty array leaves an empty list, never null; each element is added through
        // optString, which returns a string for entries that are not strings.
        if (host_deafult_array != null && host_deafult_array.length() > 0)
        {
            for (int i = 0; i < host_deafult_array.length(); i++)
            {
                fallbackHosts.add(host_deafult_array.optString(i));
            }
        }
    }

    public final String getApiKey()
    {
        return apiKey;
    }

    public final String getHost()
    {
        return host;
    }

    public final List<String> getFallbackHosts()
    {
        // Returns the internal list itself, so a caller's changes also change this object.
        return fallbackHosts;
    }

    // Decodes an embedded string by XOR-ing its characters, from the end, with two alternating keys.
    public static String unscramble(final Object obj)
    {
        // An argument that is not a String throws ClassCastException at this cast, and a null
        // argument throws NullPointerException at length().
        final String s = (String) obj;
        final int length = s.length();
        final char[] chars = new char[length];
        // Characters are processed in pairs from the end: the later one in each pair uses 0x27 and
        // the earlier one uses 0x4a. With length 3, positions 2 and 0 use 0x27 and position 1 uses
        // 0x4a; with length 2, position 1 uses 0x27 and position 0 uses 0x4a. A character's key
        // therefore depends on its distance from the end, not from the start.
        int index = length - 1;
        while (index >= 0)
        {
            final char current = s.charAt(index);
            final int previous = index - 1;
            chars[index] = (char) (current ^ 0x27);
            if (previous < 0)
            {
                break;
            }
            chars[previous] = (char) (s.charAt(previous) ^ 0x4a);
            index = previous - 1;
        }
        return new String(chars);
    }
}
