/*
 * Declares the list and the included toolbar binding of the general list dialog layout, plus a
 * theme-colour variable whose setter is left to a subclass. inflate builds the binding through the
 * library, which picks the concrete class for that layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.intune.R;

import app.databinding.IncludeGenericListDialogToolbarBinding;
import app.theme.ThemeColors2;

/**
 * The views and variables of fragment_general_list_dialog: a toolbar over a list.
 */
public abstract class DialogListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final IncludeGenericListDialogToolbarBinding toolbar;

    /**
     * Nothing in this class writes it; getThemeColors returns whatever the subclass's setter
     * stored, or null.
     */
    @Bindable
    @Nullable
    protected ThemeColors2 themeColors;

    protected DialogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, IncludeGenericListDialogToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

    @Nullable
    public ThemeColors2 getThemeColors() {
        return themeColors;
    }

    @NonNull
    public static DialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout id is the only link between this class and fragment_general_list_dialog; the
        // library returns the binding type mapped to that id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_general_list_dialog, root, attachToRoot);
    }
}
