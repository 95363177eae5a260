/*
 * Binds a redirection list row with an icon, a title text and a subtitle text inside a
 * ConstraintLayout root. setRedirection stores the redirection, sets bit 0x1, notifies the
 * property and requests a rebind, and invalidateAll sets bit 0x2. executeBindings clears the flags
 * and, if either bit was set, pushes the redirection's title into titleText through
 * TextViewBindingAdapter. The icon and the subtitle are never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of row_redirection_list by id; the title text shows the redirection's title.
 */
public class RowRedirectionListBinding extends RedirectionItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    // Ids take indexes 1 to 3 and the root takes 0, which gives the count of 4 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.subtitleText, 3);
  }

  private long mDirtyFlags = -1L;

  public RowRedirectionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RowRedirectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass's argument order differs from the index order: icon is bindings[1], the root
    // container is bindings[0], then the title at [2] and the subtitle at [3].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        );
    // container is the root ConstraintLayout from bindings[0], and its tag is cleared after
    // mapping.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is invalidate-all and bit 0x1 is the redirection, so a fresh binding given a
      // redirection holds 0x3.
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
    boolean variableSet = true;
    // Only the redirection id is accepted. Other ids return false, and a non-Redirection value
    // throws ClassCastException at the cast.
    if (BR.redirection == variableId) {
      setRedirection((com.zennetec.sdk.rest.models.general.Redirection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRedirection(@Nullable com.zennetec.sdk.rest.models.general.Redirection redirection) {
    this.mRedirection = redirection;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.redirection);
    // The rebind is scheduled after the property notification, and the title is read later when
    // executeBindings runs.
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
    // The title starts as null, so if the redirection is null the text view gets null rather than
    // keeping its old title.
    java.lang.String redirectionTitle = null;
    com.zennetec.sdk.rest.models.general.Redirection redirection = this.mRedirection;

    // Either bit passes the 0x3 mask, and the title is read from the local copy of the redirection
    // taken just above.
    if ((dirtyFlags & 0x3L) != 0) {
      if (redirection != null) {
        // read redirection.title
        redirectionTitle = redirection.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // This is written even when redirectionTitle is null, which clears the title text instead of
      // keeping its old text.
      TextViewBindingAdapter.setText(this.titleText, redirectionTitle);
    }
  }
}
