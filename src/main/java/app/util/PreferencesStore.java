/*
 * Base class for stores backed by one named SharedPreferences file. A subclass supplies the file
 * name, and the protected writers each open an editor, change one key and commit asynchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import app.storage.PreferencesProvider;

import java.io.File;
import java.util.Set;

public abstract class PreferencesStore {

    protected SharedPreferences preferences;

    /**
     * getPreferencesName runs here, before the subclass's fields are initialised. Implementations
     * must return a value that does not depend on instance fields.
     */
    public PreferencesStore(PreferencesProvider preferencesProvider) {

        this.preferences = preferencesProvider.getPreferences(getPreferencesName());
    }

    protected abstract String getPreferencesName();

    /**
     * Builds the on-disk path of a preferences file: name "settings" gives
     * <dataDir>/shared_prefs/settings.xml.
     */
    protected File getSharedPrefsFile(Context context, String fileName) {
        File dataDir = ContextCompat.getDataDir(context);
        return new File(dataDir, String.format("shared_prefs/%s.xml", fileName));
    }

    protected void remove(String key) {
        SharedPreferences.Editor currentPrefsEditor = preferences.edit();
        currentPrefsEditor.remove(key);
        currentPrefsEditor.apply();
    }

    /**
     * SharedPreferences may keep the given set, so it should not be modified after this call.
     */
    protected void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor currentPrefsEditor = preferences.edit();
        currentPrefsEditor.putStringSet(key, value);
        currentPrefsEditor.apply();
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background. A null
     * value removes the key.
     */
    protected void putString(String key, String value) {
        SharedPreferences.Editor currentPrefsEditor = preferences.edit();
        currentPrefsEditor.putString(key, value);
        currentPrefsEditor.apply();
    }

    protected void putBoolean(String key, boolean value) {
        SharedPreferences.Editor currentPrefsEditor = preferences.edit();
        currentPrefsEditor.putBoolean(key, value);
        currentPrefsEditor.apply();
    }

    protected void putInt(String key, int value) {
        SharedPreferences.Editor currentPrefsEditor = preferences.edit();
        currentPrefsEditor.putInt(key, value);
        currentPrefsEditor.apply();
    }
    protected void putLong(String key, long value) {
        SharedPreferences.Editor currentPrefsEditor = preferences.edit();
        currentPrefsEditor.putLong(key, value);
        currentPrefsEditor.apply();
    }

    /**
     * Removes every key in this store's file only.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
