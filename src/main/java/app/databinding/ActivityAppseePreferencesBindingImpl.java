/*
 * Builds the consent screen's binding from an inflated root and keeps its two nested footer-button
 * bindings in step with it. Construction maps five slots, wraps slots 3 and 4 in
 * FooterButtonBinding objects and registers them as contained. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to both footers. Dirty bit 0x1 tracks
 * themeColors and bit 0x2 tracks a full invalidation.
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
 * Maps the views of activity_appsee_preferences by id; the two included footer_button views are
 * bound by FooterButtonBinding. The activity colors the buttons itself, so themeColors is only kept.
 */
public class ActivityAppseePreferencesBindingImpl extends ActivityAppseePreferencesBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.noticeText, 1);
    sViewsWithIds.put(R.id.linkButton, 2);
    sViewsWithIds.put(R.id.positiveBtn, 3);
    sViewsWithIds.put(R.id.negativeBtn, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityAppseePreferencesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityAppseePreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , new FooterButtonBinding(bindingComponent, (View) bindings[3])
        , new FooterButtonBinding(bindingComponent, (View) bindings[4])
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering ties each footer to this binding, so a footer's rebind requests go through this
    // binding's pass.
    setContainedBinding(this.positiveBtn);
    setContainedBinding(this.negativeBtn);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A full invalidation uses bit 0x2, kept apart from the 0x1 set by setThemeColors.
      // executeBindings clears both bits together.
      mDirtyFlags = 0x2L;
    }
    positiveBtn.invalidateAll();
    negativeBtn.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding still counts as pending while either footer has work, even when its own flags
    // are 0.
    if (positiveBtn.hasPendingBindings()) {
      return true;
    }
    if (negativeBtn.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the themeColors id is accepted. For any other id nothing is stored and false is
    // returned.
    if (BR.themeColors == variableId) {
      setThemeColors((app.theme.ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors) {
    this.themeColors = themeColors;
    synchronized(this) {
      // The OR keeps any pending 0x2 bit, so a full invalidation is not lost when colors are set
      // before the next rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.themeColors);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    positiveBtn.setLifecycleOwner(lifecycleOwner);
    negativeBtn.setLifecycleOwner(lifecycleOwner);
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
    // Runs both footers' bindings right after this one's, so all three are current after the same
    // pass.
    executeBindingsOn(positiveBtn);
    executeBindingsOn(negativeBtn);
  }
}
