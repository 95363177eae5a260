/*
 * Binds the ranking page layout: a root LinearLayout and a RecyclerView handed to the superclass
 * as rankingRecycler. Setters accept input, parameterEditor, rankingActionHandler and
 * dragStartListener, store them in superclass fields, set one dirty bit each under the lock,
 * notify observers of that property and schedule a rebind. executeBindings only clears the bits
 * and writes to no view. These values reach the screen only through code that reads the fields or
 * listens for the property notifications.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.RankingBinding;
import res.BR;

/**
 * Maps the views of item_parameter_modal_ranking_paging by id.
 */
public class ItemParameterModalRankingPagingBinding extends RankingBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bits: 0x1 input, 0x2 parameterEditor, 0x4 rankingActionHandler, 0x8 dragStartListener, 0x10
   * full invalidation.
   */
  private long mDirtyFlags = -1L;

  public ItemParameterModalRankingPagingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: index 0 is the root and index 1 the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemParameterModalRankingPagingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rankingRecycler.setTag(null);
    // Ties the root view to this binding, after the bound views' layout tags have been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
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
    // An unknown id returns false with nothing stored. A value of the wrong type for a known id
    // fails at the cast.
    boolean variableSet = true;
    if (BR.input == variableId) {
      setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
    }
    else if (BR.parameterEditor == variableId) {
      setParameterEditor((app.di.ParameterEditorView) variable);
    }
    else if (BR.rankingActionHandler == variableId) {
      setRankingActionHandler((app.ranking.RankingActionHandler) variable);
    }
    else if (BR.dragStartListener == variableId) {
      setDragStartListener((app.ranking.DragStartListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
    this.input = Input;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged runs before requestRebind, so observers see the new field value before
    // any pass runs.
    notifyPropertyChanged(BR.input);
    super.requestRebind();
  }

  @Override
  public void setParameterEditor(@Nullable app.di.ParameterEditorView ParameterEditor) {
    this.parameterEditor = ParameterEditor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.parameterEditor);
    super.requestRebind();
  }

  @Override
  public void setRankingActionHandler(@Nullable app.ranking.RankingActionHandler RankingActionHandler) {
    this.rankingActionHandler = RankingActionHandler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.rankingActionHandler);
    super.requestRebind();
  }

  @Override
  public void setDragStartListener(@Nullable app.ranking.DragStartListener DragStartListener) {
    this.dragStartListener = DragStartListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.dragStartListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; hasPendingBindings turns false afterwards until a
      // setter or invalidateAll sets a bit again.
      mDirtyFlags = 0;
    }
  }
}
