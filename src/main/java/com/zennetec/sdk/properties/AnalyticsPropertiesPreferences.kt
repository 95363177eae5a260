/*
 * Persists an AnalyticsProperties object into a named preference store with one key per
 * AnalyticsProperty constant, and reads the values back through typed getters. The base class
 * walks every enum constant and calls saveProperty, which picks the matching field and hands it to
 * storeValue. The enum name is the key, so getters and saveProperty must agree on it. Keys that
 * were never saved read as false or null.
 */
package com.zennetec.sdk.properties

import app.storage.PreferencesProvider

/**
 * [BasePropertiesPreferences] implementation for analytics properties.
 */
internal class AnalyticsPropertiesPreferences(preferenceProvider: PreferencesProvider) :
    BasePropertiesPreferences<AnalyticsProperties, AnalyticsPropertiesPreferences.AnalyticsProperty>(
      preferenceProvider,
      AnalyticsPropertiesPreferences.AnalyticsProperty::class.java,
    ) {

  internal val isAnalyticsEnabled: Boolean
    get() = preferences.getBoolean(AnalyticsProperty.ANALYTICS_IS_ENABLED.name, false)

  internal val analyticsEndpointUrl: String?
    get() = preferences.getString(AnalyticsProperty.ANALYTICS_ENDPOINT_URL.name, null)

  internal val analyticsApiKey: String?
    get() = preferences.getString(AnalyticsProperty.ANALYTICS_API_KEY.name, null)

  internal val analyticsApiAuth: String?
    get() = preferences.getString(AnalyticsProperty.ANALYTICS_API_AUTH.name, null)

  internal val analyticsInstanceId: String?
    get() = preferences.getString(AnalyticsProperty.ANALYTICS_INSTANCE_ID.name, null)

  /**
   * Reads the flag that saveProperty took from the first ANDROID entry in videoSettings.
   */
  internal val isVideoRecordingEnabled: Boolean
    get() = preferences.getBoolean(AnalyticsProperty.VIDEO_RECORDING_ENABLED.name, false)

  override fun getPreferencesName(): String = "AnalyticsPropertiesPreferences"

  override fun saveProperty(propertyEnum: AnalyticsProperty, properties: AnalyticsProperties): Boolean {
    // The when is used as an expression, so it must cover every AnalyticsProperty constant, and a
    // new constant without a branch will not compile.
    val propertyValue: Any? = when (propertyEnum) {
      // A null flag is stored as false, so a Boolean always reaches storeValue and the key is
      // never removed as an unknown type.
      AnalyticsProperty.ANALYTICS_IS_ENABLED -> properties.analyticsEnabled ?: false
      // A null string matches none of storeValue's type checks, so the key is removed and the
      // property is reported as changed on every save.
      AnalyticsProperty.ANALYTICS_ENDPOINT_URL -> properties.endpointUrl
      AnalyticsProperty.ANALYTICS_API_KEY -> properties.apiKey
      AnalyticsProperty.ANALYTICS_API_AUTH -> properties.apiAuth
      AnalyticsProperty.ANALYTICS_INSTANCE_ID -> properties.instanceId
      AnalyticsProperty.VIDEO_RECORDING_ENABLED -> {
        // Takes the first non-null entry whose platform is ANDROID. A missing list, no ANDROID
        // entry or a null flag all store false. For example, [IOS:true, ANDROID:null] stores
        // false.
        properties.videoSettings?.firstOrNull { it?.platform == VideoSetting.Platform.ANDROID }?.videoRecordingEnabled
            ?: false
      }
    }

    return storeValue(propertyEnum.name, propertyValue)
  }

  fun clearPreferences() {
    // Wipes every key in this store directly and emits nothing on the base class's changes stream.
    preferences.edit().clear().apply()
  }

  companion object {}

  /**
   * Constant names are the preference keys, so renaming one makes its getter read a new, empty
   * key.
   */
  enum class AnalyticsProperty {
    ANALYTICS_IS_ENABLED,
    ANALYTICS_ENDPOINT_URL,
    ANALYTICS_API_KEY,
    ANALYTICS_API_AUTH,
    ANALYTICS_INSTANCE_ID,
    VIDEO_RECORDING_ENABLED
  }
}
