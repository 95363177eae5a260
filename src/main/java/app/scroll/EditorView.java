package app.scroll;

/**
 * Interface used for text editor views.
 *
 * @param <T> The type of item bound to the view.
 */
public interface EditorView<T> {

    void startEditing();

    void stopEditing();

    void bindItem(T item);

    int getEditTextSelectionEnd();

    /**
     * Pairs with getEditTextSelectionEnd; it takes only an end offset.
     */
    void setEditTextSelection(int selectionEnd);
}
