/*
 * Groups three data-binding integer counters for pending, completed and failed counts. Each starts
 * at zero and notifies bound views when set.
 */
package app.offline4;

import androidx.databinding.ObservableInt;

public class ObservableCacheCounters {
    public final ObservableInt pendingCount = new ObservableInt();
    public final ObservableInt completedCount = new ObservableInt();
    public final ObservableInt failedCount = new ObservableInt();
}
