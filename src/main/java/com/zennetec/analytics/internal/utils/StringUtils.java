/*
 * Static string helpers: hex digests, URL encoding, file-extension and root-name parsing, blank
 * checks, joining, reading a stream into text, date formatting and shifting characters. Byte
 * conversion and stream reading share one charset that is resolved once when the class loads, so
 * digest results depend on it. The digest helpers throw when their algorithm is unavailable.
 */
package com.zennetec.analytics.internal.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.zennetec.analytics.LogEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class StringUtils {

    /**
     * Resolved at class load. An unsupported name here fails class initialisation, which breaks
     * every method in the class.
     */
    private static final Charset charset = Charset.forName(LogEntry.decode(""));

    /**
     * Encodes the string with the shared charset and hands the bytes to digestHexPadded. A null
     * string throws from toBytes.
     */
    public static String hash(String str) throws Exception {
        return digestHexPadded(StringUtils.toBytes(str));
    }

    /**
     * Returns null for null, empty or whitespace-only input. If the encoding name is rejected, the
     * error is logged and the input is returned unchanged.
     */
    public static String urlEncode(String url) {
        if (isBlank(url)) return null;
        try {
            return URLEncoder.encode(url, ElapsedTimer.decode(""));
        } catch (UnsupportedEncodingException e) {
            AnalyticsLog.logFormatted(e, LogEntry.decode(""), url);
        }
        return url;
    }

    /**
     * Each element is appended followed by a newline. The loop stops at the first null element, so
     * anything after a null entry is dropped.
     */
    public static String stackTraceToString(StackTraceElement[] stackTraceElements) {
        StringBuilder sb = new StringBuilder();

        for (StackTraceElement element : stackTraceElements) {
            if (element == null) break;
            sb.append(element.toString()).append('\n');
        }

        return sb.toString();
    }

    /**
     * Null input returns null without creating a digest. Each digest byte becomes two lowercase
     * hex digits; for example, 0x0A gives "a" from toHexString and is padded to "0a".
     */
    public static String digestHex(byte[] bytes) throws NoSuchAlgorithmException {
        if (bytes == null) return null;
        MessageDigest digest = MessageDigest.getInstance(LogEntry.decode(""));
        bytes = digest.digest(bytes);
        StringBuilder hex = new StringBuilder(bytes.length * 4);
        for (byte b : bytes) {
            String h = Integer.toHexString(b & 0xFF);
            if (h.length() == 1) {
                hex.append('0');
            }
            hex.append(h);
        }
        return hex.toString();
    }

    /**
     * getExtension lowercases its result, so an extension argument containing uppercase letters
     * never matches. A blank fileName yields "", which matches only an empty extension.
     */
    public static boolean hasExtension(String fileName, String extension) {
        String fileExtension = getExtension(fileName, false);
        return fileExtension.equals(extension);
    }

    /**
     * Returns null rather than an empty string for a null or empty array. Otherwise the elements'
     * toString values are joined with the delimiter.
     */
    public static String joinArray(Object[] objects, String delimiter) {
        if (objects == null || objects.length == 0) return null;
        return TextUtils.join(delimiter, objects);
    }

    public static String shortHash(final String convertMe, final int length)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] bytes = MessageDigest.getInstance(ElapsedTimer.decode("")).digest(StringUtils.toBytes(convertMe));

        StringBuilder hex = new StringBuilder(bytes.length * 4);
        // Only the first length/2 digest bytes are used, at two hex characters each. An odd length
        // rounds down, so 7 gives 3 bytes and 6 characters, and a length beyond twice the digest
        // size is capped at the full digest.
        for (int i = 0, size = Math.min(length / 2, bytes.length); i < size; i++) {
            byte b = bytes[i];
            String h = Integer.toHexString(b & 0xFF);
            if (h.length() == 1) {
                hex.append('0');
            }
            hex.append(h);
        }

        return hex.toString();
    }

    public static String readToString(InputStream in) throws IOException {
        try (InputStreamReader inputStreamReader = new InputStreamReader(in, charset);
             BufferedReader reader = new BufferedReader(inputStreamReader)) {
            StringBuilder sb = new StringBuilder(100);
            String mLine;

            // readLine strips line terminators, so lines are joined with no separator: "a\nb"
            // reads as "ab".
            while ((mLine = reader.readLine()) != null) {
                sb.append(mLine);
            }

            return sb.toString();
        } finally {
            // Closing the readers above already closes in; this repeats the close for the raw
            // stream.
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Two nulls count as equal and a single null as unequal. Otherwise both values are trimmed and
     * lowercased first, so " Abc" equals "abc ".
     */
    public static boolean equalsIgnoreCase(String firstString, String secondString) {
        // Handle null
        if (firstString == null && secondString == null) return true;

        if (firstString == null || secondString == null) {
            return false;
        }

        return firstString.trim().toLowerCase().equals(secondString.trim().toLowerCase());
    }

    public static String repeat(String string, int repetitions) {
        // Starts from repetitions zero-valued chars and replaces matches of the decoded target
        // with string, so the result depends on that target matching those chars. A negative count
        // throws NegativeArraySizeException.
        return new String(new char[repetitions]).replace(ElapsedTimer.decode(""), string);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static byte[] toBytes(String str) {
        return str.getBytes(charset);
    }

    /**
     * Blank names, or names where the searched separator is absent, give "" rather than null.
     * Otherwise the text from one character after the found index is returned lowercased.
     * detectComposite searches with indexOf from the start; without it, lastIndexOf is used.
     */
    public static String getExtension(String fileName, boolean detectComposite) {
        if (StringUtils.isBlank(fileName)) {
            return "";
        }

        int dotIndex;
        if (detectComposite) {
            dotIndex = fileName.indexOf(ElapsedTimer.decode(""));
        } else {
            dotIndex = fileName.lastIndexOf(LogEntry.decode(""));
        }

        if (dotIndex < 0) {
            return "";
        }

        return fileName.substring(dotIndex + 1).toLowerCase();
    }

    /**
     * Null and empty strings are returned unchanged; any other string loses exactly its final
     * char.
     */
    public static String removeLastChar(String str) {
        if (str == null || str.length() <= 0) return str;
        return str.substring(0, str.length() - 1);
    }

    /**
     * Unlike digestHex, null bytes are not guarded here. Each byte's hex text has a decoded prefix
     * prepended while it is shorter than two characters.
     */
    public static String digestHexPadded(byte[] bytes) throws Exception {
        MessageDigest digest = MessageDigest.getInstance(ElapsedTimer.decode(""));
        digest.update(bytes);
        bytes = digest.digest();
        StringBuilder hex = new StringBuilder(bytes.length * 4);
        for (byte b : bytes) {
            String h = Integer.toHexString(b & 0xFF);
            while (h.length() < 2) {
                h = LogEntry.decode("") + h;
            }
            hex.append(h);
        }
        return hex.toString();
    }

    /**
     * Returns the text before the first separator. Returns null for blank names, when the
     * separator is missing (index -1), and when it sits at index 0, so a name that starts with the
     * separator has no root.
     */
    public static String getRootName(String name) {
        if (StringUtils.isBlank(name)) {
            return null;
        }

        int dotIndex = name.indexOf(ElapsedTimer.decode(""));
        if (dotIndex < 1) {
            return null;
        }

        return name.substring(0, dotIndex);
    }

    /**
     * trim removes every char up to U+0020, so strings made only of control characters also count
     * as blank.
     */
    public static boolean isBlank(String value) {
        return value == null || value.length() == 0 || value.trim().length() == 0;
    }

    /**
     * Any CharSequence, for example a StringBuilder, is checked through its toString value.
     */
    public static boolean isNullOrBlank(CharSequence str) {
        return str == null || isBlank(str.toString());
    }

    public static String formatDate(Date date) {
        // A new formatter is built on each call, so calls share no formatter state. The pattern
        // and time zone both come from decoded strings, and the English locale fixes month and day
        // names.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ElapsedTimer.decode(""), Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(LogEntry.decode("")));

        return simpleDateFormat.format(date);
    }

    /**
     * Compares exactly with getExtensionWithoutZip. A null fileName throws, because replace is
     * called on it.
     */
    public static boolean isExtensionWithoutZip(String fileName, String extension) {
        String fileExtension = getExtensionWithoutZip(fileName);
        return fileExtension.equals(extension);
    }

    /**
     * Removes every occurrence of the formatted zip fragment, then takes the composite extension,
     * searching for the separator from the start of the name.
     */
    public static String getExtensionWithoutZip(String fileName) {
        String zipPart = String.format(LogEntry.decode(""), "zip");
        fileName = fileName.replace(zipPart, "");

        return getExtension(fileName, true);
    }

    /**
     * Adds shift to each char code, wrapping within 16 bits because of the char cast; for example,
     * shift 1 turns "ab" into "bc". A zero shift or blank input returns the input as is.
     */
    public static String shiftChars(String me, int shift) {
        if (shift == 0 || isBlank(me)) return me;
        final int length = me.length();
        CharBuffer buffer = CharBuffer.allocate(length);
        for (int i = 0; i < length; i++) {
            buffer.put((char) (me.charAt(i) + shift));
        }
        // Rewinding resets the position to 0. Without it, toString would read from the end and
        // return "". The Buffer cast binds the call to Buffer.rewind.
        me = ((Buffer) buffer).rewind().toString();
        return me;
    }

    public static String joinIterable(Iterable<?> data, String delimiter) {
        // iterator() is requested here to test for emptiness and again inside TextUtils.join. A
        // null or empty iterable returns null.
        if (data == null || !data.iterator().hasNext()) return null;
        return TextUtils.join(delimiter, data);
    }
}
