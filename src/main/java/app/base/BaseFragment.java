package app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import dagger.android.support.DaggerFragment;

/**
 * An injected fragment whose arguments its subclasses read and replace as one Bundle.
 */
public abstract class BaseFragment extends DaggerFragment {

    /**
     * Null until arguments are set.
     */
    @Nullable
    protected Bundle getArgumentsBundle() {
        return getArguments();
    }

    protected void setArgumentsBundle(@Nullable Bundle bundle) {
        setArguments(bundle);
    }
}
