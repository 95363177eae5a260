/*
 * Shows three strings (a path, an SQL count and a duration) in three text views of a linear
 * layout, holding those views in private fields instead of the base class. Each setter sets its
 * own bit (1, 2 or 4) and requests a rebind. executeBindings then rewrites only the text views
 * whose bit, or the full-refresh bit 8, is set.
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

import com.zennetec.sdk.mam.ui.views.TextView;

public class TitleBinding extends RowTransactionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    private final LinearLayout container;

    private final TextView primaryView;

    private final TextView secondaryView;

    private final TextView tertiaryView;

    // Bit mask of the bindings that still have to be evaluated.
    private long dirtyFlags = -1L;

    public TitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all found by tag, with slot 0 being the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of all three masks 9, 10 and 12, so a full refresh sets all three
            // texts.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 100, 125 and 109.
        if (100 == variableId) {
            setPath((String) variable);
        } else if (125 == variableId) {
            setSqlCount((String) variable);
        } else if (109 == variableId) {
            setDuration((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPath(@Nullable String path) {
        this.path = path;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setSqlCount(@Nullable String sqlCount) {
        this.sqlCount = sqlCount;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setDuration(@Nullable String duration) {
        this.duration = duration;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String path = this.path;
        String sqlCount = this.sqlCount;
        String duration = this.duration;
        // Example: calling only setSqlCount leaves the flags at 2, so only mask 10 matches and
        // only the secondary view is rewritten.
        if (((dirtyFlags & 9L) != 0L)) {
            TextViewBindingAdapter.setText(this.primaryView, path);
        }
        if (((dirtyFlags & 10L) != 0L)) {
            TextViewBindingAdapter.setText(this.secondaryView, sqlCount);
        }
        if (((dirtyFlags & 12L) != 0L)) {
            TextViewBindingAdapter.setText(this.tertiaryView, duration);
        }
    }

    private TitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // No observable fields are tracked, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.primaryView = (TextView) bindings[1];
        this.primaryView.setTag(null);
        this.secondaryView = (TextView) bindings[2];
        this.secondaryView.setTag(null);
        this.tertiaryView = (TextView) bindings[3];
        this.tertiaryView.setTag(null);
        setRootTag(root);
        // The first pass fills all three views, with null strings if no setter has run yet.
        invalidateAll();
    }
}
