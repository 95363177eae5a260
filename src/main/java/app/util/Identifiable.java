/*
 * Gives an object a string identifier, exposed through getId.
 */
package app.util;

public interface Identifiable {
    String getId();
}
