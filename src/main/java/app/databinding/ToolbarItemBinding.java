/*
 * Abstract binding for a toolbar with a close button, title, subtitle and root layout; it declares
 * a flagged state and a theme viewModel as protected bindable fields that subclasses change
 * through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ToolbarItemBinding extends ViewDataBinding {

    @Bindable
    protected boolean flagged;
    @Bindable
    protected ThemeColors2 viewModel;

    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Stores the five view references after the base constructor, which receives _localFieldCount
     * unchanged.
     */
    protected ToolbarItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView closeButton, TextView titleView, TextView subtitleView, Toolbar toolbar, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
        this.root = root;
    }

    /**
     * These two setters are the only public way declared here to change the protected flagged and
     * viewModel fields.
     */
    public abstract void setFlagged(boolean flagged);

    public abstract void setViewModel(@Nullable ThemeColors2 viewModel);
}
