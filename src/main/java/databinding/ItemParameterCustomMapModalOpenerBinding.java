/*
 * Binds the modal-opener row for a custom map parameter: the root LinearLayout takes a click
 * listener, and the value text view is passed to the superclass. Setters store input, editorView
 * and offlineModeManager in superclass fields, OR their own dirty bit under the binding's lock and
 * schedule a rebind. executeBindings takes and clears the bits in one step and re-attaches the
 * listener when the full-invalidation bit or the editorView bit is set. handleClick reads input
 * and editorView at click time, so later setter calls take effect without a rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.ReferenceDisplayBinding;
import callback.ClickListenerContract;
import res.BR;

/**
 * Maps the views of item_parameter_custom_map_modal_opener by id.
 */
public class ItemParameterCustomMapModalOpenerBinding extends ReferenceDisplayBinding implements ClickListenerContract.Listener {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bits: 0x1 input, 0x2 editorView, 0x4 offlineModeManager, 0x8 full invalidation; -1 keeps every
   * bit set until the first pass.
   */
  private long mDirtyFlags = -1L;

  public ItemParameterCustomMapModalOpenerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: index 0 is the root layout and index 1 the value text view handed to the
    // superclass constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemParameterCustomMapModalOpenerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    // Built after super returns because it captures this; the listener carries source id 1, which
    // handleClick does not read.
    mCallback1 = new ClickListenerContract(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x8 alone covers every binding and older bits add
      // nothing.
      mDirtyFlags = 0x8L;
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
    else if (BR.offlineModeManager == variableId) {
      setOfflineModeManager((app.core2.OfflineModeManager) variable);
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
  public void setOfflineModeManager(@Nullable app.core2.OfflineModeManager OfflineModeManager) {
    this.offlineModeManager = OfflineModeManager;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.offlineModeManager);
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
      // Snapshot and reset under the lock, so a setter running after this point leaves its bit for
      // the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0xa is 0x8 | 0x2. After setEditorView(v) the flags hold 0x2, and 0x2 & 0xa is 0x2, so the
    // listener is set again; setInput alone gives 0x1 & 0xa = 0 and skips this step.
    if ((dirtyFlags & 0xaL) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  /**
   * A tap on the row hands its input to the editor view, as the other inputs' rows do: the
   * parameter screen opens the input's custom map.
   */
  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input = this.input;
    app.di.ParameterEditorView editorView = this.editorView;
    // With no editor view a click does nothing; input may still be null and is passed as it is.
    if (editorView != null) {
      editorView.removeInput(input);
    }
  }
}
