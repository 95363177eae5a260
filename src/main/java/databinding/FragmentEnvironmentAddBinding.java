/*
 * Keeps an environment form's URL and name fields in step with an observable view model in both
 * directions. Setting the view model registers it in the single observable slot, and its property
 * changes arrive in onFieldChange, which turns each known field id into a dirty bit.
 * executeBindings takes and clears the bits and pushes url and name into the inputs as its masks
 * select. The first pass also attaches text watchers whose listeners write each edit back through
 * the view model's setters.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.mobilesky.ui.core.views.EditTextWithSuffix;
import com.zennetec.requestor.mam.intune.R;

import app.databinding.AddEnvironmentBinding;
import app.environments.AddEnvironmentViewModel;

/**
 * Binds fragment_environment_add: the URL and name fields two-way to the view model's url and
 * name. Dirty bits: 0x1 view model replaced or wholly changed, 0x2 fieldId 140 (url), 0x4 full
 * invalidation, 0x8 fieldId 80 (name).
 */
public class FragmentEnvironmentAddBinding extends AddEnvironmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final LinearLayout rootView;
    // Writes the edited URL back to the view model
    private InverseBindingListener inverseTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of urlInput; the edit is dropped while no view model is
            // set.
            String text = TextViewBindingAdapter.getTextString(urlInput);
            AddEnvironmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setUrl(text);
            }
        }
    };
    // Writes the edited name back to the view model
    private InverseBindingListener inverseNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(nameInput);
            AddEnvironmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setName(text);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.url_input, 1);
        viewIdMap.put(R.id.scan_button, 2);
        viewIdMap.put(R.id.next_button, 3);
        viewIdMap.put(R.id.container, 4);
        viewIdMap.put(R.id.name_input, 5);
    }

    public FragmentEnvironmentAddBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the LinearLayout root at 0 and the five mapped views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private FragmentEnvironmentAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model itself.
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[4]
                , (EditText) bindings[5]
                , (Button) bindings[3]
                , (Button) bindings[2]
                , (EditTextWithSuffix) bindings[1]
        );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, but both text masks include it, so a full invalidation rebinds both
            // fields and attaches the watchers.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 143 is the id this binding uses for its view model, the same one setViewModel announces;
        // any other id is refused. A value of another type for 143 throws ClassCastException.
        if (143 == variableId) {
            setViewModel((AddEnvironmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AddEnvironmentViewModel viewModel) {
        // Moves the slot-0 listener from the old view model to the new one before storing it, so
        // changes on the old object no longer mark this binding dirty.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        // Field id 0 stands for a change to the whole object and is treated like replacing the
        // view model, so both fields rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 140) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddEnvironmentViewModel viewModel = mViewModel;
        // 0x7 covers 0x1, 0x2 and 0x4: a url change (0x2) rebinds the URL field, while a name
        // change gives 0x8 & 0x7 = 0 and leaves it untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            String url = viewModel != null ? viewModel.getUrl() : null;
            // setText skips text equal to the current contents, so writing an edit back and
            // rebinding does not reset the field.
            TextViewBindingAdapter.setText(this.urlInput, url);
        }
        // 0xD covers 0x1, 0x4 and 0x8: a name change rebinds this field, while a url change gives
        // 0x2 & 0xD = 0 and skips it.
        if ((dirtyFlags & 0xDL) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModel != null ? viewModel.getName() : null);
        }
        // Watchers are attached only on full invalidation, which the constructor requests, so
        // ordinary field changes do not attach them again.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inverseNameListener);
            TextViewBindingAdapter.setTextWatcher(this.urlInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inverseTextListener);
        }
    }
}
