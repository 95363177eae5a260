/*
 * Binds a numeric parameter input row from an `Input` model. The row has a title, a required icon,
 * a description and two edit fields, and only one of the edit fields is shown, depending on the
 * render type. `setModel` marks flag 0x1 and requests a rebind, and `invalidateAll` sets 0x4.
 * `executeBindings` reads label, placeholder, description, read-only and mandatory state and the
 * attributes' render types, then writes visibility, focus, hints and text. It also sets the
 * title's content description, which the mandatory branch builds from a required-field string.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.di.ParameterEditorView;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;
import input.BindingAdapters;

public class ItemParameterNumberBindingImpl extends ParameterInputBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier and content layout have no expressions; they get the two highest slots, 8
        // and 7, which is why the array size is 9.
        sViewsWithIds.put(com.zennetec.nowchat.R.id.barrier, 8);
        sViewsWithIds.put(R.id.content_layout, 7);
    }
    private final ConstraintLayout mboundView0;

    public ItemParameterNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemParameterNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (View) bindings[6]
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            , (ParameterInputDescriptionView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.layoutNonLine.setTag(null);
        this.multiLineText.setTag(null);
        this.nonMultiLineText.setTag(null);
        this.parameterInputDescription.setTag(null);
        this.requiredIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Two variables are accepted, the model and the editor view; any other id returns
            // false.
            if (38 == variableId) {
                setModel((Input) variable);
            }
            else if (1 == variableId) {
                setEditorView((ParameterEditorView) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEditorView(ParameterEditorView EditorView) {
        // Only stores the reference: no flag is set and no rebind is requested, because no binding
        // expression reads the editor view.
        this.mEditorView = EditorView;
    }

    @Override
    public void setModel(Input Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Input model = mModel;
        // 0x5 combines a model change (0x1) and a full invalidation (0x4); either one requires
        // every model-derived value to be recomputed.
        long modelDirtyFlags = dirtyFlags & 0x5L;
        String modelLabel;
        String modelPlaceholder;
        String attributesDescriptionRenderType;
        boolean isLineRenderType;
        String modelDescription;
        boolean modelMandatory;
        boolean isNotLineRenderType;
        boolean modelEditable;
        if (modelDirtyFlags != 0) {
            Attributes modelAttributes;
            boolean modelReadOnly;
            if (model != null) {
                modelLabel = model.getLabel();
                modelAttributes = model.getAttributes();
                modelDescription = model.getDescription();
                modelReadOnly = model.getReadOnly();
                modelMandatory = model.getMandatory();
                modelPlaceholder = model.getPlaceholder();
            } else {
                modelReadOnly = false;
                modelMandatory = false;
                modelPlaceholder = null;
                modelLabel = null;
                modelAttributes = null;
                modelDescription = null;
            }
            if (modelDirtyFlags != 0) {
                if (modelMandatory) {
                        // Records the mandatory branch in the local flags, 0x10 for true and 0x8
                        // for false; only the local copy changes, so nothing new is left pending.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            RenderType attributesRenderType;
            if (modelAttributes != null) {
                attributesRenderType = modelAttributes.getRenderType();
                attributesDescriptionRenderType = modelAttributes.getDescriptionRenderType();
            } else {
                attributesRenderType = null;
                attributesDescriptionRenderType = null;
            }
            // Read-only becomes not editable; below, this drives both focus flags of each edit
            // field, so a read-only input cannot take focus by key or by touch.
            modelEditable = !modelReadOnly;
            RenderType lineRenderType = RenderType.LINE;
            // The render type is compared by identity against `RenderType.LINE`. Null attributes
            // make the type null, so `isNotLineRenderType` is true and the multi-line field is the
            // one shown.
            isLineRenderType = attributesRenderType == lineRenderType;
            isNotLineRenderType = attributesRenderType != lineRenderType;
        } else {
            isLineRenderType = false;
            modelEditable = false;
            modelMandatory = false;
            isNotLineRenderType = false;
            modelPlaceholder = null;
            modelDescription = null;
            modelLabel = null;
            attributesDescriptionRenderType = null;
        }
        // mandatory inputs announce themselves as required fields
        String contentDescription = (dirtyFlags & 0x10L) != 0
                ? String.format(this.title.getResources().getString(com.zennetec.nowchat.R.string.accessibility_required_field),
                modelLabel) : null;
        long bindingDirtyFlags = dirtyFlags & 0x5L;
        if (bindingDirtyFlags != 0) {
            // A non-mandatory input falls back to the plain label, so the two branches together
            // cover every model state whenever this pass binds.
            if (!modelMandatory) {
                contentDescription = modelLabel;
            }
        } else {
            contentDescription = null;
        }
        if (bindingDirtyFlags != 0) {
            // The two bound visibilities are opposites: `layoutNonLine` and `multiLineText` appear
            // when the type is not LINE, and `nonMultiLineText` appears only when it is LINE.
            BindingAdapters.bindIsVisible(this.layoutNonLine, isNotLineRenderType);
            this.multiLineText.setFocusable(modelEditable);
            this.multiLineText.setFocusableInTouchMode(modelEditable);
            this.multiLineText.setHint(modelPlaceholder);
            BindingAdapters.bindIsVisible(this.multiLineText, isNotLineRenderType);
            this.nonMultiLineText.setFocusable(modelEditable);
            this.nonMultiLineText.setFocusableInTouchMode(modelEditable);
            this.nonMultiLineText.setHint(modelPlaceholder);
            BindingAdapters.bindIsVisible(this.nonMultiLineText, isLineRenderType);
            this.parameterInputDescription.setInputDescContent(modelDescription);
            this.parameterInputDescription.setInputDescStyle(attributesDescriptionRenderType);
            BindingAdapters.bindIsVisible(this.requiredIcon, modelMandatory);
            TextViewBindingAdapter.setText(this.title, modelLabel);
            // This guard on the build SDK level comes from the binding framework; below that level
            // the content description is left untouched.
            if(getBuildSdkInt() >= 4) {
                    this.title.setContentDescription(contentDescription);
            }
        }
    }
    /**
     * Starts with all bits set, so the first `executeBindings` pass binds everything.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.mandatory false
        flag 4 (0x10L): model.mandatory true
    flag mapping end*/
}
