/*
 * Binds a boolean template parameter row. An Input fills the label, checkbox text, description and
 * required markers, a Boolean sets the checked state of both the checkbox and the switch, and a
 * ThemeColors2 value tints the checkbox and themes the switch. Each setter ORs its own bit into
 * dirtyFlags under the lock (0x1 parameterData, 0x2 input, 0x4 required) and requests a rebind.
 * invalidateAll sets 0x10, which every group in executeBindings also tests. executeBindings copies
 * and clears the mask, computes values per group, adds local-only bits that pick the content
 * description variant, then writes to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;

import app.di.ParameterEditorView;
import app.theme.ThemeColors2;
import input.BindingAdapters;

public class ItemParameterBooleanBindingImpl extends ItemParameterBooleanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts parameterIncludes =
            null;
    /**
     * Only the divider is located by id; slot 9 is where the private constructor reads it.
     */
    private static final SparseIntArray parameterViewIds = new SparseIntArray();

    static {
        parameterViewIds.put(R.id.divider, 9);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Shown only when the render type is CHECKBOX; requiredContainer always gets the opposite
     * visibility.
     */
    @NonNull
    private final ConstraintLayout descriptionContainer;

    @NonNull
    private final ConstraintLayout requiredContainer;

    /**
     * Starts as all bits; the constructor's invalidateAll replaces it with 0x10.
     */
    private long dirtyFlags = -1L;

    public ItemParameterBooleanBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 10, parameterIncludes, parameterViewIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // sets its bit again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors2 parameterData = this.parameterData;
        Input inputModel = this.inputModel;
        Boolean required = this.required;

        // Defaults for skipped groups or null sources: a null inputModel leaves mandatory and
        // readOnly false, so the checkbox stays enabled, the switch stays clickable and the labels
        // are null.
        int boxStrokeSelectedColor = 0;
        String labelContentDescription = null;
        String checkboxContentDescription = null;
        String inputDescStyle = null;
        String checkboxText = null;
        String inputDescContent = null;
        boolean switchClickable = false;
        boolean checkBoxRequest = false;
        boolean switchRequest = false;
        int descriptionVisibility = 0;
        boolean inputModelMandatory = false;
        int requiredVisibility = 0;
        // 0x11 matches a parameterData change (0x1) or invalidateAll (0x10); a null parameterData
        // leaves the color at 0.
        if ((dirtyFlags & 0x11L) != 0) {
            if (parameterData != null) {
                // read parameterData.getBtnColor()
                boxStrokeSelectedColor = parameterData.getBtnColor();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            Attributes inputModelAttributes = null;
            Attributes inputModelAttributes1 = null;
            boolean inputModelReadOnly = false;
            // All reads are skipped when inputModel is null, which leaves the defaults above in
            // place.
            if (inputModel != null) {
                // read inputModel.getAttributes()
                inputModelAttributes = inputModel.getAttributes();
                // read inputModel.getLabel()
                checkboxText = inputModel.getLabel();
                // read inputModel.getAttributes()
                inputModelAttributes1 = inputModel.getAttributes();
                // read inputModel.getDescription()
                inputDescContent = inputModel.getDescription();
                // read inputModel.getReadOnly()
                inputModelReadOnly = inputModel.getReadOnly();
                // read inputModel.getMandatory()
                inputModelMandatory = inputModel.getMandatory();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                // These bits exist only in the local copy; 0x1000 and 0x40 later select the
                // formatted required-field descriptions for the checkbox and the label.
                if (inputModelMandatory) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                }
            }

            // read inputModelAttributes.getRenderType()
            final RenderType inputModelAttributesRenderType = (inputModelAttributes != null)
                                                              ? inputModelAttributes.getRenderType()
                                                              : null;
            // read inputModelAttributes1.getDescriptionRenderType()
            final String inputModelAttributes1RenderType =
                    (inputModelAttributes1 != null) ? inputModelAttributes1.getDescriptionRenderType()
                                                    : null;
            // read !inputModel.getReadOnly()
            checkBoxRequest = !inputModelReadOnly;
            // read inputModelAttributes.getRenderType() == RenderType.CHECKBOX
            final boolean inputModelAttributesRenderTypeEqualsRenderTypeCheckbox =
                    inputModelAttributesRenderType == RenderType.CHECKBOX;
            // read inputModelAttributes.getRenderType() != RenderType.CHECKBOX
            final boolean inputModelAttributesRenderTypeNotEqualsRenderTypeCheckbox =
                    inputModelAttributesRenderType != RenderType.CHECKBOX;
            if ((dirtyFlags & 0x12L) != 0) {
                if (inputModelAttributesRenderTypeEqualsRenderTypeCheckbox) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (inputModelAttributesRenderTypeNotEqualsRenderTypeCheckbox) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // read inputModelAttributes1.getDescriptionRenderType()
            inputDescStyle = inputModelAttributes1RenderType;
            // read !inputModelReadOnly
            switchClickable = !inputModelReadOnly;
            // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two containers is
            // shown. Example: a null render type hides the description container and shows the
            // required container.
            descriptionVisibility = (inputModelAttributesRenderTypeEqualsRenderTypeCheckbox)
                                    ? 0x00000000 : (0x00000008);
            requiredVisibility = (inputModelAttributesRenderTypeNotEqualsRenderTypeCheckbox)
                                 ? 0x00000000 : (0x00000008);
        }
        // safeUnbox turns a null required into false, so both controls end up unchecked.
        if ((dirtyFlags & 0x14L) != 0) {
            // read safeUnbox(required)
            switchRequest = ViewDataBinding.safeUnbox(required);
        }
        // Example: a mandatory input labelled "Accept" gets the accessibility_required_field
        // string formatted with "Accept" as its checkbox description, and the label gets the same
        // text below.
        if ((dirtyFlags & 0x1000L) != 0) {

            checkboxContentDescription = String.format(checkBox.getResources()
                    .getString(com.zennetec.nowchat.R.string.accessibility_required_field), checkboxText);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            labelContentDescription = String.format(labelText.getResources()
                    .getString(com.zennetec.nowchat.R.string.accessibility_required_field), checkboxText);
        }
        // For an optional input, the plain label becomes both descriptions, because the 0x1000 and
        // 0x40 branches never run in that case.
        if ((dirtyFlags & 0x12L) != 0) {
            if (!inputModelMandatory) {
                labelContentDescription = checkboxText;
                checkboxContentDescription = checkboxText;
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // Content descriptions are applied only when the build SDK level is at least 4; the
            // other writes in this group run on any level.
            if (getBuildSdkInt() >= 4) {
                this.checkBox.setContentDescription(checkboxContentDescription);
                this.labelText.setContentDescription(labelContentDescription);
            }
            // A readOnly input disables the checkbox and makes the switch unclickable.
            this.checkBox.setEnabled(checkBoxRequest);
            TextViewBindingAdapter.setText(this.checkBox, checkboxText);
            this.inputDescription.setInputDescContent(inputDescContent);
            this.inputDescription.setInputDescStyle(inputDescStyle);
            // Both required markers follow the mandatory flag, so they show or hide together.
            BindingAdapters.bindIsVisible(this.requiredStart, inputModelMandatory);
            BindingAdapters.bindIsVisible(this.requiredEnd, inputModelMandatory);
            this.descriptionContainer.setVisibility(descriptionVisibility);
            this.requiredContainer.setVisibility(requiredVisibility);
            this.switchControl.setClickable(switchClickable);
            TextViewBindingAdapter.setText(this.labelText, checkboxText);
        }

        // The checkbox and the switch always receive the same checked state.
        if ((dirtyFlags & 0x14L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, switchRequest);
            CompoundButtonBindingAdapter.setChecked(this.switchControl, switchRequest);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The tint runs only on SDK level 21 or later; the switch theme is applied on any
            // level, even when parameterData is null.
            if (getBuildSdkInt() >= 21) {

                this.checkBox.setButtonTintList(
                        Converters.convertColorToColorStateList(boxStrokeSelectedColor));
            }

            ui.bindings.BindingAdapters.bindSwitchTheme(this.switchControl, parameterData);
        }
    }

    @Override
    public void setParameterListener(@Nullable ParameterEditorView parameterListener) {
        // Stored for the base class only: it sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.parameterListener = parameterListener;
    }

    @Override
    public void setRequired(@Nullable Boolean required) {
        this.required = required;
        synchronized (this) {
            // Bit 0x4 reruns only the checked-state group; input and color groups are skipped
            // unless their own bits are also set.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setInput(@Nullable Input inputModel) {
        this.inputModel = inputModel;
        synchronized (this) {
            // Bit 0x2 reruns the label, description, visibility, enabled-state and
            // content-description work.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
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
    public void setParameterData(@Nullable ThemeColors2 parameterData) {
        this.parameterData = parameterData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: earlier setter bits are dropped because 0x10 alone
            // makes every group run.
            dirtyFlags = 0x10L;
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
        // Each id matches the one its setter notifies, except 1, whose setter notifies nothing;
        // any other id returns false and changes nothing.
        if (133 == variableId) {
            setParameterData((ThemeColors2) variable);
        } else if (38 == variableId) {
            setInput((Input) variable);
        } else if (16 == variableId) {
            setRequired((Boolean) variable);
        } else if (1 == variableId) {
            setParameterListener((ParameterEditorView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ItemParameterBooleanBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // The base views come from fixed slots of the ten-slot array: 3 checkbox, 9 divider, 8
        // description view, 2 and 5 the two image views, 7 switch, 6 label.
        super(
                bindingComponent, root, 0, (AppCompatCheckBox) bindings[3], (View) bindings[9],
                (ParameterInputDescriptionView) bindings[8], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[5], (SwitchCompat) bindings[7],
                (TextView) bindings[6]);
        // Resets the tags of the bound views once mapBindings has located them.
        this.checkBox.setTag(null);
        this.inputDescription.setTag(null);
        this.requiredStart.setTag(null);
        this.requiredEnd.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionContainer = (ConstraintLayout) bindings[1];
        this.descriptionContainer.setTag(null);
        this.requiredContainer = (ConstraintLayout) bindings[4];
        this.requiredContainer.setTag(null);
        this.switchControl.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass with mask 0x10.
        invalidateAll();
    }
}
