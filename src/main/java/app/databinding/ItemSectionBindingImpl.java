/*
 * Binds a Section to a row that holds a label and a RecyclerView for its parameters; only the
 * label is driven by data. setSection sets bit 0x1 and invalidateAll sets 0x2. executeBindings
 * takes and clears the mask under the lock. On either bit, it writes the section label and passes
 * whether that label is non-null to bindIsVisible. The RecyclerView is only exposed through the
 * base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section;
import input.BindingAdapters;


public class ItemSectionBindingImpl extends ItemSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sectionIncludes =
            null;
    private static final SparseIntArray sectionViewIds = new SparseIntArray();

    static {
        // The RecyclerView is found by id into slot 2; the label and the container come from slots
        // 1 and 0.
        sectionViewIds.put(R.id.rv_parameter_input, 2);
    }

    private long dirtyFlags = -1L;

    public ItemSectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, sectionIncludes, sectionViewIds));
    }

    @Override
    public void setSection(@Nullable Section section) {
        this.section = section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies the id that setVariable matches for section, then schedules a pass.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Section section = this.section;

        String inputModelLabel = null;
        boolean visible = false;
        // Example: a section labelled "General" gets that text with visible true; a null section
        // or a null label gets null text with visible false, since only null counts as missing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (section != null) {
                // read section.getLabel()
                inputModelLabel = section.getLabel();
            }
            // read (section.getLabel()) != (null)
            visible = (inputModelLabel) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvSectionLabel, inputModelLabel);
            BindingAdapters.bindIsVisible(this.tvSectionLabel, visible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits; 0x2 alone still passes the 0x3 test, so the
            // label is rewritten.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (113 == variableId) {
            setSection((Section) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ItemSectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(
                bindingComponent, root, 0, (RecyclerView) bindings[2],
                (TextView) bindings[1], (LinearLayout) bindings[0]);
        this.tvSectionLabel.setTag(null);
        this.adapterContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the label state is set even if setSection is never called.
        invalidateAll();
    }
}
