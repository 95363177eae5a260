/*
 * Binds the signature bottom sheet on top of SignatureFragmentBinding, handing it the tagged and
 * id-found views and a nested footer binding. setThemeColors stores the colours and sets bit 0x1,
 * and the next executeBindings tints the buttons from them.
 */
package databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.databinding.SignatureFragmentBinding;
import app.theme.ThemeColors2;

/**
 * Binds dialog_sign_bottom_sheet. The theme colours tint the clear and add-name buttons and the
 * footer's submit button.
 */
public class DialogSignBottomSheetBinding extends SignatureFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 come from binding tags; the pad and the footer button are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signatureView, 6);
        sViewsWithIds.put(R.id.signatureFooterButton, 7);
    }

    /** Bits: 0x1 themeColors, 0x2 full rebind. */
    private long mDirtyFlags = -1;

    public DialogSignBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in 0, the tagged views in 1 to 5, then the pad and the footer
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogSignBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 holds the footer's root view, which gets its own LayoutSignatureFooterBinding, so
        // footer.button is reached through that nested binding.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[4]
            , (TextView) bindings[5]
            , (SignatureView) bindings[6]
            , new LayoutSignatureFooterBinding(bindingComponent, (View) bindings[7])
            );
        ((View) bindings[0]).setTag(null);
        // The root and the five tagged views drop their marker tags after mapping.
        this.title.setTag(null);
        this.headerAction.setTag(null);
        this.clearButton.setTag(null);
        this.addNameButton.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit and replaces a pending colour bit; the 0x3 mask in
            // executeBindings treats both bits alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /** The only variable is set through setThemeColors; no id reaches it here. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setThemeColors(@Nullable ThemeColors2 themeColors) {
        this.mThemeColors = themeColors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a setThemeColors call made during
            // this pass sets its bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors2 themeColors = this.mThemeColors;
        // Without colours the buttons keep the layout's own.
        if ((dirtyFlags & 0x3L) != 0 && themeColors != null) {
            // Example: after construction the flags hold 0x2, setThemeColors makes them 0x3, and
            // either bit passes the mask, so with colours present both text buttons take the
            // accent colour.
            int accentColor = themeColors.getAccentColor();
            this.clearButton.setTextColor(accentColor);
            this.addNameButton.setTextColor(accentColor);
            // ColorStateList.valueOf uses one colour for every state, so the button keeps the
            // primary colour when pressed or disabled.
            this.footer.button.setBackgroundTintList(ColorStateList.valueOf(themeColors.getPrimaryColor()));
        }
    }
}
