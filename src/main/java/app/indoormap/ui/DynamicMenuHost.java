package app.indoormap.ui;

import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;

import javax.inject.Provider;

/**
 * An activity hosting the dynamic menu: it hands out the navigation stack of the tab shown, or of
 * the tab with the given id.
 */
public interface DynamicMenuHost {
    Provider<DestinationStack> getDestinationStackProvider();

    Provider<DestinationStack> getDestinationStackProvider(String id);
}
