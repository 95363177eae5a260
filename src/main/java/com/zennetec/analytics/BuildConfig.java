package com.zennetec.analytics;

/**
 * (Compile time) Build configuration.
 */
public final class BuildConfig
{
    @Deprecated
    public static final String PACKAGE_NAME_DEPRECATED = "com.zennetec.analytics";
    public static final String APPLICATION_ID = "com.zennetec.analytics";
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_VERSION = "4.5.0";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 450;
    public static final String VERSION_NAME = "4.5.0";

    //========================================================

    /**
     * Build type: true for debug, false for release
     */
    public static final boolean DEBUG = false;

    //========================================================

    /**
     * Decodes a string masked with two alternating XOR keys, working from the last character.
     */
    public static String decode( Object encoded )
    {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int i = length - 1;
        while( i >= 0 )
        {
            char current = text.charAt( i );
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x37);
            if( previous < 0 )
            {
                break;
            }
            i = previous - 1;
            chars[previous] = (char) (text.charAt( previous ) ^ 0x26);
        }
        return new String( chars );
    }
}
