/*
 * Single-method source whose fetch returns an untyped Object.
 */
package app.repository;

public interface Fetcher {
    Object fetch();
}
