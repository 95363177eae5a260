/*
 * Accumulates timed samples for a labelled operation. start records a nanoTime mark, stop adds the
 * whole milliseconds since that mark to a total and counts a sample, and report logs the label,
 * the count and the average. reset clears the totals but not a pending start mark.
 */
package com.zennetec.analytics.internal.utils;

public final class PerformanceTimer {

  private String label;
  private long startNanos;
  private double totalMillis;
  private int sampleCount;

  public PerformanceTimer(String label) {
    this.label = label;
  }

  public int getSampleCount() {
    return sampleCount;
  }

  public int getAverageMillis() {
    // The integer average truncates, so 5 ms over 2 samples gives 2; -1 means no samples yet.
    return (sampleCount == 0) ? -1 : (int) (totalMillis / sampleCount);
  }

  public void reset() {
    totalMillis = 0;
    sampleCount = 0;
  }

  public void stop() {
    // A zero mark means no start is pending, so a stop without a matching start adds nothing.
    if (startNanos == 0) {
      return;
    }

    long delta = System.nanoTime() - startNanos;
    // Each sample is truncated before summing, so a 2.9 ms sample counts as 2 ms.
    long millis = delta / 1_000_000;
    startNanos = 0;
    totalMillis += millis;
    ++sampleCount;
  }

  public void start() {
    startNanos = System.nanoTime();
  }

  public void report() {
    String template = ThirdPartyIds.decode("");
    Logger.logFormatted(Logger.LEVEL_DEBUG, template, label, sampleCount, getAverageMillis());
  }

  // Reverses the XOR obfuscation of string constants, walking from the end.
  public static String decode(Object encoded) {
    String text = (String) encoded;
    int length = text.length();
    char[] chars = new char[length];
    int index = length - 1;
    while (index >= 0) {
      char current = text.charAt(index);
      int previous = index - 1;
      // Same walk as ElapsedTimer.decode, but it uses 0x66 for characters at an even distance from
      // the end and 0x7c for the ones before them.
      chars[index] = (char) (current ^ 0x66);
      if (previous < 0) {
        break;
      }
      index = previous - 1;
      chars[previous] = (char) (text.charAt(previous) ^ 0x7c);
    }
    return new String(chars);
  }
}
