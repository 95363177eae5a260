/*
 * Edits the map owned by a JsonSharedPreferences directly, with no buffer of pending changes. Each
 * put, remove and clear takes effect at once. Both apply and commit write synchronously, turning
 * the whole map into one JSON object and saving its bytes under JsonSharedPreferences.FILE_NAME.
 */
package com.zennetec.analytics;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zennetec.analytics.internal.layers.network.ServerSettings;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.StringUtils;

import java.io.IOException;
import java.util.Set;

import org.json.JSONObject;

final class PreferencesEditor implements SharedPreferences.Editor
{
    final JsonSharedPreferences preferences;

    PreferencesEditor(JsonSharedPreferences preferences)
    {
        this.preferences = preferences;
    }

    /**
     * Locks the same map that the load locks, so the JSON snapshot is not taken in the middle of a
     * load. Returns true after saveBytes succeeds. An IOException is logged and gives false.
     */
    private boolean commitToStore()
    {
        try
        {
            synchronized( preferences.values )
            {
                preferences.store.saveBytes(
                        JsonSharedPreferences.FILE_NAME,
                        StringUtils.toBytes(new JSONObject( preferences.values ).toString()) );
                return true;
            }
        }
        catch( IOException e )
        {
            AnalyticsLog.logException( e, ServerSettings.unscramble("") );
        }

        return false;
    }

    //==========================================================
    //Editor implementation:
    //==========================================================

    @Override
    public void apply()
    {
        // Unlike Android's asynchronous apply, this saves on the calling thread and ignores the
        // result.
        commitToStore();
    }


    //----------------------------------------------------------
    @Override
    public Editor clear()
    {
        // Empties the map immediately instead of waiting for a commit, so later getters already
        // see no keys.
        preferences.values.clear();

        return this;
    }


    //----------------------------------------------------------
    @Override
    public boolean commit()
    {
        // Gives the caller the save result: true after a successful write, false after a logged
        // IOException.
        return commitToStore();
    }


    //----------------------------------------------------------
    @Override
    public Editor putBoolean( String key, boolean value )
    {
        // Stores the boxed value, which getBoolean casts back. The same holds for the other typed
        // puts.
        preferences.values.put( key, value );

        return this;
    }


    //----------------------------------------------------------
    @Override
    public Editor putFloat( String key, float value )
    {
        preferences.values.put( key, value );

        return this;
    }


    //----------------------------------------------------------
    @Override
    public Editor putInt( String key, int value )
    {
        preferences.values.put( key, value );

        return this;
    }


    //----------------------------------------------------------
    @Override
    public Editor putLong( String key, long value )
    {
        preferences.values.put( key, value );

        return this;
    }


    //----------------------------------------------------------
    @Override
    public Editor putString( String key, String value )
    {
        // A null value removes the key, because the backing ConcurrentHashMap would throw on a
        // null value.
        if( value == null )
        {
            remove( key );
        }
        else
        {
            preferences.values.put( key, value );
        }

        return this;
    }


    //----------------------------------------------------------
    @Override
    public Editor putStringSet( String key, Set< String > values )
    {
        // The set is stored by the reference it was given. A null set removes the key for the same
        // reason as in putString.
        if( values == null )
        {
            remove( key );
        }
        else
        {
            preferences.values.put( key, values );
        }

        return this;
    }


    //----------------------------------------------------------
    @Override
    public Editor remove( String key )
    {
        preferences.values.remove( key );

        return this;
    }
}
