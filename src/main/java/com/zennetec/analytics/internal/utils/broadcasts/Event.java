/*
 * Marks a broadcast event with the elapsed-realtime timestamp and the thread name taken at
 * construction, and orders events by that timestamp. A bus must be set on the package-private bus
 * field before post or isDelivered, which otherwise throw IllegalStateException. post hands the
 * event to that bus as a sticky post.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import com.zennetec.analytics.internal.utils.DeviceUtils;
import com.zennetec.analytics.internal.utils.RegexUtils;
import com.zennetec.analytics.internal.utils.ViewReflection;

public class Event implements Comparable<Event> {
  public static final Stickiness STICKINESS = Stickiness.NONE;
  private final long timestamp = DeviceUtils.getElapsedRealtime();
  private final String threadName = Thread.currentThread().getName();
  private int count;
  boolean delivered;
  EventBus bus;

  @Override
  public int compareTo(Event another) {
    return Long.compare(timestamp, another.timestamp);
  }

  public String getThreadName() {
    return threadName;
  }

  void setCount(int count) {
    this.count = count;
  }

  /**
   * @return {@code true} when the count reaches zero
   */
  synchronized boolean decrementCount() {
    // Starting from a count of 2, the calls return false and then true. Further calls drop below
    // zero and return false.
    return --count == 0;
  }

  public boolean isDelivered() {
    if (bus == null) throw new IllegalStateException(ViewReflection.decodeString(""));
    return delivered;
  }

  public void post() {
    if (bus == null) throw new IllegalStateException(RegexUtils.decode(""));
    bus.postSticky(this);
  }

  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public String toString() {
    String s = super.toString();
    // Keeps only the text after the last dot, so com.a.Foo@1f becomes Foo@1f.
    return s.substring(s.lastIndexOf('.') + 1);
  }
}
