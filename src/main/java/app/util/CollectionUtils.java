package app.util;

import java.util.Collection;
import java.util.function.Predicate;

/**
 * Checks over the elements of a collection.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True when every element matches; an empty collection matches.
     */
    public static <T> boolean allMatch(Collection<T> items, Predicate<? super T> predicate) {
        for (T item : items) {
            if (!predicate.test(item)) {
                return false;
            }
        }
        return true;
    }
}
