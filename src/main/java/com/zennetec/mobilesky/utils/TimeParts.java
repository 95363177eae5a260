/*
 * Splits a millisecond duration into whole hours, minutes and seconds, dropping leftover
 * milliseconds.
 */
package com.zennetec.mobilesky.utils;

class TimeParts {
  final int seconds;
  final int minutes;
  final int hours;

  TimeParts(long durationMs) {
    QuotientRemainder msStep = divideWithRemainder(durationMs, 1000);
    // Example: 3,723,456 ms gives 3723 s, then 62 min with 3 s left, then 1 h with 2 min left.
    // Negative durations give negative parts, because Java division truncates toward zero.
    QuotientRemainder secondsStep = divideWithRemainder(msStep.quotient, 60);
    this.seconds = clampToInt(secondsStep.remainder);

    QuotientRemainder minutesStep = divideWithRemainder(secondsStep.quotient, 60);
    this.minutes = clampToInt(minutesStep.remainder);
    this.hours = clampToInt(minutesStep.quotient);
  }

  private static int clampToInt(long value) {
    // Only hours can exceed int range, and values beyond it are clamped to Integer.MAX_VALUE or
    // MIN_VALUE.
    return (int) Math.max(Math.min((long) Integer.MAX_VALUE, value), (long) Integer.MIN_VALUE);
  }

  private static QuotientRemainder divideWithRemainder(long dividend, long divisor) {
    long quotient = dividend / divisor;
    long remainder = dividend % divisor;
    return new QuotientRemainder(quotient, remainder);
  }

  private static class QuotientRemainder {
    final long quotient;
    final long remainder;

    QuotientRemainder(long quotient, long reminder) {
      this.quotient = quotient;
      this.remainder = reminder;
    }
  }
}
