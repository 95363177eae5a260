/*
 * Concrete binding for row_box_filter. It locates the eight child views by id, hands them to
 * BoxFilterBinding, and tracks pending work in a single dirty bit. Each setter stores its
 * variable, sets that bit and requests a rebind. executeBindings then clears the bit and copies
 * the box filter's title into the title view. Both setters share the same bit, so a change to
 * either reruns the whole binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter;

/**
 * Maps the views of row_box_filter by id.
 */
public class BoxFilterRowBinding extends BoxFilterBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to a slot in the array that mapBindings fills. Slot 0 is the root, so the eight
    // ids take slots 1 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.fromDateTextView, 2);
    sViewsWithIds.put(R.id.searchBoxMin, 3);
    sViewsWithIds.put(R.id.minCurrencySymbol, 4);
    sViewsWithIds.put(R.id.horizontalSeparator, 5);
    sViewsWithIds.put(R.id.toDateTextView, 6);
    sViewsWithIds.put(R.id.searchBoxMax, 7);
    sViewsWithIds.put(R.id.maxCurrencySymbol, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending from the outset. After that the
   * code only ever sets bit 1 or clears the flag to 0.
   */
  private long mDirtyFlags = -1L;

  public BoxFilterRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array size: the LinearLayout root plus the eight mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private BoxFilterRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, meaning nothing observable is tracked; onFieldChange below reports no
    // change for any field.
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.EditText) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        , (android.view.View) bindings[5]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
        , (com.zennetec.sdk.mam.ui.views.EditText) bindings[7]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root view's tag before setRootTag stores this binding against the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a first pass, so executeBindings runs once after
    // construction even if no setter is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is handled, so the generic path returns false and sets neither variable. Use
    // setBoxFilter and setThemeColors instead.
    return false;
  }

  @Override
  public void setBoxFilter(@Nullable BoxFilter boxFilter) {
    this.mBoxFilter = boxFilter;
    synchronized(this) {
      // Shares bit 1 with setThemeColors, so the next executeBindings cannot tell which variable
      // changed.
      mDirtyFlags |= 1L;
    }
    requestRebind();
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
      // Clears the flag under the lock before binding. A setter that runs during the bind sets the
      // flag again and schedules another pass.
      mDirtyFlags = 0;
    }
    // With a null filter the title keeps whatever text it already shows, rather than being
    // cleared.
    if (mBoxFilter != null) {
      title.setText(mBoxFilter.getTitle());
    }
  }
}
