package com.zennetec.analytics.internal.layers.lifecycle.users;

import androidx.annotation.NonNull;

import java.util.Map;

import org.json.JSONException;

/**
 * A store of user attributes.
 */
public interface UserStore {

  /**
   * Returns an unmodifiable view of the user attributes
   * @return an unmodifiable view of the user attributes
   */
  @NonNull
  Map<String, Object> getAttributes();

  /**
   * Add map entries to the user store
   * @param values user values to add
   * @throws JSONException on JSON errors
   */
  void addAll(@NonNull Map<String, Object> values) throws JSONException;

  /**
   * Add value to attribute
   * @param key attribute
   * @param value to be added
   * @throws JSONException on JSON errors
   */
  void addValue(@NonNull String key, @NonNull String value) throws JSONException;

  /**
   * Increment numeric attributes
   * @param key to increment
   * @param amount to increment by
   * @throws JSONException if value cannot be coerced to double
   */
  void increment(@NonNull String key, double amount) throws JSONException;
}
