/*
 * Singleton exposing RefreshState.Initial.INSTANCE as the default value; every call returns that
 * same object.
 */
package properties;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    private static final RefreshState.Initial DEFAULT_VALUE = RefreshState.Initial.INSTANCE;

    private Defaults() {
    }

    public final RefreshState.Initial getDefaultValue() {
        return DEFAULT_VALUE;
    }
}
