package app.ui.binding;

/**
 * Ids of the bindable variables of the summary and editor layouts, as setVariable and
 * notifyPropertyChanged take them.
 */
public final class BindingIds {
    public static final int _all = 0;
    public static final int viewModel = 133;
    public static final int item = 134;

    private BindingIds() {
    }
}
