/*
 * Binds the PIN entry screen's indicator, keypad, texts and buttons to an AuthPinViewModel and a
 * ThemeColors2. The view model's pin text LiveData is watched through local slot 0: a change
 * reaches onFieldChange, which sets the pin-text bit and returns true so a rebind is scheduled.
 * executeBindings takes the pending bits and refreshes only the groups whose bits are set: the
 * digits, the length and buttons from the view model, or the button colors.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.pin.fragment.AuthPinViewModel;
import com.zennetec.mobilesky.ui.pin.view.PinIndicatorView;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;

/**
 * Binds activity_pin_auth: the typed digits fill the indicator; "forgot PIN" shows only when the
 * prompt can be reset and "cancel" only when it can't. Dirty bits: 0x1 pin text (LiveData slot 0),
 * 0x2 view model, 0x4 theme colors, 0x8 full invalidation.
 */
public class ActivityPinAuthBinding extends ReferenceListHelper {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root LinearLayout and these six ids fill indices 1 to 6, hence the 7
        // passed to mapBindings.
        sViewsWithIds.put(R.id.attempts_text, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
        sViewsWithIds.put(R.id.error_text, 3);
        sViewsWithIds.put(R.id.forgot_pin_button, 4);
        sViewsWithIds.put(R.id.pin_indicator, 5);
        sViewsWithIds.put(R.id.pin_keyboard, 6);
    }

    @NonNull
    private final LinearLayout rootView;

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x8 before any binding pass
     * runs.
     */
    private long mDirtyFlags = -1;

    public ActivityPinAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityPinAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: the view model's pin text.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (Button) bindings[2]
                , (TextView) bindings[3]
                , (Button) bindings[4]
                , (PinIndicatorView) bindings[5]
                , (PinKeyboardView) bindings[6]
                );
        // Clears the layout tag that mapBindings read from the root, then setRootTag stores this
        // binding on the root view.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids are generated here: variables are set through their setters only.
        return false;
    }

    @Override
    public void setViewModel(@Nullable AuthPinViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setThemeColors(@Nullable ThemeColors2 themeColors) {
        this.mThemeColors = themeColors;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id returns false and
        // schedules no rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthPinViewModel viewModel = mViewModel;
        ThemeColors2 themeColors = mThemeColors;
        // 0xB is pin text, view model or full invalidation; any of them re-registers the LiveData
        // and redraws the digits.
        if ((dirtyFlags & 0xBL) != 0) {
            LiveData<String> pinText = viewModel != null ? viewModel.getPinText() : null;
            // Rebinding slot 0 drops the observer of a previous view model's LiveData; a null
            // value only clears the slot.
            updateLiveDataRegistration(0, pinText);
            // 0xA leaves out the pin-text bit, so typing a digit never resets the length or the
            // buttons; with a null view model these views keep their last state.
            if ((dirtyFlags & 0xAL) != 0 && viewModel != null) {
                this.pinIndicator.setPinLength(viewModel.getPinLength());
                boolean canReset = viewModel.isCanReset();
                this.forgotPinButton.setVisibility(canReset ? View.VISIBLE : View.GONE);
                this.cancelButton.setVisibility(canReset ? View.GONE : View.VISIBLE);
            }
            // Example: a typed digit gives bits 0x1; 0x1 & 0xB is nonzero so the text is
            // refreshed, while 0x1 & 0xA and 0x1 & 0xC are zero, so nothing else is touched.
            this.pinIndicator.setPinText(pinText != null ? pinText.getValue() : null);
        }
        // 0xC is theme colors or full invalidation; a null ThemeColors2 leaves the buttons'
        // current text color.
        if ((dirtyFlags & 0xCL) != 0 && themeColors != null) {
            this.cancelButton.setTextColor(themeColors.getPrimaryColor());
            this.forgotPinButton.setTextColor(themeColors.getPrimaryColor());
        }
    }
}
