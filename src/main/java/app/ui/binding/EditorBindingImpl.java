/*
 * Binds the editor screen's views to a ScanQrViewModel and a ThemeColors item, and binds both text
 * inputs in both directions. Setters and LiveData change callbacks only OR bits into dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object's lock
 * and refreshes only the views whose masks match. Typing in inputEdit or detailInput flows back
 * through two InverseBindingListeners into the view model's account name and secret key LiveData,
 * and their change callbacks re-enter the same dirty-flag path. The submit button is enabled only
 * when both values are non-empty and loading is false.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.zennetec.sdk.mam.ui.views.EditText;

import input.BindingAdapters;
import app.theme.ThemeColors;
import scanqr.ScanQrViewModel;
import app.data2.StringIds;
import ui.common.ViewIds;

public class EditorBindingImpl extends EditorBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 8 to 13 in the array that
     * mapBindings fills. Slots 0 to 7 hold the root and the views found by binding tag.
     */
    private static final SparseIntArray viewIdMap;
    private InverseBindingListener detailListener;
    /**
     * Bits 1, 2 and 4 mark a change in the isLoading, account name and secret key LiveData
     * (observer slots 0, 1 and 2). Bit 8 is item, 16 is viewModel, and 32 means rebind everything.
     * Bits 64/128 and 256/512 are set only on executeBindings' local copy.
     */
    private long dirtyFlags;
    private InverseBindingListener inputListener;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray viewIdArray = new SparseIntArray();
        viewIdMap = viewIdArray;
        viewIdArray.put(ViewIds.rightPanel, 8);
        viewIdMap.put(ViewIds.barrier, 9);
        viewIdMap.put(ViewIds.clearIcon, 10);
        viewIdMap.put(ViewIds.firstDivider, 11);
        viewIdMap.put(ViewIds.iconImage, 12);
        viewIdMap.put(ViewIds.secondDivider, 13);
    }

    /**
     * mapBindings walks the root view and returns a 14-slot array of views, which the private
     * constructor casts into the typed fields.
     */
    public EditorBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 14, includedLayouts, viewIdMap));
    }

    private EditorBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots, matching indices 0 to 2 used in
        // executeBindings and onFieldChange. The slot number decides the field, for example slot 5
        // becomes inputEdit and slot 3 becomes detailInput.
        super(component, root, 3, (com.zennetec.sdk.mam.ui.views.TextView) bindings[4], (ImageView) bindings[12], (EditText) bindings[5], (Barrier) bindings[9], (View) bindings[11], (View) bindings[13], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (MaterialButton) bindings[6], (Toolbar) bindings[1], (com.zennetec.sdk.mam.ui.views.TextView) bindings[2], (ImageView) bindings[10], (EditText) bindings[3]);
        // Reads inputEdit's current text into the view model's account name LiveData. If viewModel
        // or that LiveData is null, the text is dropped, so typing before setViewModel changes
        // nothing.
        this.inputListener = new InverseBindingListener() { // from class: app.ui.binding.EditorBindingImpl.1
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(EditorBindingImpl.this.inputEdit);
                ScanQrViewModel viewModel = EditorBindingImpl.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelaccountName = viewModel.getAccountName();
                    if (viewModelaccountName != null) {
                        viewModelaccountName.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Writes detailInput's text into the secret key LiveData. Once slot 2 is registered, that
        // write sets bit 4, which re-evaluates the submit button.
        this.detailListener = new InverseBindingListener() { // from class: app.ui.binding.EditorBindingImpl.2
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(EditorBindingImpl.this.detailInput);
                ScanQrViewModel viewModel = EditorBindingImpl.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelsecretKey = viewModel.getSecretKey();
                    if (viewModelsecretKey != null) {
                        viewModelsecretKey.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Starts fully dirty. invalidateAll below then narrows this to bit 32, which every mask in
        // executeBindings includes.
        this.dirtyFlags = -1L;
        // Clears the lookup tags that mapBindings used to locate the slot 0 to 7 views.
        this.nameText.setTag(null);
        this.inputEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftPanel.setTag(null);
        this.submitButton.setTag(null);
        this.toolbar.setTag(null);
        this.hintText.setTag(null);
        this.detailInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.ui.binding.EditorBinding
    public void setItem(ThemeColors item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override // app.ui.binding.EditorBinding
    public void setViewModel(ScanQrViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((MutableLiveData) object, fieldId);
            case 1:
                return onDetailChanged((MutableLiveData) object, fieldId);
            case 2:
                return onHintChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0 holds isLoading. Only a whole-value change (_all) counts, and it sets bit 1.
     */
    private boolean onEnabledChanged(MutableLiveData<Boolean> variableChanged, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 holds the account name LiveData, so this sets bit 2, which refreshes inputEdit and
     * the submit button.
     */
    private boolean onDetailChanged(MutableLiveData<String> variableChanged, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2 holds the secret key LiveData, and bit 4 refreshes detailInput and the submit button.
     */
    private boolean onHintChanged(MutableLiveData<String> variableChanged, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeColors item = this.item;
        ScanQrViewModel viewModel = this.viewModel;
        // Mask 40 is the item bit (8) or a full rebind (32). With no item, the color is 0.
        int toolbarColor = (dirtyFlags & 40) != 0 && item != null ? item.getPrimaryColor() : 0;
        // Mask 55 covers every bit that can change a view-model value: 1, 2, 4, 16 and 32.
        long changedFlags = dirtyFlags & 55;
        MutableLiveData<Boolean> viewModelIsLoading;
        Boolean isLoadingValue;
        MutableLiveData<String> viewModelAccountName;
        String accountName;
        String secretKey;
        boolean hasSecretKey;
        boolean isLoading;
        if (changedFlags != 0) {
            if ((dirtyFlags & 49) != 0) {
                // Re-registering slot 0 moves the observer to the current view model's LiveData.
                // safeUnbox turns a null Boolean into false.
                viewModelIsLoading = viewModel != null ? viewModel.isLoading() : null;
                updateLiveDataRegistration(0, viewModelIsLoading);
                isLoadingValue = viewModelIsLoading != null ? viewModelIsLoading.getValue() : null;
                isLoading = ViewDataBinding.safeUnbox(isLoadingValue);
            } else {
                isLoading = false;
                viewModelIsLoading = null;
                isLoadingValue = null;
            }
            if ((dirtyFlags & 50) != 0) {
                viewModelAccountName = viewModel != null ? viewModel.getAccountName() : null;
                updateLiveDataRegistration(1, viewModelAccountName);
                accountName = viewModelAccountName != null ? viewModelAccountName.getValue() : null;
            } else {
                viewModelAccountName = null;
                accountName = null;
            }
            // The secret key is read on any mask-55 bit, because it feeds the submit state.
            MutableLiveData<String> viewModelSecretKey = viewModel != null ? viewModel.getSecretKey() : null;
            updateLiveDataRegistration(2, viewModelSecretKey);
            secretKey = viewModelSecretKey != null ? viewModelSecretKey.getValue() : null;
            hasSecretKey = !TextUtils.isEmpty(secretKey);
            if (changedFlags != 0) {
                // Records 128 when the secret key is non-empty and 64 when it is empty. Only 128
                // is tested later.
                dirtyFlags |= hasSecretKey ? 128 : 64;
            }
        } else {
            viewModelIsLoading = null;
            secretKey = null;
            hasSecretKey = false;
            viewModelAccountName = null;
            accountName = null;
            isLoadingValue = null;
            isLoading = false;
        }
        // The account name is only read when the secret key is filled in
        boolean fieldsFilled;
        // Fetches the account name even when mask 50 skipped it. For example, a pass with only bit
        // 4 set finds a non-empty secret key, sets 128, and reads the name here.
        if ((dirtyFlags & 128) != 0) {
            if (viewModel != null) {
                viewModelAccountName = viewModel.getAccountName();
            }
            updateLiveDataRegistration(1, viewModelAccountName);
            if (viewModelAccountName != null) {
                accountName = viewModelAccountName.getValue();
            }
            fieldsFilled = !TextUtils.isEmpty(accountName);
        } else {
            fieldsFilled = false;
        }
        // fieldsFilled ends true only when both values are non-empty; 512 marks that case and 256
        // the opposite.
        long combinedFlags = dirtyFlags & 55;
        if (combinedFlags != 0) {
            if (!hasSecretKey) {
                fieldsFilled = false;
            }
            if (combinedFlags != 0) {
                dirtyFlags |= fieldsFilled ? 512 : 256;
            }
        } else {
            fieldsFilled = false;
        }
        // The loading state is only read when both fields are filled in
        boolean canSubmit;
        if ((dirtyFlags & 512) != 0) {
            if (viewModel != null) {
                viewModelIsLoading = viewModel.isLoading();
            }
            updateLiveDataRegistration(0, viewModelIsLoading);
            // If the LiveData is null, this falls back to the value read earlier, and null unboxes
            // to false.
            isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : isLoadingValue);
            canSubmit = !isLoading;
        } else {
            canSubmit = false;
        }
        long submitFlags = 55 & dirtyFlags;
        // For example, a non-empty key and name with isLoading false give canSubmit true. Loading,
        // or an empty value, gives false.
        if (submitFlags == 0 || !fieldsFilled) {
            canSubmit = false;
        }
        // Only a full pass (bit 32) sets the descriptions and installs the watchers. Content
        // descriptions are set only on API level 4 and above.
        if ((32 & dirtyFlags) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.nameText.setContentDescription(String.format(this.nameText.getResources().getString(StringIds.fieldDescriptionFormat), this.nameText.getResources().getString(StringIds.nameFieldLabel)));
                this.toolbar.setContentDescription(String.format(this.toolbar.getResources().getString(StringIds.toolbarDescriptionFormat), this.toolbar.getResources().getString(StringIds.editorToolbarTitle)));
                this.hintText.setContentDescription(String.format(this.hintText.getResources().getString(StringIds.fieldDescriptionFormat), this.hintText.getResources().getString(StringIds.hintFieldLabel)));
            }
            // Only the after-change hook is supplied, so the inverse listeners run after each
            // edit.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, this.inputListener);
            TextViewBindingAdapter.setTextWatcher(this.detailInput, null, null, null, this.detailListener);
        }
        if ((50 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, accountName);
        }
        if ((49 & dirtyFlags) != 0) {
            BindingAdapters.bindIsVisible(this.leftPanel, isLoading);
        }
        // The button is updated on any mask-55 change, so a change in any one of the three
        // LiveData values can disable it.
        if (submitFlags != 0) {
            this.submitButton.setEnabled(canSubmit);
        }
        // A null item gives toolbarColor 0, which as an ARGB value makes the toolbar background
        // transparent.
        if ((dirtyFlags & 40) != 0) {
            BindingAdapters.bindButtonTheme(this.submitButton, item);
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(toolbarColor));
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.detailInput, secretKey);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.item == variableId) {
            setItem((ThemeColors) variable);
        } else if (BindingIds.viewModel != variableId) {
            return false;
        } else {
            setViewModel((ScanQrViewModel) variable);
        }
        return true;
    }
}
