/*
 * Binds the outbox fragment layout, whose root LinearLayout holds a RecyclerView and an included
 * toolbar layout with its own binding. The static inflate and bind factories build it for
 * fragment_outbox, and the constructor stores the views and registers the toolbar binding as
 * contained. Setters for viewModel and themeColors only record a dirty bit and schedule a rebind.
 * Each rebind clears the flags and runs the toolbar binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * The outbox screen: its toolbar above the list of actions waiting to be synced.
 */
public class OutboxBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final ToolbarSimpleBinding toolbarLayout;

  @Bindable
  @Nullable
  protected app.offline4.OfflineSyncViewModel viewModel;

  @Bindable
  @Nullable
  protected app.theme.ThemeColors2 themeColors;



  @Nullable
  public app.offline4.OfflineSyncViewModel getViewModel() {
    return viewModel;
  }


  @Nullable
  public app.theme.ThemeColors2 getThemeColors() {
    return themeColors;
  }

  @NonNull
  public static OutboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates fragment_outbox into root, attaching it only when attachToRoot is
    // true, and returns the binding built for it with the default component.
    return ViewDataBinding.<OutboxBinding>inflateInternal(inflater, R.layout.fragment_outbox, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static OutboxBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_outbox layout for the cast to hold.
    return (OutboxBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_outbox);
  }

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots. setIncludes says the root (slot 0) includes toolbar_simple, whose binding lands
    // in slot 2, leaving slot 1 for the recycler id.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"toolbar_simple"}, new int[] {2}, new int[] {R.layout.toolbar_simple});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public OutboxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private OutboxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    // Because of the IncludedLayouts entry, slot 2 holds the include's binding object rather than
    // a view.
    this.toolbarLayout = (ToolbarSimpleBinding) bindings[2];
    // Registering the toolbar binding as contained ties its rebinding to this binding.
    setContainedBinding(this.toolbarLayout);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable app.offline4.OfflineSyncViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Unlike the row bindings' setters, no property-change notification is sent here: only the
      // 0x1 bit is set and a rebind is requested.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  public void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors) {
    this.themeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks a full rebind. The toolbar binding is invalidated too, since it is rebound
      // as part of this one.
      mDirtyFlags = 0x4L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar counts as pending here.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is rejected, so viewModel and themeColors can be set only through setViewModel and
    // setThemeColors.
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
    // The toolbar binding is never null here, so it runs without a check once the flags are
    // cleared.
    executeBindingsOn(toolbarLayout);
  }
}
