/*
 * Concrete binding for the recognition modal. One walk gathers the root and four views with ids,
 * and the four go to the abstract base. The binding accepts a single variable, themeColors. There
 * are two dirty bits: 0x1, set by setThemeColors, and 0x2, set by invalidateAll. executeBindings
 * clears both without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;
import app.theme.ThemeColors;
import res.BR;

/**
 * Maps the views of image_recognition_modal_fragment by id, as the data-binding compiler writes it
 * for ImageRecognitionModalFragmentBinding; the first commit's mapper built ChooseItemBinding
 * (ChipFilterBinding's views) for this layout. The layout binds no expressions.
 */
public class ImageRecognitionModalFragmentBindingImpl extends ImageRecognitionModalFragmentBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.labelsContainer, 1);
    sViewsWithIds.put(R.id.chipGroup, 2);
    sViewsWithIds.put(R.id.primaryButton, 3);
    sViewsWithIds.put(R.id.secondaryButton, 4);
  }

  private long mDirtyFlags = -1L;

  public ImageRecognitionModalFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 and the ids mapped above at 1 to 4; no included layouts are
    // passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ImageRecognitionModalFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.chip.ChipGroup) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidate bit, kept apart from 0x1 so the flags show whether a refresh
      // came from invalidateAll or from a themeColors change.
      mDirtyFlags = 0x2L;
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
    // Returns true only for themeColors, telling the caller the value was taken; a value that is
    // not a ThemeColors throws ClassCastException at the cast.
    if (BR.themeColors == variableId) {
      setThemeColors((ThemeColors) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setThemeColors(@Nullable ThemeColors themeColors) {
    this.mThemeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.themeColors);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing both bits ends the pending state, so hasPendingBindings is false after one pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
