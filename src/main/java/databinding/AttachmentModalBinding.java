/*
 * Abstract base for the fragment_parameter_attachment_modal binding. It keeps the included
 * toolbar's binding and the attachment RecyclerView that a concrete subclass passes in, and it
 * holds the themeColors variable that the subclass's setThemeColors assigns. The static inflate
 * and bind methods all go through ViewDataBinding with the default component and return whichever
 * concrete binding the mapper builds for this layout.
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
import app.databinding.ToolbarParameterModalBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * The attachment modal of the parameter screen: its toolbar and the list of attached files.
 */
public abstract class AttachmentModalBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarParameterModalBinding toolbar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView attachmentList;

    @Bindable
    @Nullable
    protected app.theme.ThemeColors themeColors;

    /**
     * _localFieldCount is the number of observable fields that the concrete subclass watches.
     */
    protected AttachmentModalBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarParameterModalBinding toolbar, androidx.recyclerview.widget.RecyclerView attachmentList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.attachmentList = attachmentList;
    }

    /**
     * Each concrete subclass stores the value in themeColors and decides how a change reaches the
     * views.
     */
    public abstract void setThemeColors(@Nullable app.theme.ThemeColors themeColors);

    @Nullable
    public app.theme.ThemeColors getThemeColors() {
        return themeColors;
    }

    @NonNull
    public static AttachmentModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<AttachmentModalBinding>inflateInternal(inflater, R.layout.fragment_parameter_attachment_modal, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttachmentModalBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AttachmentModalBinding>inflateInternal(inflater, R.layout.fragment_parameter_attachment_modal, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static AttachmentModalBinding bind(@NonNull View view) {
        // The cast holds only when the view is the root of this layout, because the mapper builds
        // the binding from the view's tag.
        return (AttachmentModalBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_parameter_attachment_modal);
    }
}
