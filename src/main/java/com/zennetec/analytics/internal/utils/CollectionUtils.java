/*
 * Static helpers that build new lists, sets and arrays from existing ones by filtering, mapping
 * through a Converter, appending, copying and joining. Each method returns a fresh container and
 * leaves its input unchanged, except mapArray, which writes into the caller's out array.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.utils.functional.Predicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {

  public static List<Short> toShortList(short[] ary) {
    // A null array maps to null, not to an empty list.
    if (ary == null) {
      return null;
    }

    ArrayList<Short> result = new ArrayList<>(ary.length);
    for (short s : ary) {
      result.add(s);
    }

    return result;
  }

  public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
    int size = list.size();
    ArrayList<T> ary = new ArrayList<>(size);
    for (int i = 0; i < size; ++i) {
      T item = list.get(i);
      if (predicate.test(item)) {
        ary.add(item);
      }
    }

    // The list is sized for every input item up front, then trimmed to the number the predicate
    // kept.
    ary.trimToSize();
    return ary;
  }

  public static <T> List<T> appendAll(List<T> list, T... toAdd) {
    ArrayList<T> copy = new ArrayList<>();
    copy.addAll(list);

    // The toAdd elements go after all of list's elements, in argument order.
    for (T each : toAdd) {
      copy.add(each);
    }

    return copy;
  }

  public static <T> List<T> copyList(List<T> list) {
    List<T> result = new ArrayList<>(list.size());
    for (T item : list) {
      result.add(item);
    }

    return result;
  }

  public static <T> Set<T> copySet(Set<T> set) {
    // The result is a HashSet, so any ordering of the source set is lost.
    Set<T> result = new HashSet<>();
    for (T item : set) {
      result.add(item);
    }

    return result;
  }

  public static <From, To> List<To> mapList(List<From> ary, Converter<From, To> conv) {
    List<To> result = new ArrayList<>(ary.size());
    for (From item : ary) {
      To mapped = conv.convert(item);
      result.add(mapped);
    }

    return result;
  }

  /**
   * out must be at least as long as ary. Slots past ary.length keep their old values, and a
   * shorter out throws ArrayIndexOutOfBoundsException.
   */
  public static <From, To> To[] mapArray(From[] ary, To[] out, Converter<From, To> conv) {
    for (int i = 0; i < ary.length; ++i) {
      From item = ary[i];
      To mapped = conv.convert(item);
      out[i] = mapped;
    }

    return out;
  }

  public static Object[] concat(Object[] first, Object... rest) {
    // Varargs gathers rest into an array, so concat(a, x, y) joins a with {x, y}.
    return joinArrays(first, rest);
  }

  public static Object[] joinArrays(Object[] first, Object[] second) {
    int firstLen = first.length;
    int secondLen = second.length;
    // Example: a first array of length 2 and a second of length 3 give a 5-element array, with
    // first at 0-1 and second at 2-4.
    Object[] joined = new Object[firstLen + secondLen];
    System.arraycopy(first, 0, joined, 0, firstLen);
    System.arraycopy(second, 0, joined, firstLen, secondLen);

    return joined;
  }

  public static <T> Iterator<T> iteratorOf(T[] ary) {
    return (Iterator<T>) new ArrayIterator(ary);
  }
}
