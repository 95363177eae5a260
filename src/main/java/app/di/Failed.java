/*
 * Singleton failed state of ParamsScreenBase; the private constructor leaves INSTANCE as the only
 * one.
 */
package app.di;

public final class Failed extends ParamsScreenBase {
    public final static Failed INSTANCE = new Failed();

    private Failed() {
        super();
    }
}
