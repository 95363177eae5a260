/*
 * Supplies a new, empty CompositeDisposable on every call.
 */
package app.di6;

import io.reactivex.disposables.CompositeDisposable;

public abstract class DefaultsModule {
    static CompositeDisposable provideDefaults() {
        return new CompositeDisposable();
    }
}
