package app.schedule

import app.storage.PreferencesProvider
import app.util.PreferencesStore
import com.google.gson.Gson
import com.zennetec.sdk.rest.responces.AgentDailySchedule
import com.zennetec.sdk.rest.responces.AgentSchedule
import timber.log.Timber

/**
 * Class handeling agent scheduleManager preferences
 */
class AgentSchedulePreferences(
  private val gson: Gson,
  preferenceProvider: PreferencesProvider
) : PreferencesStore(preferenceProvider) {

  /**
   * Reads current agent schedule.
   *
   * @return agent's schedule or null if not found
   */
  fun readSchedule(): AgentSchedule? {
    // Missing, empty or unparsable JSON all read as no schedule. Parse errors are logged, not
    // thrown.
    val gsonString = preferences.getString(KEY_AGENT_SCHEDULE, null) ?: return null
    if (gsonString.isEmpty()) return null
    return try {
      gson.fromJson(gsonString, AgentSchedule::class.java)
    } catch (ex: Exception) {
      Timber.e(ex)
      null
    }
  }

  /**
   * Persist new agent's list
   *
   * @param schedules new agent's schedule
   */
  fun saveSchedules(schedules: List<AgentDailySchedule>?) {
    // A null or empty list calls clear() instead of storing an empty schedule.
    if (schedules == null || schedules.isEmpty()) {
      clear()
      return
    }
    putString(KEY_AGENT_SCHEDULE, gson.toJson(AgentSchedule(schedules)))
  }

  /**
   * The same string serves as both the preferences name and the entry key.
   */
  override fun getPreferencesName(): String = KEY_AGENT_SCHEDULE

  companion object {
    private const val KEY_AGENT_SCHEDULE = "AgentSchedule"
  }
}
