package app.navigation2;

import io.reactivex.Flowable;

/**
 * A navigation stack whose screens are added and removed; each change is emitted as a
 * ScreenChange.
 */
public interface ScreenChangeObserver {
    Flowable<ScreenChange> getScreenChangeEventFlowable();
}
