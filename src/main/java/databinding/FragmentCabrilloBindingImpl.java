/*
 * Binds the screen's views and pushes the two variables into the included toolbar. Each setter
 * stores a value, sets a dirty bit and requests a rebind. executeBindings later reads the bits
 * under the lock, updates only what changed and then flushes the toolbar's own binding. The bits
 * are 0x1 for theme, 0x2 for toolbarVisible and 0x4 for full invalidation.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of fragment_cabrillo by id; the included toolbar_layout is bound by
 * ToolbarLayoutBindingImpl. The theme colors the toolbar, and toolbarVisible shows or hides it.
 */
public class FragmentCabrilloBindingImpl extends FragmentCabrilloBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each value is a position in the array that mapBindings returns. Slot 0 is the root, so 6
    // slots are requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbarLayout, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.webView, 3);
    sViewsWithIds.put(R.id.loadingOverlay, 4);
    sViewsWithIds.put(R.id.bottomButtons, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts as all ones, so hasPendingBindings is true until the constructor's invalidateAll
   * narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentCabrilloBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentCabrilloBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.view.View) bindings[4]
        , (android.widget.ProgressBar) bindings[2]
        , new app.databinding.ToolbarLayoutBindingImpl(bindingComponent, (View) bindings[1])
        , (com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the toolbar as a child, so its rebind requests are routed through this binding.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    // toolbarVisible is still false here, so the first pass hides the toolbar until
    // setToolbarVisible(true) is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.theme == variableId) {
      setTheme((app.theme.ThemeColors) variable);
    }
    else if (BR.toolbarVisible == variableId) {
      // safeUnbox turns a null Boolean into false, so passing null hides the toolbar instead of
      // throwing.
      setToolbarVisible(ViewDataBinding.safeUnbox((Boolean) variable));
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTheme(@Nullable app.theme.ThemeColors theme) {
    this.theme = theme;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.theme);
    super.requestRebind();
  }

  @Override
  public void setToolbarVisible(boolean toolbarVisible) {
    this.toolbarVisible = toolbarVisible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.toolbarVisible);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a setter called during this pass sets bits
      // for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.theme.ThemeColors themeValue = theme;
    // Without a theme the toolbar keeps the color of the layout.
    if ((dirtyFlags & 0x5L) != 0 && themeValue != null) {
      this.toolbarLayout.toolbar.setBackgroundColor(themeValue.statusBarColor());
    }
    // The mask 0x6 matches a toolbarVisible change or a full invalidation. For example, dirty 0x1
    // from setTheme alone gives 0x1 & 0x6 = 0, so visibility is left as it is, while 0x1 & 0x5 = 1
    // repaints the color.
    if ((dirtyFlags & 0x6L) != 0) {
      this.toolbarLayout.getRoot().setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
    }
    // Runs the toolbar's pending bindings now, in the same frame, after its views were set above.
    executeBindingsOn(toolbarLayout);
  }
}
