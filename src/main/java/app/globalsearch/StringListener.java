/*
 * Callback for a text being selected, submitted or removed.
 */
package app.globalsearch;

public interface StringListener {
    void onTextSelected(String text);
    void onTextSubmitted(String text);
    void onTextRemoved(String text);
}
