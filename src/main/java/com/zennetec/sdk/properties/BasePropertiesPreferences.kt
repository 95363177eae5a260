/*
 * Base for preference stores that save one properties object as separate keys, one per enum
 * constant, and announce which keys changed. saveProperties defers the work to a Completable. When
 * it runs, applyProperties clears the store for null input. Otherwise it calls the subclass's
 * saveProperty for each constant, and saveProperty calls storeValue, which dispatches by type to
 * helpers that write only when the stored value differs. The changed constants are collected and
 * published once on changes.
 */
package com.zennetec.sdk.properties

import android.text.TextUtils
import app.storage.PreferencesProvider
import app.util.PreferencesStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

internal abstract class BasePropertiesPreferences<Properties, PropertyEnum : Enum<PropertyEnum>>(
  preferenceProvider: PreferencesProvider,
  /**
   * Class of the enum whose constants are used to save [Properties].
   */
  private val enumClass: Class<PropertyEnum>,
) : PreferencesStore(preferenceProvider) {

  /**
   * Subscribers see only events emitted after they subscribe, delivered on whatever thread runs
   * saveProperties.
   */
  private val changesSubject: Subject<PropertiesEvent<PropertyEnum>> =
      PublishSubject.create()

  internal val changes: Observable<PropertiesEvent<PropertyEnum>>
    get() = changesSubject

  private fun updateString(key: String, value: String?): Boolean {

    val changed = !TextUtils.equals(preferences.getString(key, ""), value)
    if (changed) {
      // Empty values remove the key instead of storing it.
      if (TextUtils.isEmpty(value))
        remove(key)
      else
        putString(key, value)
    }
    return changed
  }

  private fun updateBoolean(key: String, value: Boolean): Boolean {
    // Writes when the key is absent even if the value is false, so the first save of false is
    // stored and reported. After that, only a different value counts as a change.
    if (!preferences.contains(key) || value != preferences.getBoolean(key, false)) {
      putBoolean(key, value)
      return true
    }
    return false
  }

  private fun updateLong(key: String?, value: Long): Boolean {
    // -1 stands for absent. A missing key reads as -1, and storing -1 removes the key. For
    // example, saving -1 over 5 removes the key and reports a change, while saving -1 when the key
    // is absent does nothing.
    val changed = value != preferences.getLong(key, -1)
    if (changed) {
      if (value == -1L) {
        remove(key)
      } else {
        putLong(key, value)
      }
    }
    return changed
  }

  private fun applyProperties(properties: Properties?) {
    // Null input calls clear() and emits no change event.
    if (properties == null) {
      clear()
      return
    }

    val changedProps = ArrayList<PropertyEnum>()
    // Each constant is saved in declaration order, and every constant is tried even after an
    // earlier one reports a change.
    enumClass.enumConstants?.forEach { propertyEnum ->
      if (saveProperty(propertyEnum, properties)) {
        changedProps.add(propertyEnum)
      }
    }

    // At most one event is emitted per save, listing only the constants that changed.
    if (changedProps.size > 0) {
      changesSubject.onNext(PropertiesEvent(changedProps))
    }
  }


  /**
   * Set the value of [propertyEnum] using the supplied [properties] as the backing store.
   *
   * @return true if the value was changed. false otherwise.
   */
  protected abstract fun saveProperty(propertyEnum: PropertyEnum, properties: Properties): Boolean

  /**
   * Dispatches by runtime type. Any other type, including null, logs an error, removes the key and
   * is always reported as changed.
   */
  protected fun storeValue(prop: String, o: Any?): Boolean {
    if (o is Long) return updateLong(prop, o)
    if (o is Boolean) return updateBoolean(prop, o)
    if (o is String) return updateString(prop, o)

    Timber.e("Unknown object type for %s! Removing...", prop)
    remove(prop)
    return true

  }

  /**
   * Nothing is written until the Completable is subscribed. It runs on the subscriber's scheduler,
   * and an exception from saveProperty arrives as onError.
   */
  internal fun saveProperties(properties: Properties?): Completable =
      Completable.fromAction { applyProperties(properties) }
}
