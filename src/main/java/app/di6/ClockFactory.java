/*
 * Supplies a CompositeDisposable from DefaultsModule.provideDefaults, which takes no arguments, so
 * the class holds no state and each get() calls that method again.
 */
package app.di6;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
public final class ClockFactory implements Factory<CompositeDisposable> {

    public static CompositeDisposable provideClock() {
        return Preconditions.checkNotNullFromProvides(DefaultsModule.provideDefaults());
    }

    @Override
    public CompositeDisposable get() {
        return provideClock();
    }
}
