/*
 * Binds the indoor navigation settings layout to its views and applies the theme colors to them.
 * Construction finds the five views by id, wraps the toolbar include in a binding of its own and
 * schedules a first bind. setThemeColors and invalidateAll set dirty bits and request a rebind.
 * executeBindings then paints the toolbar background and the clear-cache text from the colors, and
 * after that binds the included toolbar.
 */
package app.settings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.databinding.ToolbarSimpleBinding;
import app.databinding.ToolbarSimpleBindingImpl;
import app.theme.ThemeColors;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds fragment_maps_settings, the indoor navigation settings: the included toolbar, the indoor
 * navigation switch, the cache size and the clear-cache link with its helper text. The theme colors
 * give the toolbar its background and the clear-cache link its color.
 */
public class SettingsBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; the constructor reads
     * slots 1 to 5 back.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarInclude, 1);
        sViewsWithIds.put(R.id.indoorNavigationSwitch, 2);
        sViewsWithIds.put(R.id.cacheSizeTextView, 3);
        sViewsWithIds.put(R.id.helperTextView, 4);
        sViewsWithIds.put(R.id.clearCacheTextView, 5);
    }

    @NonNull
    public final ToolbarSimpleBinding toolbarInclude;

    @NonNull
    public final SwitchCompat indoorNavigationSwitch;

    @NonNull
    public final TextView cacheSizeTextView;

    @NonNull
    public final TextView helperTextView;

    @NonNull
    public final TextView clearCacheTextView;

    @Nullable
    protected ThemeColors themeColors;

    private long mDirtyFlags = -1;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, so that every index put in sViewsWithIds, up to 5, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are registered, in line with onFieldChange, which watches
        // nothing.
        super(bindingComponent, root, 0);
        // Slot 1 holds the root view of the included toolbar layout, and that view gets its own
        // binding.
        this.toolbarInclude = new ToolbarSimpleBindingImpl(bindingComponent, (View) bindings[1]);
        this.indoorNavigationSwitch = (SwitchCompat) bindings[2];
        this.cacheSizeTextView = (TextView) bindings[3];
        this.helperTextView = (TextView) bindings[4];
        this.clearCacheTextView = (TextView) bindings[5];
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        // Marks everything dirty, so the first bind applies whatever theme colors have been set by
        // then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind. executeBindings tests both bits with one mask, so
            // either bit leads to the colors being applied.
            mDirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no dirty bits of its own, this binding still counts as pending while the toolbar
        // include is.
        return toolbarInclude.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids are generated here: variables are set through their setters only.
        return false;
    }

    public void setThemeColors(@Nullable ThemeColors themeColors) {
        this.themeColors = themeColors;
        synchronized (this) {
            // Bit 0x1 records a theme change; the OR keeps any full-rebind bit that is already
            // set.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public ThemeColors getThemeColors() {
        return themeColors;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the toolbar include follows the same lifecycle as this binding.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setter that runs during the bind
            // sets a fresh bit and schedules the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors colors = this.themeColors;
        // Without theme colors the views keep the colors of the layout.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            this.toolbarInclude.toolbar.setBackgroundColor(colors.getPrimaryColor());
            this.clearCacheTextView.setTextColor(colors.getAccentColor());
        }
        // The toolbar include is bound last, after its background has been set from here.
        executeBindingsOn(toolbarInclude);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.fragment_maps_settings, root, attachToRoot));
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View view) {
        return new SettingsBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
