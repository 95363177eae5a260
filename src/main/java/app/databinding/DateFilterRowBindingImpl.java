/*
 * Binds the date filter row. The constructor sorts the layout's views into seven slots, hands six
 * of them to the superclass as named views and marks the binding dirty. Each typed setter stores
 * its value in an inherited field, sets the single dirty bit under the instance lock and schedules
 * a rebind. executeBindings then clears the bit and writes the filter's title into the title view.
 * Variables can't be set by id, because setVariable accepts none.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;

/**
 * Maps the views of row_date_filter by id.
 */
public class DateFilterRowBindingImpl extends DateFilterRowBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers index the array that mapBindings returns, and slot 0 is the root. So R.id.title
    // lands in bindings[1] and is passed as the first view to the superclass.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.dateRow, 2);
    sViewsWithIds.put(R.id.selectedDate, 3);
    sViewsWithIds.put(R.id.timeLayout, 4);
    sViewsWithIds.put(R.id.startTime, 5);
    sViewsWithIds.put(R.id.endTime, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public DateFilterRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DateFilterRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Returns false for every id, so a variable can only be set through the typed setters below.
    return false;
  }

  @Override
  public void setDateFilter(@Nullable DateFilter dateFilter) {
    this.mDateFilter = dateFilter;
    synchronized(this) {
      // One bit covers all five variables, so any setter leads to the same full rebind.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setHasSelection(@Nullable Boolean hasSelection) {
    this.mHasSelection = hasSelection;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setIsRange(@Nullable Boolean isRange) {
    this.mIsRange = isRange;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setNoneLabel(@Nullable String noneLabel) {
    this.mNoneLabel = noneLabel;
    synchronized(this) {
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
      mDirtyFlags = 0;
    }
    // A null filter leaves the title with its earlier text. The selection, range, none label and
    // theme colors are stored but not read here.
    if (mDateFilter != null) {
      title.setText(mDateFilter.getTitle());
    }
  }
}
