/*
 * Gives WebView JavaScript static entry points, each marked with JavascriptInterface, and forwards
 * them to SNAnalytics. Most methods pass their arguments through unchanged. For events that carry
 * parameters, the JSON text is first parsed into a map. WebViewInjector registers an instance of
 * this class on a WebView.
 */
package com.zennetec.analytics;

import android.webkit.JavascriptInterface;

import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.internal.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class SNAnalyticsJavascriptInterface
{
    @JavascriptInterface
    public static void addEvent( String name )
    {
        // No parameters to parse, so this calls SNAnalytics directly.
        SNAnalytics.addEvent( name );
    }

    @JavascriptInterface
    public static void addEvent( String name, String parameters )
    {
        // The two-argument form sends a null category.
        sendAddEvent( name, parameters, null );
    }

    @JavascriptInterface
    public static void addEvent( String name, String parameters, String category )
    {
        sendAddEvent( name, parameters, category );
    }

    @JavascriptInterface
    public static void addScreenAction( String action )
    {
        SNAnalytics.addScreenAction(action);
    }

    @JavascriptInterface
    public static String generate3rdPartyId(String id, boolean floating)
    {
        return SNAnalytics.generate3rdPartyId(id, floating);
    }

    @JavascriptInterface
    public static void set3rdPartyId(String vendor, String id, boolean floating)
    {
        SNAnalytics.set3rdPartyId(vendor, id, floating);
    }

    @JavascriptInterface
    public static void setLocation(double dLatitude, double dLongitude, float fAccuracy, float fAltitude)
    {
        SNAnalytics.setLocation(dLatitude, dLongitude, fAccuracy, fAltitude);
    }

    @JavascriptInterface
    public static void setLocationDescription(String description)
    {
        SNAnalytics.setLocationDescription(description);
    }

    @JavascriptInterface
    public static void startScreen( String location )
    {
        SNAnalytics.startScreen( location );
    }

    @JavascriptInterface
    public static void setUserId( String userId )
    {
        SNAnalytics.setUserId( userId );
    }

    private static void sendAddEvent( String name, String parameters, String category )
    {
        try
        {
            // parameters must be the text of a JSON object. When parsing fails, only a warning is
            // logged and the event is not sent.
            SNAnalytics.addEvent( name, JsonUtils.jsonToMap( new JSONObject( parameters ) ), category );
        }
        catch( JSONException e )
        {
            Logger.logWithPriority( Logger.LEVEL_WARN, "Cannot deserialize event's json parameters" );
        }
    }
}
