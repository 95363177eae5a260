package app.document;

import app.indoormap.ui.EmptyStateViewFactory;

public final class BaseFragmentInjector implements kn.b<BaseScreenFragment> {

    /**
     * Must run before BaseScreenFragment builds an empty view, which uses this field.
     */
    public static void injectRenderer(BaseScreenFragment instance, EmptyStateViewFactory renderer) {
        instance.renderer = renderer;
    }
}
