/*
 * Extends Pair and also keeps first and second in its own final fields, which getFirst and
 * getSecond return.
 */
package app.util;

import androidx.core.util.Pair;

public final class TypedPair<T, W> extends Pair<T,W> {
	private final T first;
	private final W second;

	public TypedPair(T first, W second) {
		super(first, second);
		this.first = first;
		this.second = second;
	}

	public final W getSecond() {
		return second;
	}

	public final T getFirst() {
		return first;
	}
}
