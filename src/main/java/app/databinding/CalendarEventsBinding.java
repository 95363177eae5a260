/*
 * Binds its views to a ThemeColors2 filter and a DocumentViewModel. Setters and LiveData change
 * callbacks set bits in mDirtyFlags and request a rebind, and executeBindings later takes and
 * clears those bits so that only the affected views are refreshed. Four view model LiveData
 * objects are observed in local slots 1, 2, 4 and 5, and onFieldChange maps each slot's callback
 * to its own bit. Two included layouts are held as child bindings. They share this binding's
 * lifecycle owner, invalidation and pending state, and they are executed at the end of each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;
import ui.bindings.BindingAdapters;

public class CalendarEventsBinding extends CalendarEventsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills a 13-slot array as follows: slot 1 contains an include of
        // toolbar_simple whose binding goes to slot 5, slot 3 contains one of
        // layout_new_update_message bound at slot 6, and views found by id take slots 7 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_simple"},
            new int[] {5},
            new int[] {R.layout.toolbar_simple});
        sIncludes.setIncludes(3, 
            new String[] {"layout_new_update_message"},
            new int[] {6},
            new int[] {R.layout.layout_new_update_message});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zennetec.nowchat.R.id.coordinator, 7);
        sViewsWithIds.put(R.id.bannerMessageView, 8);
        sViewsWithIds.put(R.id.calendar_view, 9);
        sViewsWithIds.put(R.id.rv_events, 10);
        sViewsWithIds.put(R.id.switch_mode, 11);
        sViewsWithIds.put(R.id.filters_layout, 12);
    }
    // runtime flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree into the slots laid out in the static block. The private
     * constructor then casts each slot, so a layout with another view type at a slot fails with
     * ClassCastException; the 6 passed up is the number of observable slots that onFieldChange
     * handles.
     */
    public CalendarEventsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CalendarEventsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[12]
            , (SimpleTextBindingBase) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (ToolbarSimpleBinding) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            );
        // Views located through binding tags have those tags cleared once mapped, and setRootTag
        // then records this binding on the root view.
        this.frameContainer.setTag(null);
        this.drawerLayout.setTag(null);
        // A contained child binding forwards its rebind requests to this binding.
        setContainedBinding(this.updateMessage);
        this.toolbarContainer.setTag(null);
        this.refreshLayout.setTag(null);
        setContainedBinding(this.mboundView6);
        this.mboundView4.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1, with all bits set; invalidateAll narrows it to 0x100, which
        // still makes the first pass refresh every view.
        invalidateAll();
    }

    /**
     * Assigns 0x100 instead of OR-ing it, because that bit is in every mask executeBindings tests
     * and forces a full refresh on its own. The children are invalidated here because
     * executeBindings only executes them and never marks them dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        mboundView6.invalidateAll();
        updateMessage.invalidateAll();
        requestRebind();
    }

    /**
     * The lock covers only the read of mDirtyFlags, which every writer also updates under this
     * lock; pending work in either child also counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (updateMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 133 and 143 are the same ids the two setters pass to notifyPropertyChanged. Any other id is
     * left unset and reported with false, and a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (133 == variableId) {
            setFilter((app.theme.ThemeColors2) variable);
        }
        else if (143 == variableId) {
            setViewModel((app.document.DocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 appears only in the 0x140 test, so a new filter is pushed into mboundView6 without
     * rereading any view model data.
     */
    @Override
    public void setFilter(@Nullable app.theme.ThemeColors2 Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in all four view model masks, so every LiveData is reread and its slot is
     * re-registered against the new model, or unregistered when the model is null.
     */
    @Override
    public void setViewModel(@Nullable app.document.DocumentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    /**
     * Passing the owner to both children keeps their LiveData observation on the same lifecycle as
     * this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        updateMessage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * A true result makes the library schedule a rebind. Slot n maps to dirty bit 1 << n, so slot
     * 4 maps to 0x10, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarSimpleBinding) object, fieldId);
            case 1 :
                return onRefreshingChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onDateChanged((app.livedata.BooleanState) object, fieldId);
            case 3 :
                return onUpdateMessageChanged((SimpleTextBindingBase) object, fieldId);
            case 4 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onFilterChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the change of the object as a whole, and ignores
     * every other property id.
     */
    private boolean onUpdateMessageChanged(SimpleTextBindingBase UpdateMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarSimpleBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds viewModel.refreshing, and its bit 0x20 reaches only the setRefreshing branch.
     */
    private boolean onFilterChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Filter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds viewModel.getLoadingState(), and its bit 0x4 drives the visibility of
     * mboundView4.
     */
    private boolean onDateChanged(app.livedata.BooleanState Date, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds viewModel.getLoadingMediator(), and its bit 0x2 drives bindRefreshEnabled.
     */
    private boolean onRefreshingChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> Refreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 holds viewModel.getFilterMessage(), and its bit 0x10 drives the text set on
     * updateMessage.
     */
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x20 are the six local slots, 0x40 is the filter, 0x80 is the view model and
     * 0x100 is a full invalidation. Each view model branch tests its slot bit together with 0x80
     * and 0x100.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means that a change arriving during this
        // pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleGet = null;
        java.lang.Boolean viewModelLoadingStateGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingMediator = null;
        app.theme.ThemeColors2 filter = mFilter;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingState = null;
        boolean viewModelLoadingStateBoolean = false;
        app.document.DocumentViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFilterMessage = null;
        java.lang.Boolean viewModelLoadingMediatorGetRefreshing = null;
        boolean viewModelLoadingMediatorGetRefreshingBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshing = null;
        java.lang.Boolean viewModelRefreshingGet = null;
        boolean viewModelRefreshingBoolean = false;

        // 0x1b6 is the union of the four view model masks, so a pass caused only by the filter bit
        // 0x40 skips every view model read.
        if ((dirtyFlags & 0x1b6L) != 0) {


            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingMediator
                        viewModelLoadingMediator = viewModel.getLoadingMediator();
                    }
                    // Re-registering moves the slot 1 observer to the current LiveData; with no
                    // view model, it receives null and stops observing.
                    updateLiveDataRegistration(1, viewModelLoadingMediator);


                    if (viewModelLoadingMediator != null) {
                        // read viewModel.loadingMediator.getValue()
                        viewModelLoadingMediatorGetRefreshing = viewModelLoadingMediator.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.loadingMediator.getValue())
                    viewModelLoadingMediatorGetRefreshingBoolean = ViewDataBinding.safeUnbox(viewModelLoadingMediatorGetRefreshing);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    updateLiveDataRegistration(2, viewModelLoadingState);


                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState.getValue()
                        viewModelLoadingStateGet = viewModelLoadingState.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.loadingState.getValue())
                    viewModelLoadingStateBoolean = ViewDataBinding.safeUnbox(viewModelLoadingStateGet);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filterMessage
                        viewModelFilterMessage = viewModel.getFilterMessage();
                    }
                    updateLiveDataRegistration(4, viewModelFilterMessage);


                    if (viewModelFilterMessage != null) {
                        // read viewModel.filterMessage.getValue()
                        titleGet = viewModelFilterMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateLiveDataRegistration(5, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.getValue()
                        viewModelRefreshingGet = viewModelRefreshing.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.refreshing.getValue())
                    viewModelRefreshingBoolean = ViewDataBinding.safeUnbox(viewModelRefreshingGet);
            }
        }
        // Example: if only loadingState changed, dirtyFlags is 0x4, so only 0x184 matches below
        // and only mboundView4's visibility is rebound. titleGet stays null when there is no view
        // model, so the text is then set to null.
        if ((dirtyFlags & 0x190L) != 0) {
            this.updateMessage.setText(titleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            BindingAdapters.bindRefreshEnabled(this.refreshLayout, viewModelLoadingMediatorGetRefreshingBoolean);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.refreshLayout.setRefreshing(viewModelRefreshingBoolean);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.mboundView6.setFilter(filter);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            input.BindingAdapters.bindIsVisible(this.mboundView4, viewModelLoadingStateBoolean);
        }
        // Children are executed on every pass, so values just pushed into them, such as the filter
        // and the text, take effect within this pass.
        executeBindingsOn(mboundView6);
        executeBindingsOn(updateMessage);
    }
}
