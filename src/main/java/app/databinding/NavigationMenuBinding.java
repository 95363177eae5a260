/*
 * Binds the navigation menu layout to two inputs: a ThemeColors2 that supplies colours and switch
 * styling, and a NavigationMenuNavigator whose LiveData values drive visibility, checked states,
 * user details and the offline count. Setters and LiveData observers only set bits in dirtyFlags
 * and request a rebind. executeBindings then copies and clears those bits, re-reads only the
 * inputs whose bits are set, and pushes the results to the views. The included settings_nav_header
 * binding is kept in step: it receives the theme, the lifecycle owner, invalidation and a nested
 * binding pass. Clicks on three views come back through _internalCallbackOnClick, which forwards
 * them to whichever navigator is set at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.injection.NavigationMenuNavigator;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.UserModel;
import ui.bindings.BindingAdapters;

/**
 * Implements the click listener contract so the three ClickListenerContract instances made in the
 * constructor can call back into _internalCallbackOnClick with their source ids 1, 2 and 3.
 */
public class NavigationMenuBinding extends NavigationMenuBindingBase implements callback.ClickListenerContract.Listener {

    /**
     * Describes the one included layout, so that mapBindings builds a nested binding for it
     * instead of treating its contents as plain views.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps view ids to binding slots for views that are found by id rather than by tag; slots 22
     * to 63 are filled this way.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // 64 is the size of the bindings array, so valid slots run from 0 to 63. The
        // settings_nav_header include sits under slot 1, the inner LinearLayout later stored as
        // rootLayout, and its binding lands in slot 21, which the private constructor casts to
        // NavHeaderBinding.
        includedLayouts = new IncludedLayouts(64);
        includedLayouts.setIncludes(1,
                new String[]{"settings_nav_header"},
                new int[]{21},
                new int[]{R.layout.settings_nav_header});
        viewIdMap = new SparseIntArray();
        // Each id here must match a view in the layout, and each slot must match the cast at the
        // same index in the private constructor; for example R.id.tv_login_date goes to slot 26,
        // which is passed on as a TextView.
        viewIdMap.put(R.id.navigation_menu_scroll_view, 22);
        viewIdMap.put(R.id.linearLayout, 23);
        viewIdMap.put(R.id.bannerMessageView, 24);
        viewIdMap.put(R.id.profileArea, 25);
        viewIdMap.put(R.id.tv_login_date, 26);
        viewIdMap.put(R.id.nav_menu_constraint_layout_instance, 27);
        viewIdMap.put(R.id.instanceLabel, 28);
        viewIdMap.put(R.id.tv_instance_name, 29);
        viewIdMap.put(R.id.navigation_menu_constraint_layout_version, 30);
        viewIdMap.put(R.id.tv_app_version, 31);
        viewIdMap.put(R.id.security, 32);
        viewIdMap.put(R.id.arrow_security, 33);
        viewIdMap.put(R.id.offline_info, 34);
        viewIdMap.put(R.id.offline, 35);
        viewIdMap.put(R.id.offline_time_stamp, 36);
        viewIdMap.put(R.id.arrow_offline, 37);
        viewIdMap.put(R.id.frame_preferences_notifications, 38);
        viewIdMap.put(R.id.tv_preferences_notifications, 39);
        viewIdMap.put(R.id.arrow_preferences_notifications, 40);
        viewIdMap.put(R.id.tv_preferences_device_registration, 41);
        viewIdMap.put(R.id.arrow_preferences_device_registration, 42);
        viewIdMap.put(R.id.tv_indoor_navigation, 43);
        viewIdMap.put(R.id.arrow_indoor_navigation, 44);
        viewIdMap.put(R.id.navigation_menu_constraint_layout_analytics, 45);
        viewIdMap.put(R.id.analytics, 46);
        viewIdMap.put(R.id.arrow_analytics, 47);
        viewIdMap.put(R.id.geolocation_tracking, 48);
        viewIdMap.put(R.id.location_tracking_text_view, 49);
        viewIdMap.put(R.id.tv_location_tracking_time, 50);
        viewIdMap.put(R.id.arrow_location, 51);
        viewIdMap.put(R.id.chart_accessibility_info, 52);
        viewIdMap.put(R.id.chart_accessibility_title, 53);
        viewIdMap.put(R.id.chart_accessibility_desc, 54);
        viewIdMap.put(R.id.frame_preferences, 55);
        viewIdMap.put(R.id.tv_preferences, 56);
        viewIdMap.put(R.id.arrow_preferences, 57);
        viewIdMap.put(R.id.frame_legal, 58);
        viewIdMap.put(R.id.tv_legal, 59);
        viewIdMap.put(R.id.arrow, 60);
        viewIdMap.put(R.id.debug_drawer_title, 61);
        viewIdMap.put(R.id.debug_drawer_subtitle, 62);
        viewIdMap.put(R.id.nav_giveFeedback, 63);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The listeners are created once in the constructor and attached on the first full pass. Each
     * one carries the source id that _internalCallbackOnClick switches on: 3 for the debug drawer
     * switch, 1 for the action text and 2 for the chart accessibility switch.
     */
    @NonNull
    private final View.OnClickListener clickListener3;
    @NonNull
    private final View.OnClickListener clickListener1;
    @NonNull
    private final View.OnClickListener clickListener2;
    /**
     * Bit set of pending changes, read and written only under synchronized(this). Bits 0x1 to
     * 0x1000 are observed slots 0 to 12, 0x2000 is the theme, 0x4000 is the navigator and 0x8000
     * is a full refresh. It starts at -1, with all bits set, so the binding counts as pending
     * until the constructor's invalidateAll replaces it with 0x8000.
     */
    private long dirtyFlags = -1;


    /**
     * Public entry point: mapBindings walks the inflated root once, using the include and id
     * tables above, and returns the 64-slot array that the private constructor unpacks.
     */
    public NavigationMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, includedLayouts, viewIdMap));
    }

    private NavigationMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of locally observed slots, matching ids 0 to 12 in onFieldChange. Each
        // cast must line up with the slot mapBindings chose, so moving a view in the layout needs
        // the matching index changed here.
        super(bindingComponent, root, 13
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[46]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
              , (android.widget.ImageView) bindings[60]
              , (android.widget.ImageView) bindings[47]
              , (android.widget.ImageView) bindings[44]
              , (android.widget.ImageView) bindings[51]
              , (android.widget.ImageView) bindings[37]
              , (android.widget.ImageView) bindings[57]
              , (android.widget.ImageView) bindings[42]
              , (android.widget.ImageView) bindings[40]
              , (android.widget.ImageView) bindings[33]
              , (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[24]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[54]
              , (android.widget.LinearLayout) bindings[52]
              , (androidx.appcompat.widget.SwitchCompat) bindings[12]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[53]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[17]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
              , (android.widget.LinearLayout) bindings[14]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[62]
              , (androidx.appcompat.widget.SwitchCompat) bindings[15]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[61]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
              , (android.widget.LinearLayout) bindings[48]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[28]
              , (com.zennetec.sdk.ui.views.NowImageView) bindings[2]
              , (android.widget.LinearLayout) bindings[23]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[49]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[16]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[63]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[18]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
              , (android.widget.ScrollView) bindings[22]
              , (android.widget.LinearLayout) bindings[0]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[35]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
              , (android.widget.LinearLayout) bindings[34]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[36]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
              , (android.widget.ProgressBar) bindings[20]
              , (android.widget.LinearLayout) bindings[19]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[32]
              , (app.databinding.NavHeaderBinding) bindings[21]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[31]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[43]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[29]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[59]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[50]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[26]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[56]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[41]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[39]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
              );
        // Clears the tags that mapBindings used to find these bound views, so the views keep no
        // leftover tag.
        this.actionText.setTag(null);
        this.chartAccessibilityLayout.setTag(null);
        this.chartAccessibilitySwitch.setTag(null);
        this.chartAccessibilityText.setTag(null);
        this.debugLayout.setTag(null);
        this.debugDrawerLayout.setTag(null);
        this.debugDrawerSwitch.setTag(null);
        this.deviceRegistrationLayout.setTag(null);
        this.indoorNavigationLayout.setTag(null);
        this.profileImage.setTag(null);
        // rootLayout is kept here rather than passed to the base class; it is the slot 1 parent of
        // the included header.
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.debugDrawerInfo.setTag(null);
        this.navMenuText.setTag(null);
        this.navMenuLocationLayout.setTag(null);
        this.navMenuOfflineLayout.setTag(null);
        this.navMenuSecurityLayout.setTag(null);
        this.navigationMenuRoot.setTag(null);
        this.offlineCount.setTag(null);
        this.progressBar.setTag(null);
        this.progressContainer.setTag(null);
        // Registers the included header as a child of this binding, so its rebind requests go
        // through this binding.
        setContainedBinding(this.navHeader);
        this.userName.setTag(null);
        // Links the root view to this binding so that DataBindingUtil.getBinding on the root
        // returns it.
        setRootTag(root);
        // listeners
        clickListener3 = new callback.ClickListenerContract(this, 3);
        clickListener1 = new callback.ClickListenerContract(this, 1);
        clickListener2 = new callback.ClickListenerContract(this, 2);
        // Runs last, after the listeners exist, so the first pass (bit 0x8000) can attach them and
        // bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x8000 is enough for a full refresh, because every mask tested in
            // executeBindings includes that bit.
            dirtyFlags = 0x8000L;
        }
        // The nested header is invalidated as well. requestRebind schedules the pass instead of
        // running it now.
        this.navHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit in dirtyFlags is set or the nested header still has pending
        // work, so a caller waiting for settled views also waits for the header.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.navHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 133 is the theme id and 143 is the navigator id, the same ids the setters below pass to
        // notifyPropertyChanged. Any other id touches neither field and returns false, so the
        // caller knows this layout has no such variable.
        if (133 == variableId) {
            setViewModel((app.theme.ThemeColors2) variable);
        }
        else if (143 == variableId) {
            setNavigator((app.injection.NavigationMenuNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the nested header so that its LiveData inputs are observed under
        // the same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.navHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // the security flag, 6 is the offline count (LiveData<Integer>), 8 is the header binding
        // and 10 is the user (LiveData<UserModel>). A true return asks the base class for a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return markDirtyField0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return markDirtyField1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return markDirtyField2((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return markDirtyField3((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return markDirtyField4((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return markDirtyField5((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return markDirtyField6((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return markDirtyField7((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return markDirtyField8((app.databinding.NavHeaderBinding) object, fieldId);
            case 9 :
                return markDirtyField9((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return markDirtyField10((androidx.lifecycle.LiveData<com.zennetec.sdk.rest.models.general.UserModel>) object, fieldId);
            case 11 :
                return markDirtyField11((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return markDirtyField12((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Each markDirtyField method reacts only to fieldId 0, the whole-value change that a LiveData
     * observer reports, and ORs in the bit for its slot. Slot n sets 1 << n, so slot 0 sets 0x1
     * and slot 12 sets 0x1000. Any other field id returns false and schedules nothing.
     */
    private boolean markDirtyField0(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyField1(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyField2(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyField3(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyField4(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyField5(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyField6(androidx.lifecycle.LiveData<java.lang.Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyField7(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is the nested header. Its bit 0x100 keeps hasPendingBindings true, but no mask in
     * executeBindings tests it; the header is refreshed by the nested pass at the end.
     */
    private boolean markDirtyField8(app.databinding.NavHeaderBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyField9(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 carries a UserModel rather than a flag. Its bit 0x400 drives the profile image, the
     * user name and the debug drawer visibility.
     */
    private boolean markDirtyField10(androidx.lifecycle.LiveData<com.zennetec.sdk.rest.models.general.UserModel> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyField11(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyField12(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.theme.ThemeColors2 ViewModel) {
        // Stores the theme, marks bit 0x2000, tells property observers of this binding that
        // variable 133 changed, and schedules a pass. Only the blocks masked with 0xa000 run again
        // for this bit.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setNavigator(@Nullable app.injection.NavigationMenuNavigator Navigator) {
        // Marks bit 0x4000, which is part of every navigator mask. The next pass fetches each
        // LiveData from the new navigator again and moves the observers to it.
        this.navigator = Navigator;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying the bits and zeroing the field in one locked step means a change that arrives
        // while views are being written sets a fresh bit and triggers another pass, instead of
        // being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors2 viewModel = this.viewModel;
        NavigationMenuNavigator navigator = this.navigator;
        // Values that are not recomputed in this pass are never written, because each view write
        // below uses the same mask as the read that feeds it.
        int viewModelAccentColor = 0;
        int viewModelTextColor = 0;
        boolean securityVisible = false;
        boolean debugDrawerEnabled = false;
        boolean locationVisible = false;
        boolean chartAccessibilityEnabled = false;
        int offlineVisibility = 0;
        boolean debugLayoutVisible = false;
        String offlineCountText = null;
        int offlineCountVisibility = 0;
        boolean indoorNavigationVisible = false;
        boolean progressVisible = false;
        UserModel userModel = null;
        int userVisibility = 0;
        boolean chartAccessibilityAvailable = false;
        boolean debugDrawerToggleEnabled = false;
        boolean deviceRegistrationVisible = false;

        // Theme colours are read when the theme changed or on a full refresh. With a null theme
        // both stay 0, and that same 0 is applied to the text colours below.
        if ((dirtyFlags & 0xa000L) != 0 && viewModel != null) {
            viewModelAccentColor = viewModel.getAccentColor();
            viewModelTextColor = viewModel.getTextColor();
        }
        // 0xdeff is the union of every navigator-side mask and leaves out only the theme bit
        // 0x2000 and the header bit 0x100, so a theme-only change skips all the LiveData work.
        if ((dirtyFlags & 0xdeffL) != 0) {
            // Each block below runs when its own slot changed, when the navigator changed (0x4000)
            // or when a full refresh is due (0x8000). updateLiveDataRegistration moves the slot's
            // observer to the current LiveData, or drops it when that LiveData is null. safeUnbox
            // turns a missing value into false, so a null navigator reads as false.
            if ((dirtyFlags & 0xc001L) != 0) {
                LiveData<Boolean> navigatorSecurityVisible = null;
                if (navigator != null) {
                    navigatorSecurityVisible = navigator.getSecurityVisible();
                }
                updateLiveDataRegistration(0, navigatorSecurityVisible);
                securityVisible = ViewDataBinding.safeUnbox(navigatorSecurityVisible != null ? navigatorSecurityVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                LiveData<Boolean> navigatorDebugDrawerEnabled = null;
                if (navigator != null) {
                    navigatorDebugDrawerEnabled = navigator.getDebugDrawerEnabled();
                }
                updateLiveDataRegistration(1, navigatorDebugDrawerEnabled);
                debugDrawerEnabled = ViewDataBinding.safeUnbox(navigatorDebugDrawerEnabled != null ? navigatorDebugDrawerEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData<Boolean> navigatorLocationVisible = null;
                if (navigator != null) {
                    navigatorLocationVisible = navigator.getLocationVisible();
                }
                updateLiveDataRegistration(2, navigatorLocationVisible);
                locationVisible = ViewDataBinding.safeUnbox(navigatorLocationVisible != null ? navigatorLocationVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData<Boolean> navigatorChartAccessibilityEnabled = null;
                if (navigator != null) {
                    navigatorChartAccessibilityEnabled = navigator.getChartAccessibilityEnabled();
                }
                updateLiveDataRegistration(3, navigatorChartAccessibilityEnabled);
                chartAccessibilityEnabled = ViewDataBinding.safeUnbox(navigatorChartAccessibilityEnabled != null ? navigatorChartAccessibilityEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData<Boolean> navigatorOfflineVisible = null;
                if (navigator != null) {
                    navigatorOfflineVisible = navigator.getOfflineVisible();
                }
                updateLiveDataRegistration(4, navigatorOfflineVisible);
                boolean offlineVisible = ViewDataBinding.safeUnbox(navigatorOfflineVisible != null ? navigatorOfflineVisible.getValue() : null);
                if ((dirtyFlags & 0xc010L) != 0) {
                    if (offlineVisible) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // Example: offlineVisible true gives View.VISIBLE for the offline row, while false
                // or a missing value gives View.GONE.
                offlineVisibility = ((offlineVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData<Boolean> navigatorDebugLayoutVisible = null;
                if (navigator != null) {
                    navigatorDebugLayoutVisible = navigator.getDebugLayoutVisible();
                }
                updateLiveDataRegistration(5, navigatorDebugLayoutVisible);
                debugLayoutVisible = ViewDataBinding.safeUnbox(navigatorDebugLayoutVisible != null ? navigatorDebugLayoutVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData<Integer> navigatorOfflineCount = null;
                if (navigator != null) {
                    navigatorOfflineCount = navigator.getOfflineCount();
                }
                updateLiveDataRegistration(6, navigatorOfflineCount);
                Integer offlineCountValue = navigatorOfflineCount != null ? navigatorOfflineCount.getValue() : null;
                int offlineCountNumber = ViewDataBinding.safeUnbox(offlineCountValue);
                // Example: a count of 3 gives the text "3" and a visible badge. A null value
                // unboxes to 0, so the text becomes "0" but the badge is GONE; any count of 0 or
                // below is hidden.
                boolean hasOfflineCount = offlineCountNumber > 0;
                offlineCountText = String.valueOf(offlineCountNumber);
                if ((dirtyFlags & 0xc040L) != 0) {
                    if (hasOfflineCount) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                offlineCountVisibility = ((hasOfflineCount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                LiveData<Boolean> navigatorIndoorNavigationVisible = null;
                if (navigator != null) {
                    navigatorIndoorNavigationVisible = navigator.getIndoorNavigationVisible();
                }
                updateLiveDataRegistration(7, navigatorIndoorNavigationVisible);
                indoorNavigationVisible = ViewDataBinding.safeUnbox(navigatorIndoorNavigationVisible != null ? navigatorIndoorNavigationVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData<Boolean> navigatorProgressVisible = null;
                if (navigator != null) {
                    navigatorProgressVisible = navigator.getProgressVisible();
                }
                updateLiveDataRegistration(9, navigatorProgressVisible);
                progressVisible = ViewDataBinding.safeUnbox(navigatorProgressVisible != null ? navigatorProgressVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<UserModel> navigatorUserModel = null;
                if (navigator != null) {
                    navigatorUserModel = navigator.getUserModel();
                }
                updateLiveDataRegistration(10, navigatorUserModel);
                userModel = navigatorUserModel != null ? navigatorUserModel.getValue() : null;
                // A null user counts as not external, so the debug drawer row and switch stay
                // visible; only a user whose isUserExt is true hides them with View.GONE.
                boolean notExternalUser = !(userModel != null ? userModel.isUserExt() : false);
                if ((dirtyFlags & 0xc400L) != 0) {
                    if (notExternalUser) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                userVisibility = ((notExternalUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isChartAccessibilityAvailable returns a plain value, not LiveData, so it has no
            // observer slot and is read only when the navigator changes or on a full refresh.
            if ((dirtyFlags & 0xc000L) != 0 && navigator != null) {
                chartAccessibilityAvailable = navigator.isChartAccessibilityAvailable();
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData<Boolean> navigatorDebugDrawerToggleEnabled = null;
                if (navigator != null) {
                    navigatorDebugDrawerToggleEnabled = navigator.getDebugDrawerToggleEnabled();
                }
                updateLiveDataRegistration(11, navigatorDebugDrawerToggleEnabled);
                debugDrawerToggleEnabled = ViewDataBinding.safeUnbox(navigatorDebugDrawerToggleEnabled != null ? navigatorDebugDrawerToggleEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData<Boolean> navigatorDeviceRegistrationVisible = null;
                if (navigator != null) {
                    navigatorDeviceRegistrationVisible = navigator.getDeviceRegistrationVisible();
                }
                updateLiveDataRegistration(12, navigatorDeviceRegistrationVisible);
                deviceRegistrationVisible = ViewDataBinding.safeUnbox(navigatorDeviceRegistrationVisible != null ? navigatorDeviceRegistrationVisible.getValue() : null);
            }
        }
        // The listeners never change after construction, so they are attached only on a full
        // refresh (0x8000), which the constructor triggers.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.actionText.setOnClickListener(clickListener1);
            this.chartAccessibilitySwitch.setOnClickListener(clickListener2);
            this.debugDrawerSwitch.setOnClickListener(clickListener3);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // bindIsVisible receives the raw flag, whereas the offline row and badge receive an
            // explicit View.VISIBLE or View.GONE through setVisibility.
            input.BindingAdapters.bindIsVisible(this.chartAccessibilityLayout, chartAccessibilityAvailable);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chartAccessibilitySwitch, chartAccessibilityEnabled);
        }
        // Theme updates also reach the nested header through setViewModel, so the header's own
        // pass at the end sees the new theme.
        if ((dirtyFlags & 0xa000L) != 0) {
            BindingAdapters.bindSwitchTheme(this.chartAccessibilitySwitch, viewModel);
            this.chartAccessibilityText.setTextColor(viewModelTextColor);
            BindingAdapters.bindSwitchTheme(this.debugDrawerSwitch, viewModel);
            this.navMenuText.setTextColor(viewModelTextColor);
            this.navHeader.setViewModel(viewModel);
            // setIndeterminateTintList exists from API 21 onward; on older devices the progress
            // bar keeps its default tint while the other theme updates still apply.
            if (getBuildSdkInt() >= 21) {
                this.progressBar.setIndeterminateTintList(Converters.convertColorToColorStateList(viewModelAccentColor));
            }
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            input.BindingAdapters.bindIsVisible(this.debugLayout, debugLayoutVisible);
        }
        // The debug drawer row and its switch share userVisibility, and the same user feeds the
        // profile image and name, all under the user bit 0x400.
        if ((dirtyFlags & 0xc400L) != 0) {
            this.debugDrawerLayout.setVisibility(userVisibility);
            this.debugDrawerSwitch.setVisibility(userVisibility);
            BindingAdapters.bindUserImage(this.profileImage, userModel);
            BindingAdapters.bindUserName(this.userName, userModel);
        }
        // The switch's checked state and the info view both follow debugDrawerEnabled, while its
        // enabled state follows the separate toggle flag below, so the switch can show as checked
        // yet be disabled.
        if ((dirtyFlags & 0xc002L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.debugDrawerSwitch, debugDrawerEnabled);
            input.BindingAdapters.bindIsVisible(this.debugDrawerInfo, debugDrawerEnabled);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            this.debugDrawerSwitch.setEnabled(debugDrawerToggleEnabled);
        }
        // Uses 0xd000, which is the slot 12 bit 0x1000 plus the navigator and full-refresh bits.
        if ((dirtyFlags & 0xd000L) != 0) {
            input.BindingAdapters.bindIsVisible(this.deviceRegistrationLayout, deviceRegistrationVisible);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            input.BindingAdapters.bindIsVisible(this.indoorNavigationLayout, indoorNavigationVisible);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            input.BindingAdapters.bindIsVisible(this.navMenuLocationLayout, locationVisible);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            this.navMenuOfflineLayout.setVisibility(offlineVisibility);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            input.BindingAdapters.bindIsVisible(this.navMenuSecurityLayout, securityVisible);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            // Visibility and text come from the same count read above, so a zero count still sets
            // "0" on a hidden badge.
            this.offlineCount.setVisibility(offlineCountVisibility);
            TextViewBindingAdapter.setText(this.offlineCount, offlineCountText);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            input.BindingAdapters.bindIsVisible(this.progressContainer, progressVisible);
        }
        // Runs the header's pending bindings after this binding's writes, including the theme it
        // was just given, so both layouts settle in the same pass.
        ViewDataBinding.executeBindingsOn(this.navHeader);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // navigator != null
        boolean navigatorJavaLangObjectNull = false;
        // navigator
        app.injection.NavigationMenuNavigator navigator = this.navigator;
        // navigator != null
        navigatorJavaLangObjectNull = (navigator) != (null);
        switch(sourceId) {
            // Id 1 comes from the action text listener.
            case 1: {
                if (navigatorJavaLangObjectNull) {


                    navigator.onActionTextClicked();
                }
                break;
            }
            // Id 2 comes from the chart accessibility switch.
            case 2: {
                if (navigatorJavaLangObjectNull) {


                    navigator.onChartAccessibilityClicked();
                }
                break;
            }
            // Id 3 comes from the debug drawer switch.
            case 3: {
                if (navigatorJavaLangObjectNull) {


                    navigator.onDebugDrawerClicked();
                }
                break;
            }
        }
    }
}
