/*
 * Binds fragment_attachment_options, exposing the NavigationView found by id and holding a theme
 * variable. The class also offers static inflate and bind helpers for its own layout. setTheme
 * stores the theme and sets the same single dirty bit that invalidateAll uses, then requests a
 * rebind. executeBindings only clears that bit, so the stored theme reaches no view; the screen
 * reads it back through getTheme. The constructor maps two slots: the FrameLayout root at 0 and
 * the navigation view at 1.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.google.android.material.navigation.NavigationView;
import com.zennetec.requestor.mam.intune.R;

/**
 * The ways to add an attachment, as a navigation menu.
 */
public class FragmentAttachmentOptionsBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Puts the NavigationView into slot 1, which the constructor reads.
    sViewsWithIds.put(R.id.navigationView, 1);
  }

  @NonNull
  public final NavigationView navigationView;

  @Bindable
  protected ThemeColors2 mTheme;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentAttachmentOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the id-mapped NavigationView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentAttachmentOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.navigationView = (NavigationView) bindings[1];
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Only the root's mapping tag is cleared; the navigation view is located by id.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setTheme(@Nullable ThemeColors2 theme) {
    this.mTheme = theme;
    synchronized(this) {
      // Uses the same bit as invalidateAll, so a theme change and a full invalidation are not told
      // apart.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public ThemeColors2 getTheme() {
    return mTheme;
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
      // Reads the flag under the lock that the setters and executeBindings also take.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false even for the theme, so it can be set only through setTheme.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expression uses the theme, so the pass just clears the flag.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentAttachmentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Always uses the default component; the base class creates this binding from the layout id.
    return ViewDataBinding.<FragmentAttachmentOptionsBinding>inflateInternal(inflater, R.layout.fragment_attachment_options, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAttachmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  public static FragmentAttachmentOptionsBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from fragment_attachment_options, whose layout id
    // bind uses to resolve the binding.
    return (FragmentAttachmentOptionsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_attachment_options);
  }
}
