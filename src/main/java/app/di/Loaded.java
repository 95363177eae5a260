/*
 * Singleton loaded state of ParamsScreenBase; the private constructor leaves INSTANCE as the only
 * one.
 */
package app.di;

public final class Loaded extends ParamsScreenBase {
    public final static Loaded INSTANCE = new Loaded();

    private Loaded() {
        super();
    }
}
