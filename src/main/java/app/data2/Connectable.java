/*
 * Exposes one boolean query, isConnected, for implementers to answer.
 */
package app.data2;

public interface Connectable {

    boolean isConnected();
}
