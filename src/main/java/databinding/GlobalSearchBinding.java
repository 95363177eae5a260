/*
 * Base binding for the global search screen: it keeps the toolbar, the search field and its clear,
 * voice and image buttons, plus a theme-colors variable set through the abstract setter.
 */
package databinding;

import android.view.View;
import com.zennetec.sdk.mam.ui.views.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;

/**
 * Base of fragment_global_search: the toolbar with the search field and its buttons above the three result panes.
 */
public abstract class GlobalSearchBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EditText search;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ImageView voiceButton;

    @NonNull
    public final ImageView imageButton;

    /**
     * There is no getter for this field; only subclasses and this package can read it.
     */
    @Bindable
    @Nullable
    protected ThemeColors2 themeColors;

    /**
     * Each view is stored once here; the fields are final and cannot be swapped later.
     */
    protected GlobalSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, EditText search, ImageView clearButton, ImageView voiceButton, ImageView imageButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.search = search;
        this.clearButton = clearButton;
        this.voiceButton = voiceButton;
        this.imageButton = imageButton;
    }

    public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);
}
