/*
 * Binds row_homepage_section to two variables, visible and sectionModel, and writes the section's
 * title into the title view. Each setter stores its value, ORs its own bit into mDirtyFlags,
 * notifies listeners and requests a rebind. executeBindings then takes and clears the flags under
 * the lock and updates the title only when the model bit or the full-invalidate bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;

/**
 * Maps the views of row_homepage_section by id.
 */
public class HomepageSectionRowBinding extends AlpSectionBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.title, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.icon, 2);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.list, 3);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.subtitle, 4);
  }

  // 0x1L: visible, 0x2L: sectionModel, 0x4L: invalidateAll
  private long mDirtyFlags = -1L;

  public HomepageSectionRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus the four ids mapped above at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HomepageSectionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root ConstraintLayout in slot 0 becomes the superclass field container, which is why its
    // tag is cleared through container below.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[2]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[4]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the full-invalidate bit 0x4; executeBindings treats it like a model change
      // through its 0x6 mask.
      mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // A value of the wrong type throws ClassCastException at these casts instead of returning
    // false.
    if (res.BR.visible == variableId) {
      setVisible((Boolean) variable);
    }
    else if (res.BR.sectionModel == variableId) {
      setSectionModel((AlpSectionModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisible(@Nullable Boolean visible) {
    this.visible = visible;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(res.BR.visible);
    super.requestRebind();
  }

  @Override
  public void setSectionModel(@Nullable AlpSectionModel sectionModel) {
    this.section = sectionModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(res.BR.sectionModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock means a setter running at the same time either
      // lands before the copy or leaves its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AlpSectionModel sectionModel = this.section;
    // 0x6 covers the model bit 0x2 and the invalidate bit 0x4. For example, setVisible alone
    // leaves the flags at 0x1; 0x1 & 0x6 is 0, so the title is left as it is. setSectionModel
    // gives 0x2, so the title is rewritten. A null model sends null text.
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, sectionModel != null ? sectionModel.getTitle() : null);
    }
  }
}
