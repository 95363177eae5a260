package app.refresh2;

import yn.r_2;

/**
 * Single-method contract that supplies RefreshAction states through getStates.
 */
public interface StateProvider {
    r_2<RefreshAction> getStates();
}
