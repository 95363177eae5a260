/*
 * Supplies the LifecycleOwner that AppModule2.getProcessLifecycleOwner returns, and needs no other
 * dependency. get() goes through the static provideLifecycleOwner, so direct callers and the graph
 * share one null check, which throws NullPointerException for a null owner.
 */
package app.di6;

import androidx.lifecycle.LifecycleOwner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleOwnerFactory implements Factory<LifecycleOwner> {
    private final AppModule2 module;

    public LifecycleOwnerFactory(AppModule2 module) {
        this.module = module;
    }

    public static LifecycleOwnerFactory create(AppModule2 module) {
        return new LifecycleOwnerFactory(module);
    }

    public static LifecycleOwner provideLifecycleOwner(AppModule2 module) {
        return Preconditions.checkNotNullFromProvides(module.getProcessLifecycleOwner());
    }

    @Override
    public LifecycleOwner get() {
        return provideLifecycleOwner(module);
    }
}
