/*
 * Holds two strings and carries them through an Android Parcel: writeToParcel writes first and
 * then second, and CREATOR reads them back in that same order, so the two sides must change
 * together. Equality and hashing use both values, so two pairs with the same label but different
 * second values are different.
 */
package com.zennetec.sdk.utils.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A pair of texts that can be put in a Parcel: the value shown (first) and its id (second).
 */
public class Pair<F extends String, S extends String> implements Parcelable {
    private final F first;
    private final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    /**
     * The text shown for the pair, which is its first value.
     */
    public String getLabel() {
        return first;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof matches a Pair of any type arguments, since generics are erased at runtime.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) o;
        // Objects.equals counts two nulls as equal, so two pairs of nulls are equal.
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "Pair{" + first + ", " + second + "}";
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
    }

    public static final Creator<Pair<String, String>> CREATOR = new Creator<Pair<String, String>>() {
        @Override
        public Pair<String, String> createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills first and the
            // second fills second, matching the write order.
            return new Pair<>(in.readString(), in.readString());
        }

        @Override
        public Pair<String, String>[] newArray(int size) {
            // A generic array can't be created directly, so a raw Pair array is made and cast
            // unchecked.
            @SuppressWarnings("unchecked")
            Pair<String, String>[] array = new Pair[size];
            return array;
        }
    };
}
