/*
 * Binds a parameter's label row: label text, mandatory marker, a description with its render
 * style, and a category text that is visible only while a Boolean flag is on and the category is
 * not empty. Two variables feed it, the Input parameter on bit 0x1 and the flag on bit 0x2, plus
 * invalidate-all on 0x4. executeBindings snapshots and clears the bits, reads the parameter fields
 * when 0x5 is dirty and unboxes the flag when any of 0x7 is dirty. Each Boolean outcome is
 * recorded as an extra local bit that later steps branch on.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import input.BindingAdapters;


public class ParameterLabelBinding extends ParameterLabelBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ParameterLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 and the category, mandatory marker, label and description views
        // at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ParameterLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.categoryTextView.setTag(null);
        this.inputDescriptionView.setTag(null);
        this.labelTextView.setTag(null);
        this.mandatoryIndicator.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root layout is held only here so its tag can be cleared; it takes no data.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is invalidate-all and is part of both masks 0x5 and 0x7, so it redraws every
                // view.
                mDirtyFlags = 0x4L;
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
        // Id 38 sets the parameter and 53 the flag; any other id returns false.
        if (38 == variableId) {
            setParameter((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
        }
        else if (53 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setParameter(com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Parameter) {
        this.mParameter = Parameter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setFlag(java.lang.Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            // The flag bit 0x2 appears only in mask 0x7, so a flag change redraws category
            // visibility but not the label, description or marker.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Input parameterTmp = mParameter;
        java.lang.Boolean flagTmp = mFlag;
        boolean parameterTmpMandatory = false;
        java.lang.String parameterTmpCategory = null;
        java.lang.String parameterTmpAttributesDescriptionRenderType = null;
        java.lang.String parameterTmpLabel = null;
        java.lang.String parameterTmpDescription = null;
        boolean flag = false;
        boolean flagUnboxed = false;

        // Parameter fields are read only when the parameter or invalidate-all bit is set; a null
        // parameter leaves the label, category and description null and mandatory false.
        if ((dirtyFlags & 0x5L) != 0) {
            Attributes parameterTmpAttributes = null;

                if (parameterTmp != null) {
                    parameterTmpCategory = parameterTmp.getCategory();
                    parameterTmpDescription = parameterTmp.getDescription();
                    parameterTmpMandatory = parameterTmp.getMandatory();
                    parameterTmpLabel = parameterTmp.getLabel();
                    parameterTmpAttributes = parameterTmp.getAttributes();
                }

                // Local bits 0x10 and 0x8 record whether the parameter is mandatory, so a null
                // parameter counts as not mandatory and sets 0x8.
                if((dirtyFlags & 0x5L) != 0) {
                    if(parameterTmpMandatory)
                    {
                            dirtyFlags |= 0x10L;
                    }
                    else
                    {
                            dirtyFlags |= 0x8L;
                    }
            }

            if (parameterTmpAttributes != null) {
                parameterTmpAttributesDescriptionRenderType = parameterTmpAttributes.getDescriptionRenderType();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null flag into false, so an unset flag hides the category.
            flagUnboxed = ViewDataBinding.safeUnbox(flagTmp);

                if((dirtyFlags & 0x7L) != 0) {
                    if(flagUnboxed)
                    {
                            dirtyFlags |= 0x40L;
                    }
                    else
                    {
                            dirtyFlags |= 0x20L;
                    }
            }
        }
        // The category is fetched again here because when only the flag changed, the 0x5 block
        // above is skipped and parameterTmpCategory would still be null.
        if ((dirtyFlags & 0x40L) != 0) {
                  if (parameterTmp != null) {
                      parameterTmpCategory = parameterTmp.getCategory();
                  }

                  // Example: flag true with category "A" gives true; flag true with an empty or
                  // null category gives false.
                  flag = !TextUtils.isEmpty(parameterTmpCategory);
        }
        // a mandatory field announces itself as required, otherwise only its label is read out
        String labelContentDescription = (dirtyFlags & 0x10L) != 0
                ? String.format(labelTextView.getResources().getString(R.string.accessibility_required_field), parameterTmpLabel)
                : null;
        // When the parameter is not mandatory its plain label becomes the content description;
        // outside the parameter group the value is nulled but never applied.
        if ((dirtyFlags & 0x5L) != 0) {
            if (!parameterTmpMandatory) {
                labelContentDescription = parameterTmpLabel;
            }
        } else {
            labelContentDescription = null;
        }
        // the category is shown only when the flag is set and the category is not empty
        boolean isVisibilityParameterTmpCategornullFlag = (dirtyFlags & 0x7L) != 0 && flagUnboxed ? flag : false;
        // All views fed by the parameter are redrawn together, including the category text, which
        // is set even while it is hidden.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(categoryTextView, parameterTmpCategory);
            inputDescriptionView.setInputDescContent(parameterTmpDescription);
            inputDescriptionView.setInputDescStyle(parameterTmpAttributesDescriptionRenderType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelTextView, parameterTmpLabel);
            BindingAdapters.bindIsVisible(mandatoryIndicator, parameterTmpMandatory);
            // The SDK check keeps the content-description call off platform levels below 4.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                labelTextView.setContentDescription(labelContentDescription);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Category visibility is redrawn on any of the three bits, since it depends on
                // both the flag and the parameter's category.
                BindingAdapters.bindIsVisible(categoryTextView, isVisibilityParameterTmpCategornullFlag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): parameter
        flag 1 (0x2L): flag
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): parameter.mandatory is false
        flag 4 (0x10L): parameter.mandatory is true
        flag 5 (0x20L): flag is false
        flag 6 (0x40L): flag is true
    flag mapping end*/
}
