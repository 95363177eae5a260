/*
 * Holds typed references to the views of a note-entry screen, so callers can reach them without
 * findViewById. The static table pairs each view id with a slot. The constructor fills those slots
 * through mapBindings, casts them into the public final fields and marks itself dirty. After that,
 * executeBindings only clears the flag, because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of activity_add_work_notes by id: the toolbar, the note input, its mention suggestions and
 * the post button.
 */
public class ActivityAddWorkNotesBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 are paired with ids here and slot 0 is the root, so the array requested from
    // mapBindings has size 5.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.noteInput, 2);
    sViewsWithIds.put(R.id.mentionList, 3);
    sViewsWithIds.put(R.id.postButton, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final com.zennetec.mobilesky.ui.core.mentions.MentionsEditText noteInput;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mentionList;

  @NonNull
  public final android.widget.Button postButton;


  private long mDirtyFlags = -1L;

  public ActivityAddWorkNotesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityAddWorkNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
    // If the view under noteInput in the layout is of another type, this cast throws
    // ClassCastException when the binding is built.
    this.noteInput = (com.zennetec.mobilesky.ui.core.mentions.MentionsEditText) bindings[2];
    this.mentionList = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.postButton = (android.widget.Button) bindings[4];
    // Tags the root with this binding so the binding can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    return false;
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
  }
}
