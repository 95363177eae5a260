/*
 * Chooses how many minutes before cache expiration a warning should start, picking from a list of
 * candidate intervals, and stores the choice in OfflineCachePrefs. Construction resets the stored
 * period to the list's first entry, or to -1 when the list is empty.
 */
package app.offline3;

import java.util.Date;
import java.util.List;
import javax.inject.Provider;

public class CacheIntervalScheduler {
    private OfflineCachePrefs cache;
    private Provider<Date> clock;
    private List<Integer> intervalsMinutes;

    CacheIntervalScheduler(OfflineCachePrefs offlineCachePrefs, Provider<Date> provider, List<Integer> list) {
        this.cache = offlineCachePrefs;
        this.clock = provider;
        this.intervalsMinutes = list;
        initInterval();
    }

    private Date subtractMinutes(Date date, int i) {
        return new Date(date.getTime() - i * 60000);
    }

    /**
     * Returns the first interval, in list order, whose warning window has not opened yet. Example:
     * expiry 12:00 with intervals [60, 15] gives 60 at 10:30, 15 at 11:30 and -1 at 11:50.
     */
    private int findExpiringInterval() {
        Date expirationDate = this.cache.getExpirationDate();
        if (expirationDate == null) {
            return -1;
        }
        Date date = this.clock.get();
        for (Integer num : this.intervalsMinutes) {
            if (date.before(subtractMinutes(expirationDate, num.intValue()))) {
                return num.intValue();
            }
        }
        return -1;
    }

    void applyExpiringInterval() {
        this.cache.setWarningPeriodMinutes(findExpiringInterval());
    }

    void initInterval() {
        if (!this.intervalsMinutes.isEmpty()) {
            this.cache.setWarningPeriodMinutes(this.intervalsMinutes.get(0).intValue());
        } else {
            this.cache.setWarningPeriodMinutes(-1);
        }
    }

    boolean isExpired() {
        Date expirationDate = this.cache.getExpirationDate();
        int warningPeriodMinutes = this.cache.getWarningPeriodMinutes();
        // With no expiry date or a -1 period there is no warning, so this reports false.
        if (expirationDate == null || warningPeriodMinutes == -1) {
            return false;
        }
        return new Date().after(subtractMinutes(expirationDate, warningPeriodMinutes));
    }
}
