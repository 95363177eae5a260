/*
 * Single-method callback that hands a URL string to its implementer.
 */
package callback;

public interface UrlCallback {

    void onUrlSelected(String url);
}
