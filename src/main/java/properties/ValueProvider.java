/*
 * Exposes the current RefreshConfig as a plain synchronous getter.
 */
package properties;

public interface ValueProvider {
    RefreshConfig getValue();
}
