/*
 * Callback with one method, onComplete, that takes and returns nothing.
 */
package app.data2;

public interface CompletionListener {
    void onComplete();
}
