/*
 * Declares the view handles and the two bindable variables of a two-field editor screen: a
 * ThemeColors item and a ScanQrViewModel. A subclass passes in views it has already located from
 * the inflated layout and implements both setters, which store the variable and schedule a rebind
 * that pushes values into these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors;
import scanqr.ScanQrViewModel;

public abstract class EditorBinding extends ViewDataBinding {
    public final TextView nameText;
    /**
     * Stores each view exactly as given, and the fields are final, so this is the only place they
     * are set. localFieldCount goes to ViewDataBinding as the number of observable slots the
     * subclass will register.
     */
    protected EditorBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, ImageView iconImage, EditText inputEdit, Barrier barrier, View leftDivider, View rightDivider, LinearLayout leftPanel, LinearLayout rightPanel, MaterialButton submitButton, Toolbar toolbar, TextView hintText, ImageView clearIcon, EditText detailInput) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.inputEdit = inputEdit;
        this.barrier = barrier;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.clearIcon = clearIcon;
        this.detailInput = detailInput;
    }
    public final MaterialButton submitButton;
    public final Toolbar toolbar;
    public final TextView hintText;
    public final LinearLayout leftPanel;
    public final View rightDivider;
    public final LinearLayout rightPanel;
    public final EditText inputEdit;
    public final View leftDivider;
    public final ImageView clearIcon;
    public final EditText detailInput;
    public final Barrier barrier;
    public final ImageView iconImage;

    /**
     * Read during each rebind. Either one may be null until it is set, and the subclass treats
     * null as having no data rather than failing.
     */
    @Bindable
    protected ThemeColors item;
    @Bindable
    protected ScanQrViewModel viewModel;
    /**
     * Callers must use these setters, because they mark the matching dirty bit. Assigning the
     * field directly would not trigger a rebind.
     */
    public abstract void setItem(ThemeColors item);
    public abstract void setViewModel(ScanQrViewModel viewModel);
}
