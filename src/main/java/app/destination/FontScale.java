/*
 * Named text-size multipliers; getScale returns the factor, from 0.85 for Small up to 1.3 for
 * Largest.
 */
package app.destination;

public enum FontScale {
    Small(0.85f),
    Default(1.0f),
    Large(1.15f),
    Largest(1.3f);

    private final float value;

    FontScale(float scale) {
        this.value = scale;
    }

    public final float getScale() {
        return value;
    }
}
