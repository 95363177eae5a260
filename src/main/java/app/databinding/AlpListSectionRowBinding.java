/*
 * Binds the section list row together with its included see-all binding, which the constructor
 * builds from the view at index 2 and registers as contained. Three variables, the section model,
 * the offline flag and the theme colors, each set their own dirty bit and request a rebind.
 * executeBindings updates the title only when the model changed or everything was invalidated,
 * then runs the see-all binding's pass every time. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the see-all binding, so the two refresh and report pending work
 * together.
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
 * Maps the views of row_alp_list_section by id; the title shows the section's title; the included
 * section_see_all, which the mapper does not know, is bound by SectionSeeAllBindingImpl.
 */
public class AlpListSectionRowBinding extends SectionBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list, 1);
    sViewsWithIds.put(R.id.seeAll, 2);
    sViewsWithIds.put(R.id.title, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView title;

  private long mDirtyFlags = -1L;

  public AlpListSectionRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root, the list, the see-all view and the title; the last three are found by
    // id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AlpListSectionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , new SectionSeeAllBindingImpl(bindingComponent, (View) bindings[2])
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title = (android.widget.TextView) bindings[3];
    // Registering the see-all binding as contained routes its rebind requests through this
    // binding.
    setContainedBinding(this.seeAll);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the section model, 0x2 the offline flag, 0x4 the theme colors and 0x8 a full
      // refresh.
      mDirtyFlags = 0x8L;
    }
    seeAll.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the see-all binding also counts as pending here.
    if (seeAll.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.sectionModel == variableId) {
      setSectionModel((com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel) variable);
    } else if (BR.offlineDisabled == variableId) {
      // A null value, or a value that is not a Boolean, makes this unboxing cast throw.
      setOfflineDisabled((boolean) variable);
    } else if (BR.themeColors == variableId) {
      setThemeColors((app.theme.ThemeColors2) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSectionModel(@Nullable com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel sectionModel) {
    this.mSectionModel = sectionModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setOfflineDisabled(boolean offlineDisabled) {
    this.mOfflineDisabled = offlineDisabled;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors) {
    this.mThemeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The see-all binding gets the same owner so that any LiveData it binds follows this row's
    // lifecycle.
    seeAll.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x9 is the model bit plus the full-refresh bit. For example, setThemeColors leaves 0x4,
    // which masks to zero here, so the title keeps its text.
    if ((dirtyFlags & 0x9L) != 0) {
      // With no section model the text is set to null, which TextView shows as empty.
      this.title.setText(mSectionModel != null ? mSectionModel.getTitle() : null);
    }
    // This runs whichever bits were set, so the see-all binding gets a pass on every rebind of
    // this row.
    executeBindingsOn(seeAll);
  }
}
