/*
 * Binds one parameter input row: label, placeholder, category, description, divider, signature
 * views and a remove action. Each of the five setters sets its own dirty bit, notifies its
 * property id and requests a rebind, while invalidateAll sets only 0x20. executeBindings takes and
 * clears the flags and adds derived bits for the required and mandatory branches to its local
 * copy. It then updates each view group only when a bit it depends on is set. The action view's
 * click listener wraps this binding, whose handleClick asks the current listener to remove the
 * current input.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListenerContract;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.di.ParameterViewModel;
import app.di.ParameterEditorView;
import app.storage.FileStore;
import input.BindingAdapters;
import app.parameter2.SignatureBindingAdapters;

public class ParameterInputBinding extends ParameterInputBindingBase implements ClickListenerContract.Listener {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the signature image and the divider are found by id, at slots 9 and 10; slots 0 to
        // 8 are found through their layout tags.
        viewIdMap.put(R.id.iv_signature, 9);
        viewIdMap.put(R.id.divider, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and attached to the action view on invalidate passes only;
     * the target of a click is read from the fields when the click happens.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    private long dirtyFlags = -1;

    public ParameterInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ParameterInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
                , (android.view.View) bindings[10]
                , (com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
        this.categoryView.setTag(null);
        this.inputDescription.setTag(null);
        this.dividerView.setTag(null);
        // Slot 0, the root layout, is not a base field; it is kept here so its tag can be cleared
        // with the others.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signaturePlaceholder.setTag(null);
        this.signatureImage.setTag(null);
        this.labelView.setTag(null);
        this.placeholderView.setTag(null);
        this.actionView.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListenerContract(this, 1);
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
        // Unknown ids return false; a value of the wrong type for a matched id throws
        // ClassCastException at the cast.
        if (53 == variableId) {
            setRequired((java.lang.Boolean) variable);
        }
        else if (97 == variableId) {
            setViewModel((ParameterViewModel) variable);
        }
        else if (38 == variableId) {
            setInput((Input) variable);
        }
        else if (31 == variableId) {
            setParamState((FileStore) variable);
        }
        else if (1 == variableId) {
            setListener((ParameterEditorView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRequired(@Nullable java.lang.Boolean Required) {
        this.required = Required;
        synchronized(this) {
            // Bits: 0x1 required, 0x2 view model, 0x4 input, 0x8 parameter state, 0x10 listener,
            // 0x20 invalidate; 0x40, 0x80, 0x100 and 0x200 are derived only inside
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ParameterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setInput(@Nullable Input Input) {
        this.input = Input;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setParamState(@Nullable FileStore ParamState) {
        this.paramState = ParamState;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ParameterEditorView Listener) {
        // handleClick reads the listener field on each click, so a new listener takes effect on
        // the next click without any view being rebound.
        this.listener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x20 alone; each base mask in executeBindings includes
                // 0x20, so all views are rebound from the current fields.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // input
        Input input = this.input;
        // listener
        ParameterEditorView listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // A null listener makes the click do nothing; a null input is passed on as is.
        if (listenerJavaLangObjectNull) {
            listener.removeInput(input);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets a setter that runs during the pass set fresh
        // bits that trigger another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean required = this.required;
        ParameterViewModel viewModel = this.viewModel;
        Input input = this.input;
        FileStore paramState = this.paramState;
        boolean androidxDatabindingViewDataBindingSafeUnboxRequired = false;
        java.lang.String contentDescriptionValue = null;
        java.lang.String inputCategory = null;
        boolean categoryVisible = false;
        Attributes inputAttributes = null;
        java.lang.String inputAttributesDescriptionRenderType = null;
        boolean inputCategoryNotEmpty = false;
        java.lang.String inputDescription = null;
        boolean inputMandatory = false;
        java.lang.String inputPlaceholder = null;
        java.lang.String labelViewResourcesGetStringR_stringAccessibility_required_fieldInputLabel = null;
        java.lang.String inputLabel = null;

        // 0x25 means required, input or invalidate changed; a null required unboxes to false.
        if ((dirtyFlags & 0x25L) != 0) {
                    // read ViewDataBinding.safeUnbox(required)
                    androidxDatabindingViewDataBindingSafeUnboxRequired = ViewDataBinding.safeUnbox(required);

                    // The outcome becomes a derived bit in the local copy, 0x200 for true and
                    // 0x100 for false, which later steps test instead of unboxing again.
                    if (androidxDatabindingViewDataBindingSafeUnboxRequired) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
        }

        // 0x2e covers view model, input, parameter state and invalidate, but the reads inside run
        // only under 0x24, input or invalidate; a null input leaves every value null or false.
        if ((dirtyFlags & 0x2eL) != 0) {
                if ((dirtyFlags & 0x24L) != 0) {
                    if (input != null) {
                        // read input.category
                        inputCategory = input.getCategory();
                        // read input.label
                        inputLabel = input.getLabel();
                        // read input.attributes
                        inputAttributes = input.getAttributes();
                        // read input.description
                        inputDescription = input.getDescription();
                        // read input.mandatory
                        inputMandatory = input.getMandatory();
                        // read input.placeholder
                        inputPlaceholder = input.getPlaceholder();
                    }

                        if ((dirtyFlags & 0x24L) != 0) {
                            // Marks mandatory as 0x80 and non-mandatory as 0x40, so the
                            // accessibility text is formatted only when it will be used.
                            if (inputMandatory) {
                                dirtyFlags |= 0x80L;
                            }
                            else {
                                dirtyFlags |= 0x40L;
                            }
                        }

                    if (inputAttributes != null) {
                        // read input.attributes.descriptionRenderType
                        inputAttributesDescriptionRenderType = inputAttributes.getDescriptionRenderType();
                    }
                }
        }
        // 0x80 exists only when the input block ran with a mandatory input; for example, mandatory
        // true with label "Name" formats the required-field string with "Name".
        if ((dirtyFlags & 0x80L) != 0) {
                // read accessibility_required_field formatted with input.label
                labelViewResourcesGetStringR_stringAccessibility_required_fieldInputLabel = String.format(labelView.getResources().getString(com.zennetec.nowchat.R.string.accessibility_required_field), inputLabel);
        }
        // Runs whenever required is true, including a pass where only required changed (flags
        // 0x1). In that case the input block was skipped, so the category is read here again. For
        // example, category "" gives false and "Finance" gives true.
        if ((dirtyFlags & 0x200L) != 0) {
                    if (input != null) {
                        // read input.category
                        inputCategory = input.getCategory();
                    }

                    // read !TextUtils.isEmpty(input.category)
                    inputCategoryNotEmpty = !TextUtils.isEmpty(inputCategory);
        }
        // A non-mandatory input uses its plain label as the content description.
        if ((dirtyFlags & 0x24L) != 0) {
                // read input.mandatory ? accessibility_required_field : input.label
                contentDescriptionValue = inputMandatory ? labelViewResourcesGetStringR_stringAccessibility_required_fieldInputLabel : inputLabel;
        }
        // the category is shown only when required and not empty
        if ((dirtyFlags & 0x25L) != 0 && androidxDatabindingViewDataBindingSafeUnboxRequired) {
                // With required false, categoryVisible stays false and the category is hidden;
                // when required is true and the category is "Finance", it becomes true.
                categoryVisible = inputCategoryNotEmpty;
        }

        if ((dirtyFlags & 0x24L) != 0) {
            // Text, description, divider and content description change only with the input or on
            // invalidate; a change to required alone leaves them as they are.
            TextViewBindingAdapter.setText(this.categoryView, inputCategory);
            this.inputDescription.setInputDescContent(inputDescription);
            this.inputDescription.setInputDescStyle(inputAttributesDescriptionRenderType);
            BindingAdapters.bindIsVisible(this.dividerView, inputMandatory);
            TextViewBindingAdapter.setText(this.labelView, inputLabel);
            TextViewBindingAdapter.setText(this.placeholderView, inputPlaceholder);
            // Guards setContentDescription, which needs API level 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.labelView.setContentDescription(contentDescriptionValue);
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Applied on the required, input or invalidate bits, so toggling required alone passes
            // a new categoryVisible to bindIsVisible.
            BindingAdapters.bindIsVisible(this.categoryView, categoryVisible);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // The placeholder depends on input and view model; the image also depends on the
            // parameter state, hence mask 0x2e instead of 0x26.
            SignatureBindingAdapters.bindSignaturePlaceholder(this.signaturePlaceholder, input, viewModel);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            SignatureBindingAdapters.bindSignatureImage(this.signatureImage, input, viewModel, paramState);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener object never changes, so attaching it on invalidate passes is enough.
            this.actionView.setOnClickListener(clickListener);
        }
    }
}
