/*
 * Walks an object array from index zero to its end, returning each element once, in order, through
 * the Iterator contract.
 */
package com.zennetec.analytics.internal.utils;

import java.util.Iterator;

final class ArrayIterator implements Iterator<Object> {
    final Object[] array;
    private int index;
    ArrayIterator(Object[] array) { this.array = array; index = 0; }
    public boolean hasNext() { return index < array.length; }
    public Object next() { return array[index++]; }
}
