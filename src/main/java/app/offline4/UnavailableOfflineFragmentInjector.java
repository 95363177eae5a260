package app.offline4;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

public final class UnavailableOfflineFragmentInjector implements MembersInjector<UnavailableOfflineFragment> {

    /**
     * Must run before onCreateView, which passes this value to the binding.
     */
    public static void injectRenderer(UnavailableOfflineFragment instance, ThemeColors2 renderer) {
        instance.renderer = renderer;
    }
}
