/*
 * Binds the ranking modal-opener row: the root LinearLayout takes a click listener, and the value
 * text view goes to the superclass. setInput and setEditorView store their value in superclass
 * fields, set dirty bits 0x1 and 0x2 under the lock, notify property observers and schedule a
 * rebind. Only a full invalidation makes executeBindings attach the listener. handleClick then
 * reads the fields as they stand when the row is clicked.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.OrderedChoiceBinding;
import callback.ClickListenerContract;
import res.BR;

/**
 * Maps the views of item_parameter_modal_ranking by id; a click on the row hands its input to the
 * editor view (removeInput, as the other modal-opener rows do), which opens the ranking modal.
 */
public class ItemParameterModalRankingBinding extends OrderedChoiceBinding implements ClickListenerContract.Listener {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bits: 0x1 input, 0x2 editorView, 0x4 full invalidation; -1 means a pass is pending until the
   * first one runs.
   */
  private long mDirtyFlags = -1L;

  public ItemParameterModalRankingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: index 0 is the root and index 1 the value text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemParameterModalRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    mCallback1 = new ClickListenerContract(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the highest bit here and the one executeBindings tests, so setting it alone forces
      // the listener to be attached.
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
    if (BR.input == variableId) {
      setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
    }
    else if (BR.editorView == variableId) {
      setEditorView((app.di.ParameterEditorView) variable);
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
    notifyPropertyChanged(BR.input);
    super.requestRebind();
  }

  @Override
  public void setEditorView(@Nullable app.di.ParameterEditorView EditorView) {
    this.editorView = EditorView;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.editorView);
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
      // Snapshot and clear in one locked step, so a concurrent setter's bit survives for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // setInput leaves 0x1, and 0x1 & 0x4 is 0, so no view work follows; the listener attached on
    // the first pass stays in place.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input = this.input;
    app.di.ParameterEditorView editorView = this.editorView;
    // A null editorView makes the click a no-op; sourceId and the clicked view are not read.
    if (editorView != null) {
      editorView.removeInput(input);
    }
  }
}
