/*
 * Binds the filter-list screen, which embeds a category panel layout with its own binding. The
 * constructor wraps slot 5 in that child binding and links it to this one. Afterwards
 * invalidateAll, hasPendingBindings and executeBindings each pass on to the child, so the panel
 * refreshes along with the screen. Theme colors are stored and set the single dirty bit, but no
 * view reads them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_filter_list by id.
 */
public class FragmentFilterListBinding extends app.databinding.FragmentFilterListBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerLayout, 1);
    sViewsWithIds.put(R.id.filterModeView, 2);
    sViewsWithIds.put(R.id.emptyStateText, 3);
    sViewsWithIds.put(R.id.filterRecyclerView, 4);
    sViewsWithIds.put(R.id.categoryPanel, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentFilterListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five mapped ids, with the included panel's root in slot 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentFilterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 may be null if the layout has no panel view; then categoryPanel stays null and each
    // later step skips it.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.zennetec.mobilesky.ui.documents.templates.filters.FilterModeSwitcher) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , bindings[5] != null ? new app.databinding.FilterCategoryPanelBindingImpl(bindingComponent, (View) bindings[5]) : null
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    if (this.categoryPanel != null) {
      // Links the panel binding to this one as its container.
      setContainedBinding(this.categoryPanel);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    if (categoryPanel != null) {
      // Invalidating the parent also resets the child, so a full refresh covers the panel too.
      categoryPanel.invalidateAll();
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the panel counts as pending for the screen even when this binding's own mask
    // is 0.
    if (categoryPanel != null && categoryPanel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setThemeColors(@Nullable ThemeColors2 themeColors) {
    this.mThemeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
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
    if (categoryPanel != null) {
      // Runs the panel's pending bindings in the same pass, after this binding's mask is cleared.
      executeBindingsOn(categoryPanel);
    }
  }
}
