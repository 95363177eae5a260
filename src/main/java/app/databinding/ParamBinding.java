/*
 * Binds one boolean report parameter to a row: a mandatory marker icon, an input view carrying the
 * placeholder as hint and the title as text, and a switch checked from the parameter value and
 * themed by the viewModel. setViewModel sets bit 1, setParam bit 2 and invalidateAll bit 4.
 * executeBindings snapshots and clears them, then updates content under mask 6 and the switch
 * theme under mask 5. Within a pass, bits 8 to 256 are set locally to record whether the field
 * model, visualization and title exist before the title is chosen.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import ui.bindings.BindingAdapters;

public class ParamBinding extends ParamBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The divider is found by id and goes into slot 4, which the constructor passes first to
        // the base class.
        viewIdMap.put(R.id.divider, 4);
    }

    // Bit mask of the bindings that still have to be evaluated.
    private long dirtyFlags = -1L;

    public ParamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 3 hold tagged views and slot 4 comes from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 133 and 94.
        if (133 == variableId) {
            setViewModel((ThemeColors2) variable);
        } else if (94 == variableId) {
            setParam((Param) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ThemeColors2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setParam(@Nullable Param param) {
        this.param = param;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeColors2 viewModel = this.viewModel;
        Param param = this.param;
        ParamFieldModel paramFieldModel = null;
        ParamValue paramEntity = null;
        BooleanParamValue castedParam = null;
        Visualization displayVisualization = null;
        String placeholder = null;
        boolean mandatory = false;
        boolean selected = false;
        boolean paramFieldModelIsNull = false;
        boolean visualizationMissing = false;
        boolean titleIsEmpty = false;
        boolean hideTitle = false;
        String title = null;
        String displayTitle = null;
        // A null param or field model leaves mandatory and selected false and the placeholder
        // null.
        if ((dirtyFlags & 6L) != 0L) {
            if (param != null) {
                paramFieldModel = param.getParamField();
                paramEntity = param.getParamValue();
            }
            if (paramFieldModel != null) {
                mandatory = paramFieldModel.isMandatory();
                displayVisualization = paramFieldModel.getVisualization();
            }
            paramFieldModelIsNull = paramFieldModel == null;
            if ((dirtyFlags & 6L) != 0L) {
                if (paramFieldModelIsNull) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // The value must be a BooleanParamValue or null; any other ParamValue throws
            // ClassCastException here.
            castedParam = (BooleanParamValue) paramEntity;
            if (displayVisualization != null) {
                placeholder = displayVisualization.getPlaceholder();
            }
            if (castedParam != null) {
                selected = castedParam.isTrue();
            }
        }
        // Bit 32 means the field model exists, so only then is the visualization checked; a
        // missing field model sets visualizationMissing directly below.
        if ((dirtyFlags & 32L) != 0L) {
            visualizationMissing = displayVisualization == null;
        }
        if ((dirtyFlags & 6L) != 0L) {
            if (paramFieldModelIsNull) {
                visualizationMissing = true;
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (visualizationMissing) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        } else {
            visualizationMissing = false;
        }
        // Bit 8 means a visualization exists; TextUtils.isEmpty treats null and "" alike as empty.
        if ((dirtyFlags & 8L) != 0L) {
            if (displayVisualization != null) {
                title = displayVisualization.getTitle();
            }
            titleIsEmpty = TextUtils.isEmpty(title);
        }
        // The title is hidden when the field model, the visualization or the title text is
        // missing; for example a title "" gives hideTitle true and null text, while "Amount" gives
        // the text "Amount".
        if ((dirtyFlags & 6L) != 0L) {
            if (visualizationMissing) {
                titleIsEmpty = true;
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (titleIsEmpty) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            hideTitle = titleIsEmpty;
        }
        // Bit 128 (non-empty title) reads the title again, the same value already read under bit
        // 8.
        if ((dirtyFlags & 128L) != 0L) {
            if (displayVisualization != null) {
                title = displayVisualization.getTitle();
            }
        }
        if (((dirtyFlags & 6L) != 0L) && !hideTitle) {
            displayTitle = title;
        }
        if ((dirtyFlags & 6L) != 0L) {
            input.BindingAdapters.bindIsVisible(this.iconView, mandatory);
            this.inputView.setHint(placeholder);
            TextViewBindingAdapter.setText(this.inputView, displayTitle);
            // The switch mirrors isTrue() of the value and is set unchecked when there is no
            // boolean value.
            CompoundButtonBindingAdapter.setChecked(this.switchView, selected);
        }
        if ((dirtyFlags & 5L) != 0L) {
            // Only a viewModel change or a full refresh re-themes the switch; a null viewModel is
            // passed on as is.
            ui.bindings.BindingAdapters.bindSwitchTheme(this.switchView, viewModel);
        }
    }

    private ParamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base class takes the divider first and the container third, so slot order and
        // parameter order differ.
        super(bindingComponent, root, 0, (View) bindings[4], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2], (SwitchCompat) bindings[3]);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.inputView.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
