/*
 * Holds the check box and label of a multiselect row and the ways to get one: both inflate methods
 * build row_multiselect, and bind wraps an existing view of that layout. All three use the
 * library's default component; subclasses do the actual binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * One row of the multiselect list: the value's label and its check box.
 */
public abstract class MultiselectItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkBox;

    @NonNull
    public final android.widget.TextView label;

    protected MultiselectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkBox, android.widget.TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.label = label;
    }

    @NonNull
    public static MultiselectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<MultiselectItemBinding>inflateInternal(inflater, R.layout.row_multiselect, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MultiselectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and attachToRoot false, so the caller
        // must add the row's root to a parent itself.
        return ViewDataBinding.<MultiselectItemBinding>inflateInternal(inflater, R.layout.row_multiselect, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static MultiselectItemBinding bind(@NonNull View view) {
        // Looks up the layout's binding for the view; the cast assumes the view was inflated from
        // row_multiselect.
        return (MultiselectItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_multiselect);
    }
}
