/*
 * Exposes a mutable long timestamp that TimestampComparator reads to order items.
 */
package app.util;

public interface TimestampedItem {
    long getTimestamp();
    void setTimestamp(long timestamp);
}
