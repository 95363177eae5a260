/*
 * Binds a ThemeColors2 value to a radio-button row so that the button is tinted with its btnColor.
 * setRadioData sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the
 * mask under the lock and, on either bit, turns the color into a ColorStateList and applies it as
 * the button tint. The constructor maps three slots: the root, the radio button and a container
 * found by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.zennetec.requestor.mam.intune.R;

import app.theme.ThemeColors2;
import app.theme.ThemeColors2;

public class RadioGroupItemBinding extends SingleSelectItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts radioIncludes =
            null;
    private static final SparseIntArray radioViewIds = new SparseIntArray();

    static {
        radioViewIds.put(R.id.sgvContainer, 2);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private long dirtyFlags = -1L;

    public RadioGroupItemBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, radioIncludes, radioViewIds));
    }

    @Override
    public void setRadioData(@Nullable ThemeColors2 radioData) {
        this.radioData = radioData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors2 radioData = this.radioData;

        // With a null radioData the color stays 0, so the tint is built from color value 0.
        int radioDataBtnColor = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (radioData != null) {
                // read radioData.getBtnColor()
                radioDataBtnColor = radioData.getBtnColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The tint is applied only on SDK level 21 or later; on earlier levels the flags are
            // still cleared but the button keeps its existing tint.
            if (getBuildSdkInt() >= 21) {

                this.radioButton.setButtonTintList(
                        Converters.convertColorToColorStateList(
                                radioDataBtnColor));
            }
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
            // Assignment drops pending bits; 0x2 alone still passes the 0x3 test, so the tint is
            // reapplied.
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
        // Only id 133 is accepted; any other id returns false and leaves radioData unchanged.
        if (133 == variableId) {
            setRadioData((ThemeColors2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private RadioGroupItemBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        super(
                bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (AppCompatRadioButton) bindings[1], (FrameLayout) bindings[2]);
        this.root.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
