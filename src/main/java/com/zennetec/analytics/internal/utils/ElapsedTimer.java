/*
 * Measures wall-clock time since construction or the last restart. It answers whether a minimum
 * span has passed or whether the elapsed time lies within a tolerance of a target, and it also
 * carries a static string decoder.
 */
package com.zennetec.analytics.internal.utils;

public final class ElapsedTimer {

  private long startMillis;

  public ElapsedTimer() {
    startMillis = System.currentTimeMillis();
  }

  public boolean isWithinTolerance(long intervalMillis, long deltaMillis) {
    long elapsed = System.currentTimeMillis() - startMillis;
    // Example: with 1000 ms elapsed, interval 900 and delta 150, the gap is 100, which is within
    // 150, so this returns true; with 1200 ms elapsed the gap is 300, so it returns false.
    return (Math.abs(elapsed - intervalMillis) <= deltaMillis);
  }

  public long elapsedMillis() {
    return System.currentTimeMillis() - startMillis;
  }

  public void restart() {
    startMillis = System.currentTimeMillis();
  }

  public boolean hasElapsed(long minMillis) {
    return (System.currentTimeMillis() - startMillis >= minMillis);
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
      // Characters at an even distance from the end are XORed with 0x28 and the ones just before
      // them with 5. For length 3, indices 2 and 0 use 0x28 and index 1 uses 5.
      chars[index] = (char) (current ^ 0x28);
      if (previous < 0) {
        break;
      }
      index = previous - 1;
      chars[previous] = (char) (text.charAt(previous) ^ 5);
    }
    return new String(chars);
  }
}
