/*
 * Holds one debug log message with its level and two times, and turns it into a formatted line.
 * formatLine picks the time to print, then fills a pattern from ThirdPartyIds.decode with an
 * optional prefix, that time, the level's value and the message after two substitutions. decode is
 * a standalone helper for XOR-masked strings.
 */
package com.zennetec.analytics;

import com.zennetec.analytics.internal.layers.store.SessionReporter;
import com.zennetec.analytics.internal.utils.ThirdPartyIds;
import com.zennetec.analytics.internal.utils.observables.Observable;

/**
 * Represents a single (debug) log entry.
 */
public final class LogEntry
{
    private String message;
    private SNAnalyticsLogLevel level;
    private long timestamp;
    /**
     * Used only when timestamp is negative, to compute a time relative to the session start.
     */
    private long startTime;

    public LogEntry( String s, SNAnalyticsLogLevel snAnalyticsLogLevel, long timestamp, long startTime )
    {
        message = s;
        level = snAnalyticsLogLevel;
        this.startTime = startTime;
        this.timestamp = timestamp;
    }

    /**
     * Returns a single formatted line for this entry.
     * @param fullLog True to add the extra prefix to the line.
     */
    public String formatLine( boolean fullLog )
    {
        long timestampToUse = timestamp;
        // A negative timestamp means none was given. Example: with startTime 5000 and a session
        // start of 3000, the line shows 2000.
        if( timestampToUse < 0 )
        {
            timestampToUse = startTime - SessionReporter.getInstance().getSessionStartTime();
        }
        // The prefix is an empty string unless fullLog is true. Both replacement pairs come from
        // decoded constants.
        return String.format(ThirdPartyIds.decode(""),
                fullLog ? Observable.decode("") : "", timestampToUse, level.getValue(),
                message
                .replace( ThirdPartyIds.decode(""), Observable.decode("") )
                .replace( ThirdPartyIds.decode(""), Observable.decode("") ) );
    }

    /**
     * Decodes a string masked with two alternating XOR keys, working from the last character.
     */
    public static String decode( Object encoded )
    {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int i = length - 1;
        // Walks from the end in pairs. For length 3, index 2 uses 0x2e, index 1 uses 0x59 and
        // index 0 uses 0x2e. An empty input returns an empty string.
        while( i >= 0 )
        {
            char current = text.charAt( i );
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x2e);
            if( previous < 0 )
            {
                break;
            }
            i = previous - 1;
            chars[previous] = (char) (text.charAt( previous ) ^ 0x59);
        }
        return new String( chars );
    }
}
//======================================================================
