/*
 * Binds a parameter input row: a label with an accessibility description, badges and a status icon
 * driven by a required flag, a description view, a placeholder hint, and a click on the row that
 * hands the input to the handler for removal. Setters store a value, set a dirty bit and request a
 * rebind; executeBindings snapshots and clears those bits and updates only the affected views.
 * invalidateAll sets 0x8, which every test includes, and only that full pass attaches the click
 * listener. The handler is never bound to a view; it is read when the row is clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickListenerContract;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.di.ParameterEditorView;
import input.BindingAdapters;

public class ItemParameterReferenceListModalOpenerBindingImpl extends BaseParameterInputBinding implements ClickListenerContract.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Source id 1 routes clicks back to onCallbackClick.
     */
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 required, 0x2 input, 0x4 handler, 0x8 full rebind. executeBindings also sets 0x10,
     * 0x20, 0x40 and 0x80 on its local copy.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 8 holds the divider; the other eight slots are found by binding tags, slot 0 being
        // the root.
        sViewsWithIds.put(R.id.divider, 8);
    }

    public ItemParameterReferenceListModalOpenerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemParameterReferenceListModalOpenerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (ImageView) bindings[6]
            , (ParameterInputDescriptionView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (AppCompatImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[2]
            );
        // Clears the tags used to find the views, then tags the root with this binding.
        this.inputDescription.setTag(null);
        this.labelView.setTag(null);
        this.mandatoryBadge.setTag(null);
        this.optionalBadge.setTag(null);
        this.requiredBadge.setTag(null);
        this.statusIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerContract(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; the three accepted ids map to required, input and handler.
        if (106 == variableId) {
            setRequired((java.lang.Boolean) variable);
        }
        else if (38 == variableId) {
            setInput((Input) variable);
        }
        else if (1 == variableId) {
            setHandler((ParameterEditorView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRequired(java.lang.Boolean Required) {
        this.mRequired = Required;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setInput(Input Input) {
        this.mInput = Input;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setHandler(ParameterEditorView Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings includes 0x4, so a new handler changes no view until the
            // next click reads it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets setters that run during this pass set bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRequiredBoolean = false;
        boolean viewModelRequiredBoolean1 = false;
        int viewModelRequiredColor = 0;
        java.lang.Boolean viewModelRequired = this.mRequired;
        java.lang.String inputLabel = null;
        Input input = this.mInput;
        java.lang.String stringFormatInputLabel = null;
        java.lang.String labelContentDescription = null;
        java.lang.String inputDescriptionContent = null;
        java.lang.String inputAttributesDescriptionRenderType = null;
        boolean inputMandatory = false;
        java.lang.String inputPlaceholder = null;

        // 0x9 means required or a full rebind; the three required-based views are updated together
        // below.
        if ((dirtyFlags & 0x9L) != 0) {

            // read required.booleanValue()
            viewModelRequiredBoolean = ViewDataBinding.safeUnbox(viewModelRequired);
            if((dirtyFlags & 0x9L) != 0) {
                if(viewModelRequiredBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // read !(required.booleanValue())
            viewModelRequiredBoolean1 = !viewModelRequiredBoolean;
            // read required.booleanValue() ? white : neutral_2
            viewModelRequiredColor = getColorFromResource(this.requiredBadge,
                    viewModelRequiredBoolean ? com.zennetec.nowchat.R.color.white : R.color.neutral_2);
        }
        // 0xa means input or a full rebind. With a null input every text stays null and mandatory
        // stays false.
        if ((dirtyFlags & 0xaL) != 0) {
            Attributes attributes = null;

            if (input != null) {
                // read input.label
                inputLabel = input.getLabel();
                // read input.attributes
                attributes = input.getAttributes();
                // read input.description
                inputDescriptionContent = input.getDescription();
                // read input.mandatory
                inputMandatory = input.getMandatory();
                // read input.placeholder
                inputPlaceholder = input.getPlaceholder();
            }
            if((dirtyFlags & 0xaL) != 0) {
                // Bit 0x20 marks a mandatory input so the formatted description below is built
                // only when it will be used.
                if(inputMandatory) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if (attributes != null) {
                // read input.attributes.descriptionRenderType
                inputAttributesDescriptionRenderType = attributes.getDescriptionRenderType();
            }
        }
        // Example: for a mandatory input labelled Name, the accessibility_required_field string is
        // formatted with Name; for an optional one the plain label is used below.
        if ((dirtyFlags & 0x20L) != 0) {
            // read String.format(getString(R.string.accessibility_required_field), input.label)
            stringFormatInputLabel = String.format(labelView.getResources().getString(com.zennetec.nowchat.R.string.accessibility_required_field), inputLabel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read input.mandatory ? String.format(getString(R.string.accessibility_required_field), input.label) : input.label
            labelContentDescription = inputMandatory ? stringFormatInputLabel : inputLabel;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Note the pairing: optionalBadge shows when required is true, statusIcon when it is
            // false.
            BindingAdapters.bindIsVisible(this.optionalBadge, viewModelRequiredBoolean);
            BindingAdapters.bindIsVisible(this.statusIcon, viewModelRequiredBoolean1);
            // The color resolved above becomes a color drawable for the badge background.
            ViewBindingAdapter.setBackground(this.requiredBadge, Converters.convertColorToDrawable(viewModelRequiredColor));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.inputDescription.setInputDescContent(inputDescriptionContent);
            this.inputDescription.setInputDescStyle(inputAttributesDescriptionRenderType);
            TextViewBindingAdapter.setText(this.labelView, inputLabel);
            // The mandatory badge follows input.mandatory, not the required variable.
            BindingAdapters.bindIsVisible(this.mandatoryBadge, inputMandatory);
            this.inputField.setHint(inputPlaceholder);
            // setContentDescription exists from API 4 on; the check skips it on older builds.
            if(getBuildSdkInt() >= 4) {
                this.labelView.setContentDescription(labelContentDescription);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full rebind; the listener itself reads the current fields at click
            // time.
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // input
        Input input = this.mInput;
        // handler
        ParameterEditorView handler = this.mHandler;

        // With no handler the click does nothing; the input is passed as read, which may be null.
        handlerJavaLangObjectNull = (handler) != (null);
        if(handlerJavaLangObjectNull) {
            handler.removeInput(input);
        }
    }
}
