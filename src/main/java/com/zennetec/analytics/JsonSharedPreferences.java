/*
 * Implements SharedPreferences on top of one JSON file in CacheStorage. The constructor reads that
 * file into a concurrent map. Every getter answers from the map, and a single shared
 * PreferencesEditor writes into the same map and saves all of it as JSON. Loading and saving both
 * lock the map, so a save cannot run in the middle of a load. Listener registration does nothing,
 * so callers never get change notifications.
 */
package com.zennetec.analytics;

import android.content.SharedPreferences;

import com.zennetec.analytics.internal.layers.store.CacheStorage;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.ElapsedTimer;
import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.internal.utils.StrictModeConfig;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

//======================================================================
public final class JsonSharedPreferences implements SharedPreferences
{
    /**
     * The format pattern comes from ElapsedTimer.decode and is filled with the two names. The same
     * name is used for loading here and for saving in PreferencesEditor.commitToStore.
     */
    public final static String FILE_NAME = String.format( ElapsedTimer.decode(""), "SNAnalytics", "json" );
    final CacheStorage store;
    /**
     * ConcurrentHashMap rejects null keys and values, which is why the editor removes a key when
     * it is given a null string or set.
     */
    final Map< String, Object > values = new ConcurrentHashMap<String, Object>();

    /**
     * One editor for the lifetime of the object. Its puts change values at once, so getters see
     * edits before any commit.
     */
    private final PreferencesEditor editor = new PreferencesEditor(this);

    //==========================================================
    public JsonSharedPreferences(CacheStorage store)
    {
        this.store = store;

        // When no file exists yet, the map simply starts empty.
        loadFromStore();
    }

    private void loadFromStore()
    {
        try
        {
            File file = store.fileFor( FILE_NAME );

            if( file.exists() )
            {
                // Locked on the map, the same lock commitToStore takes, so a save cannot serialize
                // a map that is only partly filled.
                synchronized( values )
                {
                    values.putAll(JsonUtils.jsonToMap( new JSONObject(CacheStorage.readText(file)) ));
                }
            }
        }
        catch ( JSONException exp )
        {
            // Parsing finishes before putAll, so a malformed file leaves the map empty instead of
            // partly loaded. The error is only logged.
            AnalyticsLog.logException(exp, StrictModeConfig.unscramble(""));
        }
    }

    //==========================================================
    //SharedPreferences implementation:
    //==========================================================

    @Override
    public boolean contains( String key )
    {
        return values.containsKey( key );
    }


    //----------------------------------------------------------
    @Override
    public Editor edit()
    {
        return editor;
    }


    //----------------------------------------------------------
    @Override
    public Map< String, ? > getAll()
    {
        // Returns the live map, not a copy, so changes made through it show up in every getter.
        return values;
    }


    //----------------------------------------------------------
    @Override
    public boolean getBoolean( String key, boolean defValue )
    {
        if( values.containsKey( key ) )
        {
            // Casts directly, so a value stored under another type throws ClassCastException
            // instead of returning defValue.
            return (Boolean) values.get( key );
        }

        return defValue;
    }


    //----------------------------------------------------------
    @Override
    public float getFloat( String key, float defValue )
    {
        if( values.containsKey( key ) )
        {
            return (Float) values.get( key );
        }

        return defValue;
    }


    //----------------------------------------------------------
    @Override
    public int getInt( String key, int defValue )
    {
        if( values.containsKey( key ) )
        {
            // As with the other getters, the cast must match the boxed type that was stored or
            // loaded under this key.
            return (Integer) values.get( key );
        }

        return defValue;
    }


    //----------------------------------------------------------
    @Override
    public long getLong( String key, long defValue )
    {
        if( values.containsKey( key ) )
        {
            return (Long) values.get( key );
        }

        return defValue;
    }


    //----------------------------------------------------------
    @Override
    public String getString( String key, String defValue )
    {
        if( values.containsKey( key ) )
        {
            return (String) values.get( key );
        }

        return defValue;
    }


    //----------------------------------------------------------
    @SuppressWarnings("unchecked")
    @Override
    public Set< String > getStringSet( String key, Set< String > defValues )
    {
        if( values.containsKey( key ) )
        {
            return (Set<String>) values.get( key );
        }

        return defValues;
    }


    //----------------------------------------------------------
    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {}


    //----------------------------------------------------------
    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {}



}
//======================================================================
