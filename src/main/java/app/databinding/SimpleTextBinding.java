/*
 * Binds one string to a lone text view that is also the layout root. setText, or setVariable with
 * id 83, stores the string, sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * the flags. On bit 0x1 or the invalidate bit 0x2, it passes the text and its non-empty check to
 * the view.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import input.BindingAdapters;


public class SimpleTextBinding extends SimpleTextBindingBase {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long dirtyFlags = -1;

    public SimpleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[0]
        );
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (83 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which the 0x3 mask still accepts, so the current
                // text is bound again.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        boolean textNotEmpty = false;

        // For example, null or "" gives false and "Hi" gives true; visibility goes through
        // bindIsVisible before the text is set, both in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read !TextUtils.isEmpty(text)
                    textNotEmpty = !TextUtils.isEmpty(text);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindIsVisible(this.textView, textNotEmpty);
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
