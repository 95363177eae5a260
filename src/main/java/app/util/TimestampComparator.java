/*
 * Orders timestamped items by ascending timestamp; Long.compare avoids the overflow that
 * subtracting timestamps could cause.
 */
package app.util;

import java.util.Comparator;

public class TimestampComparator implements Comparator<TimestampedItem> {

    @Override
    public int compare(TimestampedItem o1, TimestampedItem o2) {
        return Long.compare(o1.getTimestamp(), o2.getTimestamp());
    }
}
