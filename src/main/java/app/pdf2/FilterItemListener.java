package app.pdf2;

/**
 * Told which item of a list the user tapped.
 */
public interface FilterItemListener<T> {
    void onFilterItemClicked(T item);
}
