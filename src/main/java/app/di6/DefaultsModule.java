package app.di6;

import zn.CompositeDisposable;

public abstract class DefaultsModule {
    /**
     * Each call returns a new, empty CompositeDisposable; nothing is shared here.
     */
    static CompositeDisposable provideDefaults() {
        return new CompositeDisposable();
    }
}
