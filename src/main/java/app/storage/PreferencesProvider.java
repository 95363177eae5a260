/*
 * Hands out SharedPreferences looked up by name; DaggerStorage exposes one through
 * getEntityRepository.
 */
package app.storage;

import android.content.SharedPreferences;

public interface PreferencesProvider {
  SharedPreferences getPreferences(String name);
}
