package app.document;

import app.indoormap.ui.EmptyStateViewFactory;
import dagger.MembersInjector;

public final class BaseFragmentInjector implements MembersInjector<BaseScreenFragment> {

    /**
     * Must run before BaseScreenFragment builds an empty view, which uses this field.
     */
    public static void injectRenderer(BaseScreenFragment instance, EmptyStateViewFactory renderer) {
        instance.renderer = renderer;
    }
}
