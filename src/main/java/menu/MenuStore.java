package menu;

import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the menu stack of the screen that registered last, until that screen unregisters.
 */
@Singleton
public class MenuStore {

    private DestinationStack menu;

    @Inject
    public MenuStore() {
    }

    public void register(DestinationStack menu) {
        this.menu = menu;
    }

    public void unregister() {
        menu = null;
    }
}
