/*
 * Binds view_bottom_sheet_action_cell, whose root LinearLayout holds actionTitle, a text view that
 * shows the action button model's title. Either setter marks the binding dirty and requests a
 * rebind, and executeBindings then copies the title into actionTitle. Variables can be set only
 * through the typed setters, because setVariable accepts none.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

/**
 * One action of the actions bottom sheet: the title of its action button.
 */
public class ViewBottomSheetActionCellBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();

    // Slot 2 receives the actionTitle view and slot 0 the root, out of the three slots mapBindings
    // allocates.
    sViewsWithIds.put(R.id.actionTitle, 2);
  }

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionTitle;

  @Bindable
  protected ActionButtonModel mActionButton;

  @Bindable
  protected ThemeColors2 mNetworkMonitor;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ViewBottomSheetActionCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewBottomSheetActionCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.root = (LinearLayout) bindings[0];
    this.actionTitle = (TextView) bindings[2];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setActionButton(@Nullable ActionButtonModel actionButton) {
    this.mActionButton = actionButton;
    synchronized(this) {
      // Both setters set the same bit 1, so a rebind cannot tell which variable changed and runs
      // the same title update either way.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public ActionButtonModel getActionButton() {
    return mActionButton;
  }

  public void setNetworkMonitor(@Nullable ThemeColors2 networkMonitor) {
    this.mNetworkMonitor = networkMonitor;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public ThemeColors2 getNetworkMonitor() {
    return mNetworkMonitor;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Resets the flags to the single bit 1, which replaces the initial -1 on the call from the
      // constructor.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so generic callers cannot set actionButton or networkMonitor
    // through this method.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the lock before the model is read, so a setter called during
      // this pass sets the bit again and schedules another rebind.
      mDirtyFlags = 0;
    }
    // With a null model the text is left unchanged: setting a model titled Share and then null
    // keeps Share on screen.
    if (mActionButton != null) {
      actionTitle.setText(mActionButton.getTitle());
    }
  }

  @NonNull
  public static ViewBottomSheetActionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default DataBindingComponent, and the new view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ViewBottomSheetActionCellBinding>inflateInternal(inflater, R.layout.view_bottom_sheet_action_cell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBottomSheetActionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBottomSheetActionCellBinding bind(@NonNull View view) {
    return (ViewBottomSheetActionCellBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_bottom_sheet_action_cell);
  }
}
