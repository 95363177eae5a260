/*
 * Binds the string parameter row: a root LinearLayout, an EditText handed to the superclass as
 * textInput, and a label TextView found by its id. Six setters store their values in superclass
 * fields, OR one dirty bit each under the lock, notify observers and schedule a rebind.
 * executeBindings takes a snapshot of the bits and updates only the views whose bit, or the
 * full-invalidation bit 0x40, is set. blockLayout and initial are stored but drive no view here.
 * The text input's click listener wraps this binding, whose handleClick reads parameterEditor and
 * input at click time.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.TextInputBinding;
import callback.ClickListenerContract;
import res.BR;

/**
 * Maps the views of item_parameter_string by id; the label shows the input's label.
 * The text input takes the input's maximum length, is editable in place only when inlineEditable,
 * and hands its input to the editor view when clicked (removeInput: a block input opens the
 * string modal).
 */
public class ItemParameterStringBinding extends TextInputBinding implements ClickListenerContract.Listener {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // label has an id but no binding expression, so this entry tells mapBindings to put it in slot
    // 2.
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.label, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView label;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bits: 0x1 input, 0x2 parameterEditor, 0x4 blockLayout, 0x8 inlineEditable, 0x10 maxLength,
   * 0x20 initial, 0x40 full invalidation.
   */
  private long mDirtyFlags = -1L;

  public ItemParameterStringBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root, 1 the EditText and 2 the label from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemParameterStringBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.EditText) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.label = (android.widget.TextView) bindings[2];
    this.textInput.setTag(null);
    setRootTag(root);
    mCallback1 = new ClickListenerContract(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L;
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
    else if (BR.parameterEditor == variableId) {
      setParameterEditor((app.di.ParameterEditorView) variable);
    }
    else if (BR.blockLayout == variableId) {
      // The casts fail if a known id gets a value of another type; a null Boolean or Integer
      // passes the cast.
      setBlockLayout((Boolean) variable);
    }
    else if (BR.inlineEditable == variableId) {
      setInlineEditable((Boolean) variable);
    }
    else if (BR.maxLength == variableId) {
      setMaxLength((Integer) variable);
    }
    else if (BR.initial == variableId) {
      setInitial((Boolean) variable);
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
  public void setParameterEditor(@Nullable app.di.ParameterEditorView ParameterEditor) {
    this.parameterEditor = ParameterEditor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.parameterEditor);
    super.requestRebind();
  }

  @Override
  public void setBlockLayout(@Nullable Boolean BlockLayout) {
    this.blockLayout = BlockLayout;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.blockLayout);
    super.requestRebind();
  }

  @Override
  public void setInlineEditable(@Nullable Boolean InlineEditable) {
    this.inlineEditable = InlineEditable;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.inlineEditable);
    super.requestRebind();
  }

  @Override
  public void setMaxLength(@Nullable Integer MaxLength) {
    this.maxLength = MaxLength;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.maxLength);
    super.requestRebind();
  }

  @Override
  public void setInitial(@Nullable Boolean Initial) {
    this.initial = Initial;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.initial);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x41 is 0x40 | 0x1, so only a new input or a full pass refreshes the label; a null input
    // sets a null text.
    if ((dirtyFlags & 0x41L) != 0) {
      TextViewBindingAdapter.setText(this.label, input != null ? input.getLabel() : null);
    }
    Integer maxLength = this.maxLength;
    if ((dirtyFlags & 0x50L) != 0) {
      // setMaxLength(50) leaves 0x10, and 0x10 & 0x50 is non-zero, so 50 is applied. A null
      // maxLength unboxes to 0, and 0 is applied.
      TextViewBindingAdapter.setMaxLength(this.textInput, safeUnbox(maxLength));
    }
    Boolean inlineEditable = this.inlineEditable;
    if ((dirtyFlags & 0x48L) != 0) {
      // Both calls follow inlineEditable (0x48 = 0x40 | 0x8). A null value unboxes to false, which
      // leaves the field unable to take focus.
      this.textInput.setFocusable(safeUnbox(inlineEditable));
      this.textInput.setFocusableInTouchMode(safeUnbox(inlineEditable));
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Attached only on a full pass. A later setParameterEditor still takes effect because
      // handleClick reads the field each time.
      this.textInput.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input = this.input;
    app.di.ParameterEditorView parameterEditor = this.parameterEditor;
    // With no editor the click is ignored; input is passed even when it is null.
    if (parameterEditor != null) {
      parameterEditor.removeInput(input);
    }
  }
}
