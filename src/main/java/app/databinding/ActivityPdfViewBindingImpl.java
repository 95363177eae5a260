/*
 * Holds the PDF screen's root layout, its zoomable list and a child toolbar binding, and paints
 * the toolbar background from one of two ThemeColors2 variables. Each setter stores its value,
 * sets a dirty bit under the object lock and requests a rebind. executeBindings then takes and
 * clears the bits, writes the color, and runs the toolbar's own pending bindings. Invalidation and
 * the lifecycle owner are passed on to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of activity_pdf_view by id; the included toolbar_layout is bound by
 * ToolbarLayoutBindingImpl and takes the brand color of the colors set last.
 */
public class ActivityPdfViewBindingImpl extends ActivityPdfViewBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Index 0 of the bindings array is the root and these ids fill indices 1 and 2, which is why
    // mapBindings is asked for 3 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbarLayout, 1);
    sViewsWithIds.put(R.id.pdfView, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bits: 0x1 themeColors, 0x2 viewModel, 0x4 full invalidation; the -1 start is replaced by 0x4
   * when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  /**
   * Records which of the two color setters ran most recently, so executeBindings can let that
   * variable's brand color win when both are pending.
   */
  private boolean mThemeColorsSetLast;

  public ActivityPdfViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityPdfViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , new ToolbarLayoutBindingImpl(bindingComponent, (View) bindings[1])
        , (com.zennetec.mobilesky.ui.core.views.ZoomableRecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Marks the toolbar binding as contained in this one, so its rebinds are driven from this
    // binding.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x4 instead of OR-ing is enough, because bit 0x4 alone makes executeBindings
      // consider both color variables.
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
    // Both ids expect a ThemeColors2, so a value of another type throws ClassCastException; any
    // other id returns false and stores nothing.
    if (BR.themeColors == variableId) {
      setThemeColors((app.theme.ThemeColors2) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((app.theme.ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors) {
    this.themeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
      mThemeColorsSetLast = true;
    }
    notifyPropertyChanged(BR.themeColors);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable app.theme.ThemeColors2 viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
      mThemeColorsSetLast = false;
    }
    notifyPropertyChanged(BR.viewModel);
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
    boolean themeColorsSetLast;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
      // The flag is copied together with the bits so one pass sees a consistent pair even if a
      // setter runs on another thread meanwhile.
      themeColorsSetLast = mThemeColorsSetLast;
    }
    app.theme.ThemeColors2 themeColorsValue = themeColors;
    boolean themeColorsApplied = (dirtyFlags & 0x5L) != 0 && themeColorsValue != null;
    // Without colors the toolbar keeps the color of the layout.
    if (themeColorsApplied) {
      this.toolbarLayout.toolbar.setBackgroundColor(themeColorsValue.getBrand());
    }
    // Example: after invalidation, setThemeColors(A) then setViewModel(B) leaves bits 0x7 and the
    // flag false, so A is painted and B then overwrites it; in the reverse order the flag is true
    // and B is skipped, leaving A.
    app.theme.ThemeColors2 viewModelValue = viewModel;
    // Without colors the toolbar keeps the color of the layout.
    if ((dirtyFlags & 0x6L) != 0 && viewModelValue != null
        && !(themeColorsApplied && themeColorsSetLast)) {
      this.toolbarLayout.toolbar.setBackgroundColor(viewModelValue.getBrand());
    }
    // Runs the included toolbar's pending bindings within the same pass.
    executeBindingsOn(toolbarLayout);
  }
}
