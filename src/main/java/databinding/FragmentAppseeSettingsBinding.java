/*
 * Binds fragment_appsee_settings into nine slots. Slot 0 is the ConstraintLayout root and slot 1
 * is the included toolbar_simple binding; slots 2 through 8 are views found by id. All of them are
 * passed to the BannerSettingsBinding superclass. The included binding is registered as a child,
 * so invalidateAll, hasPendingBindings and executeBindings each reach it as well. The typed
 * setters store a view model and set dirty bit 0x1 or 0x2 before requesting a rebind.
 * executeBindings applies neither value; it only clears the flags and runs the toolbar's own pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import app.analytics.consent.AnalyticsConsentViewModel;
import app.databinding.BannerSettingsBinding;
import app.databinding.ToolbarSimpleBinding;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Maps the views of fragment_appsee_settings by id; the included toolbar is the contentLayout
 * binding. The variables are kept for the screen.
 */
public class FragmentAppseeSettingsBinding extends BannerSettingsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(9);
    // The layout at slot 0 includes toolbar_simple, whose binding fills slot 1.
    sIncludes.setIncludes(0, new String[] {"toolbar_simple"}, new int[] {1}, new int[] {R.layout.toolbar_simple});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toggleSwitch, 2);
    sViewsWithIds.put(R.id.bannerView, 3);
    sViewsWithIds.put(R.id.titleText, 4);
    sViewsWithIds.put(R.id.descriptionText, 5);
    sViewsWithIds.put(R.id.divider, 6);
    sViewsWithIds.put(R.id.actionLayout, 7);
    sViewsWithIds.put(R.id.footerLayout, 8);
  }

  private long mDirtyFlags = -1L;

  public FragmentAppseeSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root, the included toolbar and the seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentAppseeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (SwitchCompat) bindings[2]
        , (BannerMessageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (ToolbarSimpleBinding) bindings[1]
        );
    // Registers the toolbar binding as a child of this one, so its rebinds are driven through this
    // binding.
    setContainedBinding(this.contentLayout);
    // rootLayout is the superclass field set from slot 0; only its mapping tag is cleared.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setSettingsViewModel(@Nullable ThemeColors2 settingsViewModel) {
    this.settingsViewModel = settingsViewModel;
    synchronized(this) {
      // Bit 0x1 marks the settings view model as changed; no binding step reads it.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setBannerState(@Nullable AnalyticsConsentViewModel bannerState) {
    this.bannerState = bannerState;
    synchronized(this) {
      // Bit 0x2 marks the banner state as changed.
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // Also invalidates the child, so a full refresh reaches the toolbar.
    contentLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child alone keeps this binding pending.
    if (contentLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // setVariable returns false for every id, so the view models can be set only through the typed
    // setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the toolbar binding's pending work after this binding's flags are cleared.
    executeBindingsOn(contentLayout);
  }
}
