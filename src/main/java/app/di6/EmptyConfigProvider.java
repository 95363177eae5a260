/*
 * A stateless ConfigProvider with a single shared INSTANCE; the private constructor blocks any
 * other instance.
 */
package app.di6;

import app.core.ConfigProvider;

public final class EmptyConfigProvider implements ConfigProvider {
    public static final EmptyConfigProvider INSTANCE = new EmptyConfigProvider();

    private EmptyConfigProvider() {
    }
}
