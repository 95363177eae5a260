/*
 * Describes the binding for a checklist row: a concrete subclass hands in the row's CheckBox
 * through the constructor, and must implement setChecklistItem to store a ChecklistCell.Item and
 * apply it to that view.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;

public abstract class ChecklistItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CheckBox checkBox;
    // variables
    @Bindable
    protected ChecklistCell.Item checklistItem;

    protected ChecklistItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setChecklistItem(@Nullable ChecklistCell.Item ChecklistItem);

}
