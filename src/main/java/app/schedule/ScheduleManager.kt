package app.schedule

import app.util.Clock
import com.zennetec.sdk.rest.responces.AgentDailySchedule

/**
 * Class for managing [com.zennetec.sdk.rest.responces.AgentSchedule]
 */
class ScheduleManager(
  private val preferences: AgentSchedulePreferences,
  private var currentTimeMillisProvider: Clock
) {

  // Two hours
  private val cacheDurationMillis = 7_200_000L

  /**
   * Timestamp of the stored schedule
   *
   * @return timestamp or null if no schedule is stored
   */
  val cachedTimestamp: Long?
    get() = preferences.readSchedule()?.timestamp

  /**
   * Determines if current schedule is outdated
   *
   * @return true if schedule should be reloaded
   */
  val isStale: Boolean
    get() {
      val cachedTimestamp = cachedTimestamp
      val now = currentTimeMillisProvider.now()
      // Stale when nothing is stored or the timestamp is more than a day old. Stored at T, it
      // turns stale from T + 86,400,001 ms.
      return cachedTimestamp == null || cachedTimestamp < now - STALE_AFTER_MILLIS
    }

  /**
   * Persist new agent's list
   *
   * @param schedules new agent's schedules
   */
  fun saveSchedules(schedules: List<AgentDailySchedule>?) {
    preferences.saveSchedules(schedules)
  }

  /**
   * Clears agent's schedule
   */
  fun clear() {
    preferences.clear()
  }

  /**
   * Finds the agent's schedule that contains the current time or, if there is none,
   * the earliest schedule that starts later.
   *
   * @return current schedule
   */
  fun findCurrentSchedule(): AgentDailySchedule? {
    val schedule = preferences.readSchedule()
    val now = currentTimeMillisProvider.now()
    var upcoming: AgentDailySchedule? = null
    // Sorted by latest start first, so each later future schedule overwrites upcoming. This leaves
    // the earliest one after now. A missing list returns null, and null entries are dropped.
    val sorted = schedule?.schedules?.filterNotNull()?.sortedByDescending { it.start } ?: return null
    for (daily in sorted) {
      if (daily.startsAfter(now)) {
        upcoming = daily
        continue
      }
      // If several schedules contain now, the one with the latest start wins.
      if (daily.contains(now)) {
        return daily
      }
    }
    return upcoming
  }

  /**
   * Finds first agent's schedule that starts more than [cacheDurationMillis] from now.
   *
   * @return first upcoming schedule
   */
  fun findUpcomingSchedule(): AgentDailySchedule? {
    val now = currentTimeMillisProvider.now()
    // With now at 10:00, a schedule starting at 11:00 is skipped because it falls inside the
    // two-hour window.
    return findFirstStartingAfter(now + cacheDurationMillis)
  }

  /**
   * Finds next agent's schedule
   *
   * @return next upcoming schedule
   */
  fun findNextSchedule(): AgentDailySchedule? {
    val now = currentTimeMillisProvider.now()
    return findFirstStartingAfter(now)
  }

  private fun findFirstStartingAfter(timestamp: Long): AgentDailySchedule? {
    val schedule = preferences.readSchedule() ?: return null
    // Sorted ascending, so the first match is the earliest start after timestamp.
    return schedule.schedules?.filterNotNull()?.sortedBy {
      it.start
    }?.firstOrNull {
      it.startsAfter(timestamp)
    }
  }

  companion object {
    // One day
    private const val STALE_AFTER_MILLIS = 86_400_000L
  }
}
