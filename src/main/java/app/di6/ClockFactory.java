package app.di6;

/**
 * Has no fields or create(). Every get() calls DefaultsModule.provideDefaults again.
 */
public final class ClockFactory implements mn.e<zn.b> {

    public static zn.b provideClock() {
        return mn.j.f(DefaultsModule.provideDefaults());
    }

    @Override
    public zn.b get() {
        return provideClock();
    }
}
