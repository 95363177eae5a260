/*
 * Binds the reference-list parameter screen: the constructor locates its views and four included
 * layouts, and each tracked setter stores a value, marks a bit in mDirtyFlags and asks for a
 * rebind. executeBindings takes and clears those bits under the lock, derives visibilities, colors
 * and accessibility from the stored inputs, and writes only to views whose mask overlaps the taken
 * bits. While one pass runs, its local copy of the flags gains extra high bits as each input's
 * branch is chosen, so later blocks know whether to read an input again. Included bindings are
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ThemeColors2;
import input.BindingAdapters;

public class ParamsReferenceListBinding extends ParamsBaseBinding {

    /**
     * Include table: row 0 places the toolbar and selected-item layouts into binding slots 10 and
     * 11, and row 1 places two copies of the footer button layout into slots 12 and 13. 19 is the
     * total slot count, passed again to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_reference_list", "reference_list_single_select_selected_item_view"},
            new int[] {10, 11},
            new int[] {com.zennetec.requestor.mam.intune.R.layout.toolbar_reference_list, com.zennetec.requestor.mam.intune.R.layout.reference_list_single_select_selected_item_view});
        sIncludes.setIncludes(1, 
            new String[] {"footer_button_parameter", "footer_button_parameter"},
            new int[] {12, 13},
            new int[] {com.zennetec.requestor.mam.intune.R.layout.footer_button_parameter, com.zennetec.requestor.mam.intune.R.layout.footer_button_parameter});
        // Views without a binding tag are found by resource id and stored in slots 14 to 18. The
        // constructor casts each slot to its field type, so these numbers must match the slot
        // order used in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.offline_indicator, 14);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.searchView, 15);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.divider, 16);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.separator, 17);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.gradient, 18);
    }
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    /**
     * The root RelativeLayout sits in slot 2 and is not handed to the superclass, so this class
     * keeps its own reference in order to set accessibility on it.
     */
    private final RelativeLayout rootLayout;

    /**
     * mapBindings walks the inflated view tree once and fills a 19-slot array from tags, includes
     * and the id table above; the private constructor then unpacks that array.
     */
    public ParamsReferenceListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ParamsReferenceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 reserves the observer slots that onFieldChange numbers 0 to 3. Each
        // argument is the array slot for the matching superclass field, given in the superclass
        // parameter order.
        super(bindingComponent, root, 4
            , (FooterButtonParameterBinding) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[16]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (android.view.View) bindings[18]
            , (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[14]
            , (com.zennetec.nowviews.ProgressView) bindings[8]
            , (ToolbarReferenceListBinding) bindings[10]
            , (android.view.View) bindings[7]
            , (com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (FooterButtonParameterBinding) bindings[13]
            , (SelectedReferenceItemBinding) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        );
        // Each included binding is registered as contained, and each plain view's tag is cleared
        // after mapBindings has used it for lookup, so the lookup tags are not left on the views.
        this.setContainedBinding(this.allFooter);
        this.selectedReferenceListRecycler.setTag(null);
        this.view4.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.filterView.setTag(null);
        this.setContainedBinding(this.toolbarContainer);
        this.searchView.setTag(null);
        this.searchContainer.setTag(null);
        this.setContainedBinding(this.selectedFooter);
        this.setContainedBinding(this.headerView);
        this.progressView.setTag(null);
        this.footerView.setTag(null);
        this.gradient.setTag(null);
        this.separator.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll must come last, so
        // the first pass sees every field assigned and binds all views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarContainer.hasPendingBindings()) {
            return true;
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.allFooter.hasPendingBindings()) {
            return true;
        }
        if (this.selectedFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (133 == variableId) {
            setItems((app.theme.ThemeColors2) variable);
        }
        else if (38 == variableId) {
            setParameter((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
        }
        else if (119 == variableId) {
            setSearchEnabled((java.lang.Boolean) variable);
        }
        else if (120 == variableId) {
            setReadOnly((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setSelectable((java.lang.Boolean) variable);
        }
        else if (87 == variableId) {
            setMaxSelection((java.lang.Integer) variable);
        }
        else if (62 == variableId) {
            setFilterEnabled((java.lang.Boolean) variable);
        }
        else if (40 == variableId) {
            setMultiSelect((java.lang.Boolean) variable);
        }
        else if (121 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (37 == variableId) {
            setRequired((java.lang.Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4000L;
        }
        this.toolbarContainer.invalidateAll();
        this.headerView.invalidateAll();
        this.allFooter.invalidateAll();
        this.selectedFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.toolbarContainer.setLifecycleOwner(owner);
        this.headerView.setLifecycleOwner(owner);
        this.allFooter.setLifecycleOwner(owner);
        this.selectedFooter.setLifecycleOwner(owner);
    }

    /**
     * Each onChange handler reacts only to fieldId 0, a change of the whole included binding. It
     * sets that binding's bit (0x1, 0x8, 0x4 or 0x2) and returns true; any other field id is
     * ignored and returns false.
     */
    private boolean onChangeToolbar(ToolbarReferenceListBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedReferenceItem(SelectedReferenceItemBinding SelectedReferenceItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(FooterButtonParameterBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedItem(FooterButtonParameterBinding SelectedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarReferenceListBinding) object, fieldId);
            case 1 :
                return onChangeSelectedItem((FooterButtonParameterBinding) object, fieldId);
            case 2 :
                return onChangeFooter((FooterButtonParameterBinding) object, fieldId);
            case 3 :
                return onChangeSelectedReferenceItem((SelectedReferenceItemBinding) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock, so a setter running meanwhile marks a
        // fresh bit for the next pass. The inputs are then read into locals once.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors2 items = mItems;
        java.lang.Boolean searchEnabled = mSearchEnabled;
        java.lang.Boolean readOnly = mReadOnly;
        java.lang.Boolean selectable = mSelectable;
        java.lang.Integer maxSelection = mMaxSelection;
        java.lang.Boolean multiSelect = mMultiSelect;
        java.lang.Boolean visible = mVisible;
        java.lang.Boolean required = mRequired;
        // Defaults to VISIBLE. Only the separator block below changes it, and it is applied only
        // when the separator mask is dirty.
        int separatorVisibility = View.VISIBLE;

        boolean readOnlyValue;
        // readOnly is unboxed only when readOnly itself or a full invalidation is dirty; safeUnbox
        // turns a null Boolean into false.
        if ((dirtyFlags & 0x4080L) != 0L) {
            readOnlyValue = ViewDataBinding.safeUnbox(readOnly);
        } else {
            readOnlyValue = false;
        }

        // selectable drives three outputs. When selectable, rootLayout hides its descendants from
        // accessibility; the toolbar is shown only when not selectable, and the search view only
        // when selectable. The extra high bits record which branch was taken.
        long selectableFlags = dirtyFlags & 0x4100L;
        int importantForAccessibility;
        boolean showToolbar;
        boolean selectableValue;
        boolean notSelectable;
        if (selectableFlags != 0L) {
            selectableValue = ViewDataBinding.safeUnbox(selectable);
            if (selectableFlags != 0L) {
                if (selectableValue) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            notSelectable = !selectableValue;
            importantForAccessibility = selectableValue
                    ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
            showToolbar = ViewDataBinding.safeUnbox(Boolean.valueOf(notSelectable));
        } else {
            importantForAccessibility = 0;
            showToolbar = false;
            notSelectable = false;
            selectableValue = false;
        }

        boolean multiSelectValue;
        boolean notMultiSelect;
        // Mask 0x4a50 covers every input whose outputs depend on multiSelect (items,
        // searchEnabled, maxSelection, multiSelect) plus invalidation. The nested checks add
        // branch bits that later steer the color reads, the searchEnabled re-read and the
        // separator.
        if ((dirtyFlags & 0x4a50L) != 0L) {
            multiSelectValue = ViewDataBinding.safeUnbox(multiSelect);
            if ((dirtyFlags & 0x4810L) != 0L) {
                if (multiSelectValue) {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x4000000L | 0x4000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x2000000L | 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x4840L) != 0L) {
                dirtyFlags |= multiSelectValue ? 268435456L : 134217728L;
            }
            long multiSelectFlags = dirtyFlags & 0x4a00L;
            if (multiSelectFlags != 0L) {
                notMultiSelect = !multiSelectValue;
                if (multiSelectFlags != 0L) {
                    if (notMultiSelect) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            } else {
                notMultiSelect = false;
            }
        } else {
            multiSelectValue = false;
            notMultiSelect = false;
        }

        // Mask 0x5100 is selectable, visible or invalidation, since the header and the search
        // container depend on both. Exactly one of 0x10000 (visible) or 0x100000000000 (not
        // visible) gets set here, and either one later forces selectable to be read again.
        long visibleFlags = dirtyFlags & 0x5100L;
        boolean visibleValue;
        boolean notVisible;
        if (visibleFlags != 0L) {
            visibleValue = ViewDataBinding.safeUnbox(visible);
            if (visibleFlags != 0L) {
                dirtyFlags |= visibleValue ? 65536L : 32768L;
            }
            notVisible = !visibleValue;
            if ((dirtyFlags & 0x5100L) != 0L) {
                dirtyFlags |= notVisible ? 17592186044416L : 8796093022208L;
            }
        } else {
            visibleValue = false;
            notVisible = false;
        }

        // required feeds the filter view and the list/progress visibility. When required is true,
        // it sets bits 0x100000000 and 0x1000000000, which make a block below read multiSelect
        // even if only required changed. notRequired is computed only under 0x6040, the filter
        // view's mask.
        long requiredFlags = dirtyFlags & 0x6840L;
        boolean requiredValue;
        boolean notRequired;
        if (requiredFlags != 0L) {
            requiredValue = ViewDataBinding.safeUnbox(required);
            if (requiredFlags != 0L) {
                if (requiredValue) {
                    dirtyFlags = dirtyFlags | 0x100000000L | 68719476736L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000000L | 34359738368L;
                }
            }
            long notRequiredFlags = dirtyFlags & 0x6040L;
            if (notRequiredFlags != 0L) {
                notRequired = !requiredValue;
                if (notRequiredFlags != 0L) {
                    if (notRequired) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            } else {
                notRequired = false;
            }
        } else {
            requiredValue = false;
            notRequired = false;
        }

        boolean searchEnabledValue;
        boolean searchDisabled;
        // searchEnabled is read here only when notRequired was true, because only the filter view
        // needs it in that case.
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            searchEnabledValue = ViewDataBinding.safeUnbox(searchEnabled);
            searchDisabled = !searchEnabledValue;
        } else {
            searchEnabledValue = false;
            searchDisabled = false;
        }

        // Re-reads selectable when visible changed but selectable did not. The header and search
        // container need notSelectable, and the earlier block skipped reading it, so a change to
        // visible alone still gets the current value.
        if ((dirtyFlags & 0x100000010000L) != 0L) {
            selectableValue = ViewDataBinding.safeUnbox(selectable);
            if ((dirtyFlags & 0x4100L) != 0L) {
                if (selectableValue) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            notSelectable = !selectableValue;
        }

        // Re-reads multiSelect when required is true, so a change to required alone still knows
        // the list mode. Example: setRequired(true) alone gives dirty 0x2000, and this block reads
        // multiSelect as false and sets notMultiSelect true. The next blocks then make
        // requiredSingleSelect true and, with searchEnabled false, searchHidden true. As a result
        // progressView becomes VISIBLE, the recycler GONE, and the filter view hidden.
        if ((dirtyFlags & 0x1100000000L) != 0L) {
            multiSelectValue = ViewDataBinding.safeUnbox(multiSelect);
            if ((dirtyFlags & 0x4810L) != 0L) {
                if (multiSelectValue) {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x4000000L | 0x4000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x2000000L | 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x4840L) != 0L) {
                dirtyFlags |= multiSelectValue ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                notMultiSelect = !multiSelectValue;
                if ((dirtyFlags & 0x4a00L) != 0L) {
                    if (notMultiSelect) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            }
        }

        boolean showErrorView;
        boolean showSelectedReferenceItem;
        // searchContainer is shown only when visible is true and selectable is false, and the
        // header view only when both are false. When selectable is true, both stay hidden.
        if ((dirtyFlags & 0x5100L) != 0L) {
            if (visibleValue) {
                showErrorView = notSelectable;
            } else {
                showErrorView = false;
            }
            if (notVisible) {
                showSelectedReferenceItem = notSelectable;
            } else {
                showSelectedReferenceItem = false;
            }
        } else {
            showErrorView = false;
            showSelectedReferenceItem = false;
        }

        long requiredBindFlags = dirtyFlags & 0x6840L;
        boolean requiredMultiSelect;
        boolean requiredSingleSelect;
        // requiredMultiSelect and requiredSingleSelect split the required case by list mode. When
        // true, the branch bits they set (0x1000000 or 0x400000) later make searchEnabled be read
        // for searchHidden.
        if (requiredBindFlags != 0L) {
            if (requiredValue) {
                requiredMultiSelect = multiSelectValue;
            } else {
                requiredMultiSelect = false;
            }
            if (requiredValue) {
                requiredSingleSelect = notMultiSelect;
            } else {
                requiredSingleSelect = false;
            }
            if (requiredBindFlags != 0L) {
                dirtyFlags |= requiredMultiSelect ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x6840L) != 0L) {
                dirtyFlags |= requiredSingleSelect ? 4194304L : 2097152L;
            }
        } else {
            requiredSingleSelect = false;
            requiredMultiSelect = false;
        }

        // The filter view shows only when required is false and search is disabled; a null
        // searchEnabled unboxes to false and so counts as disabled.
        boolean showFilterView = (dirtyFlags & 0x6040L) != 0L ? (notRequired ? searchDisabled : false) : false;

        int onSecondaryColor;
        int surfaceColor;
        // Theme colors are read only for the list mode that uses them: onSecondaryColor when
        // multiSelect is false, surfaceColor when it is true. A null items leaves both at 0.
        if ((dirtyFlags & 0x4006020000L) != 0L) {
            if ((dirtyFlags & 0x2020000L) != 0L && items != null) {
                onSecondaryColor = items.getOnSecondaryColor();
            } else {
                onSecondaryColor = 0;
            }
            if ((dirtyFlags & 0x4004000000L) != 0L && items != null) {
                surfaceColor = items.getSurfaceColor();
            } else {
                surfaceColor = 0;
            }
        } else {
            onSecondaryColor = 0;
            surfaceColor = 0;
        }

        boolean searchHidden;
        // searchEnabled is read again when requiredSingleSelect, requiredMultiSelect or
        // multiSelect was true in this pass. searchHidden is set to its negation only in the two
        // required cases.
        if ((dirtyFlags & 0x11400000L) != 0L) {
            searchEnabledValue = ViewDataBinding.safeUnbox(searchEnabled);
            if ((dirtyFlags & 0x1400000L) != 0L) {
                searchHidden = !searchEnabledValue;
            } else {
                searchHidden = false;
            }
        } else {
            searchHidden = false;
        }

        // the separator is only shown while no selection limit is set
        boolean showSeparator = (dirtyFlags & 0x400000000000L) != 0L
                && ViewDataBinding.safeUnbox(maxSelection) == 0;

        int selectColorTint;
        int progressBarTint;
        int progressBarColorTint;
        // Footer colors by mode: in multi-select, the background and stroke take surfaceColor and
        // the text takes -1. In single-select, the stroke and text take onSecondaryColor and the
        // background takes -1.
        if ((dirtyFlags & 0x4810L) != 0L) {
            selectColorTint = multiSelectValue ? -1 : onSecondaryColor;
            progressBarTint = multiSelectValue ? surfaceColor : onSecondaryColor;
            progressBarColorTint = !multiSelectValue ? -1 : surfaceColor;
        } else {
            progressBarTint = 0;
            progressBarColorTint = 0;
            selectColorTint = 0;
        }

        long visibilityFlags = dirtyFlags & 0x6840L;
        int progressVisibility;
        int itemsVisibility;
        // The recycler shows only when required, multiSelect and disabled search all hold.
        // progressView shows only when required, single-select and disabled search hold. Otherwise
        // each is GONE.
        if (visibilityFlags != 0L) {
            boolean showProgressView;
            if (requiredSingleSelect) {
                showProgressView = searchHidden;
            } else {
                showProgressView = false;
            }
            boolean showItemsView;
            if (requiredMultiSelect) {
                showItemsView = searchHidden;
            } else {
                showItemsView = false;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= showProgressView ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x6840L) != 0L) {
                dirtyFlags |= showItemsView ? 17179869184L : 8589934592L;
            }
            progressVisibility = showProgressView ? View.VISIBLE : View.GONE;
            itemsVisibility = showItemsView ? View.VISIBLE : View.GONE;
        } else {
            progressVisibility = 0;
            itemsVisibility = 0;
        }

        boolean showEmptyView;
        // view4 is shown only in multi-select mode with search enabled.
        if ((dirtyFlags & 0x4840L) != 0L) {
            showEmptyView = !multiSelectValue ? false : searchEnabledValue;
        } else {
            showEmptyView = false;
        }

        long separatorFlags = dirtyFlags & 0x4a00L;
        // In multi-select mode the separator is always hidden. In single-select mode it follows
        // the maxSelection test above, where a null maxSelection unboxes to 0. Example:
        // single-select with maxSelection null gives VISIBLE, and with 3 gives GONE.
        if (separatorFlags != 0L) {
            if (!notMultiSelect) {
                showSeparator = false;
            }
            if (separatorFlags != 0L) {
                dirtyFlags |= showSeparator ? 1073741824L : 536870912L;
            }
            if (!showSeparator) {
                separatorVisibility = View.GONE;
            }
        }

        // Each view is written only when its mask overlaps this pass's bits, so a setter call
        // leaves views outside its masks untouched.
        if ((dirtyFlags & 0x4810L) != 0L) {
            this.allFooter.setBackgroundColor(progressBarColorTint);
            this.allFooter.setStrokeColor(progressBarTint);
            this.allFooter.setTextColor(selectColorTint);
        }
        // Both footer buttons are enabled only on a full invalidation, because no setter's bit
        // reaches this block.
        if ((dirtyFlags & 0x4000L) != 0L) {
            this.allFooter.setButtonEnabled(Boolean.TRUE);
            this.selectedFooter.setButtonEnabled(Boolean.TRUE);
        }
        if ((dirtyFlags & 0x6840L) != 0L) {
            this.selectedReferenceListRecycler.setVisibility(itemsVisibility);
            this.progressView.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x4840L) != 0L) {
            BindingAdapters.bindIsVisible(this.view4, showEmptyView);
        }
        if ((dirtyFlags & 0x4100L) != 0L) {
            // setImportantForAccessibility exists only from API 16, so the call is skipped on
            // older builds.
            if(getBuildSdkInt() >= 16) {
                this.rootLayout.setImportantForAccessibility(importantForAccessibility);
            }
            BindingAdapters.bindIsVisible(this.toolbarContainer.getRoot(), showToolbar);
            BindingAdapters.bindIsVisible(this.searchView, selectableValue);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            BindingAdapters.bindIsVisible(this.filterView, showFilterView);
        }
        if ((dirtyFlags & 0x4010L) != 0L) {
            this.toolbarContainer.setItems(items);
        }
        if ((dirtyFlags & 0x5100L) != 0L) {
            BindingAdapters.bindIsVisible(this.searchContainer, showErrorView);
            BindingAdapters.bindIsVisible(this.headerView.getRoot(), showSelectedReferenceItem);
        }
        if ((dirtyFlags & 0x4080L) != 0L) {
            BindingAdapters.bindIsVisible(this.gradient, readOnlyValue);
        }
        if ((dirtyFlags & 0x4a00L) != 0L) {
            this.separator.setVisibility(separatorVisibility);
        }
        // Runs the included bindings' own pending work in this same pass, after their inputs were
        // set above.
        executeBindingsOn(toolbarContainer);
        executeBindingsOn(headerView);
        executeBindingsOn(allFooter);
        executeBindingsOn(selectedFooter);
    }

    /**
     * Every tracked setter follows the same order: store the value, set its bit under the lock,
     * notify observers of the generated property id, then request a rebind. items uses bit 0x10,
     * which reaches the footer colors and the toolbar.
     */
    @Override
    public void setItems(app.theme.ThemeColors2 Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setParameter(com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Parameter) {
        this.mParameter = Parameter;
    }
    @Override
    public void setSearchEnabled(java.lang.Boolean SearchEnabled) {
        // searchEnabled uses bit 0x40, reaching the filter view, the recycler, progressView and
        // view4.
        this.mSearchEnabled = SearchEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setReadOnly(java.lang.Boolean ReadOnly) {
        this.mReadOnly = ReadOnly;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    @Override
    public void setSelectable(java.lang.Boolean Selectable) {
        this.mSelectable = Selectable;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setMaxSelection(java.lang.Integer MaxSelection) {
        this.mMaxSelection = MaxSelection;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    public void setFilterEnabled(java.lang.Boolean FilterEnabled) {
        // Stores the value only, with no dirty bit or notification, so it does not trigger a
        // rebind.
        this.mFilterEnabled = FilterEnabled;
    }
    @Override
    public void setMultiSelect(java.lang.Boolean MultiSelect) {
        this.mMultiSelect = MultiSelect;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setVisible(java.lang.Boolean Visible) {
        // visible uses bit 0x1000, reaching the search container and the header view.
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setRequired(java.lang.Boolean Required) {
        // required uses bit 0x2000, reaching the filter view, the recycler and progressView.
        this.mRequired = Required;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    // The screen's own state, which no expression of this layout reads: kept for the screen.
    @Override
    public void setAllSelected(java.lang.Boolean AllSelected) {
        // These setters only store their value, with no dirty bit or notification, so changing
        // them never schedules executeBindings.
        this.mAllSelected = AllSelected;
    }
    @Override
    public void setSelectedCount(java.lang.Integer SelectedCount) {
        this.mSelectedCount = SelectedCount;
    }
    @Override
    public void setSearchOpen(java.lang.Boolean SearchOpen) {
        this.mSearchOpen = SearchOpen;
    }
    @Override
    public void setListReady(java.lang.Boolean ListReady) {
        this.mListReady = ListReady;
    }
    @Override
    public void setHighlight(app.theme.ThemeColors2 Highlight) {
        this.mHighlight = Highlight;
    }
    @Override
    public void setErrorVisible(java.lang.Boolean ErrorVisible) {
        this.mErrorVisible = ErrorVisible;
    }
    @Override
    public void setEmptyState(java.lang.Boolean EmptyState) {
        this.mEmptyState = EmptyState;
    }
}
