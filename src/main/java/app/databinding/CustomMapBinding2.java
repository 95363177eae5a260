/*
 * Binds a custom map screen layout to a CustomMapViewModel and a ThemeColors2 colour config, with
 * toolbar and error layouts included as child bindings. Setters and LiveData change handlers each
 * OR one bit into mDirtyFlags under the object lock and request a rebind. executeBindings later
 * copies and clears those bits, re-reads only the LiveData whose inputs changed and re-registers
 * observers on them. It then pushes visibility, text, activation and colour state to the views.
 * Derived values raise extra branch bits in a local copy, so dependent reads such as the floor
 * switcher flag happen only when a branch needs them, and the child bindings get the same
 * lifecycle owner and run after the parent.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrorix.sdk.MPIMapView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import java.util.List;

import bindings.BindingAdapters;
import app.parametermap.CustomMapCarouselItem;
import app.parametermap.CustomMapViewModel;
import app.theme.ThemeColors2;
import app.viewmodel.LoadState;
import input.BindingAdapters;

public class CustomMapBinding2 extends CustomMapBindingBase  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 holds two included layouts, whose bindings land in slots 14 and 15 of the
        // 21-entry array that mapBindings builds.
        sIncludes = new IncludedLayouts(21);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_parameter_custom_map", "fragment_custom_map_error"},
            new int[] {14, 15},
            new int[] {R.layout.toolbar_parameter_custom_map,
                R.layout.fragment_custom_map_error});
        // Views without binding tags are found by id and fill slots 16 to 20, so the constructor's
        // casts for those indices must match these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapViewFocusArea, 16);
        sViewsWithIds.put(R.id.errorImageView, 17);
        sViewsWithIds.put(com.zennetec.nowchat.R.id.guideline, 18);
        sViewsWithIds.put(R.id.errorTextView, 19);
        sViewsWithIds.put(R.id.errorDescriptionTextView, 20);
    }
    /**
     * Starts with every bit set; invalidateAll at the end of the constructor replaces it with the
     * single full-refresh bit 0x2000.
     */
    private long mDirtyFlags = -1L;
    /**
     * Kept here rather than in the base class; its visibility follows the map status.
     */
    private final View parameterPanel;

    /**
     * mapBindings walks the root once and returns 21 entries: tagged views, included bindings at
     * 14 and 15, and views looked up by id at 16 to 20.
     */
    public CustomMapBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CustomMapBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed here is the number of observable local field slots, matching ids 0 to 10
        // in onFieldChange; each index is cast to the type the layout holds there, so a layout
        // change that moves a view makes these casts throw ClassCastException.
        super(bindingComponent, root, 11
            , (AppCompatButton) bindings[6]
            , (ToolbarParameterBinding) bindings[14]
            , (TextView) bindings[20]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (View) bindings[12]
            , (RecyclerView) bindings[13]
            , (Guideline) bindings[18]
            , (RecyclerView) bindings[11]
            , (CustomMapErrorBinding) bindings[15]
            , (MPIMapView) bindings[1]
            , (View) bindings[16]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (ProgressView) bindings[10]
            , (ConstraintLayout) bindings[5]
            , (AppCompatButton) bindings[7]
            , (RecyclerView) bindings[4]
            );
        // Each captured view's tag is cleared once the view is held in a field.
        this.primaryButton.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.noSpacesTextView.setTag(null);
        this.floorTextView.setTag(null);
        this.mapLoadingView.setTag(null);
        this.selectorLayout.setTag(null);
        this.mapVisibleLayout.setTag(null);
        setContainedBinding(this.errorBinding);
        this.floorSwitcherView.setTag(null);
        this.parameterPanel = (View) bindings[3];
        this.parameterPanel.setTag(null);
        this.uploadIconView.setTag(null);
        this.spacesList.setTag(null);
        this.backButton.setTag(null);
        this.selectedBackground.setTag(null);
        this.selectedButtonTextView.setTag(null);
        this.tintView.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        toolbarBinding.invalidateAll();
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (133 == variableId) {
            setMapConfig((ThemeColors2) variable);
        }
        else if (143 == variableId) {
            setViewModel((CustomMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMapConfig(ThemeColors2 MapConfig) {
        this.mapConfig = MapConfig;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CustomMapViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        toolbarBinding.setLifecycleOwner(owner);
        errorBinding.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMapVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onErrorLayoutChanged((CustomMapErrorBinding) object, fieldId);
            case 2 :
                return onSpacesListChanged((LiveData<List<CustomMapCarouselItem>>) object, fieldId);
            case 3 :
                return onMapLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onToolbarChanged((ToolbarParameterBinding) object, fieldId);
            case 5 :
                return onSaveEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onButtonTextChanged((LiveData<String>) object, fieldId);
            case 7 :
                return onSelectedChanged((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onFloorTextChanged((LiveData<String>) object, fieldId);
            case 9 :
                return onFloorVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onUploadStateChanged((LiveData<LoadState>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for fieldId 0, the whole-object change; any other field id
     * returns false and leaves the flags untouched.
     */
    private boolean onMapVisibleChanged(LiveData<Boolean> ViewModelCarouselVisible, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 is tested by no mask in executeBindings; the toolbar refreshes through
     * executeBindingsOn at the end of each pass.
     */
    private boolean onToolbarChanged(ToolbarParameterBinding ToolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 carries getCarouselItemsLive, whose item count decides whether the selected
     * background is shown.
     */
    private boolean onSpacesListChanged(LiveData<List<CustomMapCarouselItem>> ViewModelCarouselItemsLive, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 carries getFloorSwitcherVisibleLive, which executeBindings reads only while the map
     * status is not LOADING.
     */
    private boolean onMapLoadingChanged(LiveData<Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2, like 0x10, is outside every view-model mask; only the included error binding reacts
     * to it.
     */
    private boolean onErrorLayoutChanged(CustomMapErrorBinding ErrorBinding, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 is the slot executeBindings registers for getFloorSelectorVisible (local id 5), so
     * it drives the button colours, background colour and tint view.
     */
    private boolean onSaveEnabledChanged(LiveData<Boolean> ViewModelShowUploadButton, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 carries getFloorNameData, which feeds the selected button text and its content
     * description.
     */
    private boolean onButtonTextChanged(LiveData<String> ViewModelButtonText, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 carries getSelectorListVisible, which sets the activated state of selectorLayout.
     */
    private boolean onSelectedChanged(LiveData<Boolean> ViewModelSelectorListVisible, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 carries getFloorNameLiveData, which sets the floor text and its content description.
     */
    private boolean onFloorTextChanged(LiveData<String> ViewModelFloorNameLiveData, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 observes the same getSelectorListVisible LiveData as slot 7 but drives mapLoadingView
     * instead.
     */
    private boolean onFloorVisibleChanged(LiveData<Boolean> ViewModelSelectorListVisible, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 carries the map status, which decides most visibility in the layout.
     */
    private boolean onUploadStateChanged(LiveData<LoadState> ViewModelMapStatus, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means changes that arrive mid-pass set bits for a
        // later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once; the defaults below (null, false, 0) are only pushed to views
        // when the matching mask is set.
        ThemeColors2 mapConfig = this.mapConfig;
        CustomMapViewModel viewModel = this.viewModel;
        String selectedButtonText = null;
        boolean hasCarouselItems = false;
        Boolean floorSelectorVisibleValue = null;
        int selectedBackgroundColor = 0;
        boolean selectorListVisible = false;
        String floorName = null;
        boolean hasSelectedName = false;
        String floorNameDescription = null;
        String selectedName = null;
        boolean notLoading = false;
        boolean selectorListVisibleOnLoadingView = false;
        boolean isLoading = false;
        boolean noSpacesAvailable = false;
        LoadState mapStatus = null;
        boolean isError = false;
        String selectedButtonDescription = null;
        boolean carouselVisible = false;
        LiveData<Boolean> floorSelectorVisibleLive = null;
        boolean floorSelectorHidden = false;
        boolean floorSelectorVisible = false;
        LiveData<LoadState> mapStatusLive = null;
        boolean isSuccess = false;
        // 0x3fed covers every source bit except 0x2 and 0x10, so changes only inside the included
        // bindings skip all view-model reads.
        if ((dirtyFlags & 0x3fedL) != 0) {
                // Mask 0x3001 is full refresh 0x2000, view model 0x1000 and this LiveData's bit
                // 0x1; the blocks below follow the same pattern with their own slot bit.
                if ((dirtyFlags & 0x3001L) != 0) {
                        LiveData<Boolean> viewModelCarouselVisible = null;
                        if (viewModel != null) {
                            viewModelCarouselVisible = viewModel.getCarouselVisible();
                        }
                        // Re-registering on each pass moves the observer to the current view
                        // model's LiveData; safeUnbox turns a null value into false.
                        updateLiveDataRegistration(0, viewModelCarouselVisible);
                        carouselVisible = ViewDataBinding.safeUnbox(viewModelCarouselVisible != null ? viewModelCarouselVisible.getValue() : null);
                }
                if ((dirtyFlags & 0x3404L) != 0) {
                        LiveData<List<CustomMapCarouselItem>> viewModelCarouselItemsLive = null;
                        if (viewModel != null) {
                            viewModelCarouselItemsLive = viewModel.getCarouselItemsLive();
                        }
                        updateLiveDataRegistration(2, viewModelCarouselItemsLive);
                        List<CustomMapCarouselItem> viewModelCarouselItemsLiveGetValue = null;
                        if (viewModelCarouselItemsLive != null) {
                            viewModelCarouselItemsLiveGetValue = viewModelCarouselItemsLive.getValue();
                        }
                        // A null or empty list counts as 0 items, so hasCarouselItems is false;
                        // three items give 3 > 0, true.
                        hasCarouselItems = ((viewModelCarouselItemsLiveGetValue != null) ? viewModelCarouselItemsLiveGetValue.size() : 0) > 0;
                        // Bits above 0x2000 exist only in this local copy and record the branch
                        // taken; 0x2000000000 later triggers the lazy map status read for
                        // isSuccess.
                        if(hasCarouselItems) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                }
                // Mask 0x3820 adds the config bit 0x800, because the colours chosen from this
                // visibility also depend on the config.
                if ((dirtyFlags & 0x3820L) != 0) {
                        if (viewModel != null) {
                            floorSelectorVisibleLive = viewModel.getFloorSelectorVisible();
                        }
                        updateLiveDataRegistration(5, floorSelectorVisibleLive);
                        if (floorSelectorVisibleLive != null) {
                            floorSelectorVisibleValue = floorSelectorVisibleLive.getValue();
                        }
                        floorSelectorVisible = ViewDataBinding.safeUnbox(floorSelectorVisibleValue);
                        // Paired bits mark visible versus hidden so the colour lookup below
                        // fetches only the colours that branch uses.
                        if(floorSelectorVisible) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x10000000L;
                        }
                    floorSelectorHidden = !floorSelectorVisible;
                        if(floorSelectorHidden) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x400000000L;
                        }
                    if((dirtyFlags & 0x3020L) != 0) {
                        if(floorSelectorHidden) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // The background colour is -1 only when the selector is visible; otherwise 0,
                    // which convertColorToDrawable turns into a transparent drawable.
                    selectedBackgroundColor = ((dirtyFlags & 0x3020L) != 0 && !floorSelectorHidden) ? -1 : 0;
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                        LiveData<String> viewModelFloorNameData = null;
                        if (viewModel != null) {
                            viewModelFloorNameData = viewModel.getFloorNameData();
                        }
                        updateLiveDataRegistration(6, viewModelFloorNameData);
                        if (viewModelFloorNameData != null) {
                            selectedName = viewModelFloorNameData.getValue();
                        }
                        // TextUtils.isEmpty treats null and an empty string alike, so either falls
                        // back to the formatted default button text later.
                        boolean selectedNameEmpty = TextUtils.isEmpty(selectedName);
                        // The description is built even when selectedName is null; that value is
                        // passed as the format argument as is.
                        selectedButtonDescription = selectedButtonTextView.getResources().getString(R.string.parameter_custom_map_selected_button_content_description, selectedName);
                        hasSelectedName = !selectedNameEmpty;
                        if(hasSelectedName) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                        LiveData<Boolean> viewModelSelectorListVisible = null;
                        if (viewModel != null) {
                            viewModelSelectorListVisible = viewModel.getSelectorListVisible();
                        }
                        updateLiveDataRegistration(7, viewModelSelectorListVisible);
                        selectorListVisible = ViewDataBinding.safeUnbox(viewModelSelectorListVisible != null ? viewModelSelectorListVisible.getValue() : null);
                }
                if ((dirtyFlags & 0x3100L) != 0) {
                        LiveData<String> viewModelFloorNameLiveData = null;
                        if (viewModel != null) {
                            viewModelFloorNameLiveData = viewModel.getFloorNameLiveData();
                        }
                        updateLiveDataRegistration(8, viewModelFloorNameLiveData);
                        if (viewModelFloorNameLiveData != null) {
                            floorName = viewModelFloorNameLiveData.getValue();
                        }
                        floorNameDescription = floorTextView.getResources().getString(R.string.parameter_custom_map_floor_text_content_description, floorName);
                }
                // Reads the same LiveData as the 0x3080 block but under slot 9, so one value is
                // observed twice and drives a different view.
                if ((dirtyFlags & 0x3200L) != 0) {
                        LiveData<Boolean> viewModelSelectorListVisible = null;
                        if (viewModel != null) {
                            viewModelSelectorListVisible = viewModel.getSelectorListVisible();
                        }
                        updateLiveDataRegistration(9, viewModelSelectorListVisible);
                        selectorListVisibleOnLoadingView = ViewDataBinding.safeUnbox(viewModelSelectorListVisible != null ? viewModelSelectorListVisible.getValue() : null);
                }
                // Mask 0x3428 joins the three status-dependent sub-blocks below; each inner mask
                // checks whether its own consumer needs recomputing.
                if ((dirtyFlags & 0x3428L) != 0) {
                        if (viewModel != null) {
                            mapStatusLive = viewModel.getMapStatus();
                        }
                        updateLiveDataRegistration(10, mapStatusLive);
                        if (mapStatusLive != null) {
                            mapStatus = mapStatusLive.getValue();
                        }
                    if((dirtyFlags & 0x3408L) != 0) {
                        // notLoading decides whether the floor switcher flag is read: true raises
                        // 0x20000, which enables that read after this block.
                        notLoading = (mapStatus != LoadState.LOADING);
                        if(notLoading) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x3400L) != 0) {
                        // A null status matches none of these, so the no-spaces text, error
                        // layout, floor switcher and parameter panel are hidden.
                        noSpacesAvailable = (mapStatus == LoadState.NO_SPACES_AVAILABLE);
                        isSuccess = (mapStatus == LoadState.SUCCESS);
                        isError = (mapStatus == LoadState.ERROR);
                        if(isSuccess) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    if((dirtyFlags & 0x3420L) != 0) {
                        // Loading raises 0x80000000, which makes the later block re-read floor
                        // selector visibility for the back button.
                        isLoading = (mapStatus == LoadState.LOADING);
                        if(isLoading) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                }
        }
        boolean floorSwitcherVisible = false;
        // Read only after notLoading raised 0x20000; while the status is LOADING this LiveData is
        // not re-registered in the pass and floorSwitcherVisible stays false.
        if ((dirtyFlags & 0x20000L) != 0) {
                LiveData<Boolean> viewModelFloorSwitcherVisibleLive = null;
                if (viewModel != null) {
                    viewModelFloorSwitcherVisibleLive = viewModel.getFloorSwitcherVisibleLive();
                }
                updateLiveDataRegistration(3, viewModelFloorSwitcherVisibleLive);
                floorSwitcherVisible = ViewDataBinding.safeUnbox(viewModelFloorSwitcherVisibleLive != null ? viewModelFloorSwitcherVisibleLive.getValue() : null);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // With no selected name the button shows the format string applied to 0; otherwise it
            // shows the name itself.
            if (!hasSelectedName) {
                String selectedButtonFormat = selectedButtonTextView.getResources().getString(R.string.parameter_custom_map_selected_button_text);
                selectedButtonText = String.format(selectedButtonFormat, 0);
            }
            else {
                selectedButtonText = selectedName;
            }
        }
        // Runs while loading and fetches floor selector visibility again, falling back to the
        // earlier value if the LiveData is null, because loadingIndicatorShown needs
        // floorSelectorHidden even when 0x3820 was not dirty.
        if ((dirtyFlags & 0x80000000L) != 0) {
                if (viewModel != null) {
                    floorSelectorVisibleLive = viewModel.getFloorSelectorVisible();
                }
                updateLiveDataRegistration(5, floorSelectorVisibleLive);
                floorSelectorVisible = ViewDataBinding.safeUnbox(floorSelectorVisibleLive != null ? floorSelectorVisibleLive.getValue() : floorSelectorVisibleValue);
            if((dirtyFlags & 0x3820L) != 0) {
                if(floorSelectorVisible) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000L;
                }
            }
            floorSelectorHidden = !floorSelectorVisible;
            if((dirtyFlags & 0x3820L) != 0) {
                if(floorSelectorHidden) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0x3020L) != 0) {
                if(floorSelectorHidden) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        // Runs only when the carousel has items, so isSuccess is known even when only the item
        // list changed and the 0x3400 block was skipped.
        if ((dirtyFlags & 0x2000000000L) != 0) {
                if (viewModel != null) {
                    mapStatusLive = viewModel.getMapStatus();
                }
                updateLiveDataRegistration(10, mapStatusLive);
                isSuccess = ((mapStatusLive != null) ? mapStatusLive.getValue() : mapStatus) == LoadState.SUCCESS;
            if((dirtyFlags & 0x3400L) != 0) {
                if(isSuccess) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // Each flag is false unless its mask is set; e.g. status SUCCESS with 2 carousel items
        // gives carouselShown true, and status LOADING with the selector hidden gives
        // loadingIndicatorShown true.
        long loadingFlags = dirtyFlags & 0x3408L;
        boolean floorSwitcherShown = loadingFlags != 0 && notLoading && floorSwitcherVisible;
        long loadingStateFlags = dirtyFlags & 0x3420L;
        boolean loadingIndicatorShown = loadingStateFlags != 0 && isLoading && floorSelectorHidden;
        long carouselFlags = dirtyFlags & 0x3404L;
        boolean carouselShown = carouselFlags != 0 && hasCarouselItems && isSuccess;
        int primaryColor = 0;
        int secondaryColor = 0;
        // Colours are read from the config only when a branch bit shows they will be used; a null
        // config leaves both at 0.
        if ((dirtyFlags & 0x420b4c000L) != 0) {
            if ((dirtyFlags & 0x400144000L) != 0 && mapConfig != null) {
                primaryColor = mapConfig.getPrimaryColor();
            }
            if ((dirtyFlags & 0x20a08000L) != 0 && mapConfig != null) {
                secondaryColor = mapConfig.getSecondaryColor();
            }
        }
        long statusFlags = dirtyFlags & 0x3400L;
        // The parameter panel shows for SUCCESS or NO_SPACES_AVAILABLE and hides for LOADING,
        // ERROR or null.
        boolean parameterPanelVisible = statusFlags != 0 && (isSuccess || noSpacesAvailable);
        long floorSelectorFlags = dirtyFlags & 0x3820L;
        int primaryButtonEnabledColor = 0;
        int primaryButtonPressedColor = 0;
        int primaryButtonDisabledColor = 0;
        int selectedTextEnabledColor = 0;
        int selectedTextPressedColor = 0;
        int selectedTextDisabledColor = 0;
        // The two buttons swap palettes: with the selector visible the primary button is -1 when
        // enabled and primaryColor when pressed or disabled, while the selected text is
        // secondaryColor when enabled or disabled and -1 when pressed; hidden reverses this, so
        // the primary button becomes secondaryColor when enabled.
        if (floorSelectorFlags != 0) {
            selectedTextPressedColor = floorSelectorVisible ? -1 : primaryColor;
            selectedTextDisabledColor = floorSelectorVisible ? secondaryColor : primaryColor;
            primaryButtonPressedColor = !floorSelectorHidden ? primaryColor : -1;
            selectedTextEnabledColor = !floorSelectorVisible ? -1 : secondaryColor;
            primaryButtonDisabledColor = floorSelectorHidden ? secondaryColor : primaryColor;
            primaryButtonEnabledColor = floorSelectorHidden ? secondaryColor : -1;
        }
        if (floorSelectorFlags != 0) {
            BindingAdapters.bindButtonColors(this.primaryButton, primaryButtonEnabledColor, primaryButtonPressedColor, primaryButtonDisabledColor, 0, 0);
            BindingAdapters.bindButtonColors(this.selectedButtonTextView, selectedTextEnabledColor, selectedTextPressedColor, selectedTextDisabledColor, 0, 0);
        }
        // 0x2800 is full refresh or config change; a new view model alone does not resend the
        // config.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.toolbarBinding.setMapConfig(mapConfig);
        }
        // notLoading is computed under 0x3408, which contains every bit of 0x3400, so it is
        // current whenever this block runs.
        if (statusFlags != 0) {
            BindingAdapters.bindIsVisible(this.noSpacesTextView, noSpacesAvailable);
            BindingAdapters.bindIsVisible(this.floorTextView, notLoading);
            BindingAdapters.bindIsVisible(this.errorBinding.getRoot(), isError);
            BindingAdapters.bindIsVisible(this.floorSwitcherView, isSuccess);
            BindingAdapters.bindIsVisible(this.parameterPanel, parameterPanelVisible);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.floorTextView, floorName);
            // Content descriptions are set only when the build SDK level is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.floorTextView.setContentDescription(floorNameDescription);
            }
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            BindingAdapters.setVisibleOrInvisible(this.mapLoadingView, selectorListVisibleOnLoadingView);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            BindingAdapters.setActivated(this.selectorLayout, selectorListVisible);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            BindingAdapters.setActivated(this.mapVisibleLayout, carouselVisible);
        }
        if (loadingFlags != 0) {
            BindingAdapters.bindIsVisible(this.uploadIconView, floorSwitcherShown);
        }
        if (loadingStateFlags != 0) {
            BindingAdapters.bindIsVisible(this.backButton, loadingIndicatorShown);
        }
        // 0x3020 is full refresh, view model or floor selector LiveData; the config bit alone does
        // not repaint the background.
        if ((dirtyFlags & 0x3020L) != 0) {
            ViewBindingAdapter.setBackground(this.selectedBackground, Converters.convertColorToDrawable(selectedBackgroundColor));
            BindingAdapters.bindIsVisible(this.tintView, floorSelectorVisible);
        }
        if (carouselFlags != 0) {
            // The background's visibility follows carousel items and success, apart from the
            // colour set above.
            BindingAdapters.setVisibleOrInvisible(this.selectedBackground, carouselShown);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.selectedButtonTextView, selectedButtonText);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.selectedButtonTextView.setContentDescription(selectedButtonDescription);
            }
        }
        // Included bindings run after the parent so the toolbar sees the config handed to it in
        // this pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        ViewDataBinding.executeBindingsOn(errorBinding);
    }

}
