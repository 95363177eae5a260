/*
 * Applies the campaign card's two variables to its views. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock, computes values only for the groups whose bits are set, then writes them to the
 * views. displayTheme drives the divider background, the thumbnail background color and both text
 * colors; highlighted drives divider and thumbnail visibility.
 */
package ui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

import res.BR;
import app.data2.ColorIds;
import app.data2.DrawableIds;
import app.data2.IdRes;

public class CampaignCardBindingImpl extends CampaignCardBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots: imageFrame to 5, image to 6, container to 7. Slots 1 to 4 are not
   * listed, so mapBindings locates those views by their binding tags; slot 0 is the outermost
   * layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdRes.imageFrame, 5);
    sViewsWithIds.put(IdRes.image, 6);
    sViewsWithIds.put(IdRes.container, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Kept private from slot 2; it gets the theme background color and is visible only while
   * highlighted.
   */
  @NonNull
  private final View thumbnailView;

  // 0x1: displayTheme, 0x2: highlighted, 0x4: invalidateAll
  private long mDirtyFlags = -1L;

  public CampaignCardBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CampaignCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.view.View) bindings[1]
        , (com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout) bindings[5]
        , (com.zennetec.sdk.ui.views.NowImageView) bindings[6]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        );
    // Removes the binding tags that were used to locate these views, now that fields hold them.
    this.divider.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.thumbnailView = (View) bindings[2];
    this.thumbnailView.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass applies the light theme and the not-highlighted
    // state even if no setter has run.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing in one locked step means a setter that runs while the views are being
    // updated sets a fresh bit and triggers another pass, instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Drawable dividerBackground = null;
    CampaignImageSGVModel.DisplayTheme displayTheme = this.displayTheme;
    Boolean highlighted = this.highlighted;
    int androidxDatabindingViewDataBindingSafeUnboxHighlightedViewGONEViewVISIBLE = 0;
    int thumbnailViewBackgroundColor = 0;
    int titleTextColor = 0;
    int subtitleTextColor = 0;

    // 0x5 is the displayTheme bit plus the invalidateAll bit. Any value but DARK, null included,
    // picks the light resources: a null theme gives lightDividerBackground and lightText for both
    // text views.
    if ((dirtyFlags & 0x5L) != 0) {
      // read displayTheme == DARK
      boolean displayThemeDARK = displayTheme == CampaignImageSGVModel.DisplayTheme.DARK;
      if ((dirtyFlags & 0x5L) != 0) {
        if (displayThemeDARK) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x4000L;
        }
        else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x2000L;
        }
      }
      dividerBackground = AppCompatResources.getDrawable(this.divider.getContext(),
          displayThemeDARK ? DrawableIds.darkDividerBackground : DrawableIds.lightDividerBackground);
      thumbnailViewBackgroundColor = ViewDataBinding.getColorFromResource(this.thumbnailView,
          displayThemeDARK ? ColorIds.darkBackground : ColorIds.lightBackground);
      titleTextColor = ViewDataBinding.getColorFromResource(this.title,
          displayThemeDARK ? ColorIds.darkText : ColorIds.lightText);
      subtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitle,
          displayThemeDARK ? ColorIds.darkText : ColorIds.lightText);
    }

    int androidxDatabindingViewDataBindingSafeUnboxHighlightedViewVISIBLEViewGONE = 0;
    // 0x6 is the highlighted bit plus the invalidateAll bit. safeUnbox turns null into false, so a
    // null highlighted makes the thumbnail GONE and the divider VISIBLE; true reverses both.
    if ((dirtyFlags & 0x6L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(highlighted)
      boolean androidxDatabindingViewDataBindingSafeUnboxHighlighted = ViewDataBinding.safeUnbox(highlighted);
      if ((dirtyFlags & 0x6L) != 0) {
        if (androidxDatabindingViewDataBindingSafeUnboxHighlighted) {
            dirtyFlags |= 0x1000L;
        }
        else {
            dirtyFlags |= 0x800L;
        }
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(highlighted) ? View.VISIBLE : View.GONE
      androidxDatabindingViewDataBindingSafeUnboxHighlightedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxHighlighted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      // read !(androidx.databinding.ViewDataBinding.safeUnbox(highlighted))
      boolean androidxDatabindingViewDataBindingSafeUnboxHighlighted1 = !androidxDatabindingViewDataBindingSafeUnboxHighlighted;
      if ((dirtyFlags & 0x6L) != 0) {
        if (androidxDatabindingViewDataBindingSafeUnboxHighlighted1) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }
      // read !(androidx.databinding.ViewDataBinding.safeUnbox(highlighted)) ? View.VISIBLE : View.GONE
      androidxDatabindingViewDataBindingSafeUnboxHighlightedViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxHighlighted1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    // Views are written only after all values are computed, and only for groups whose bits were
    // set, so changing highlighted alone leaves colors and backgrounds untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindingAdapter.setBackground(this.divider, dividerBackground);
      // setBackground takes a drawable, so the color int is wrapped first.
      ViewBindingAdapter.setBackground(this.thumbnailView, Converters.convertColorToDrawable(thumbnailViewBackgroundColor));
      this.title.setTextColor(titleTextColor);
      this.subtitle.setTextColor(subtitleTextColor);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.divider.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHighlightedViewGONEViewVISIBLE);
      this.thumbnailView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHighlightedViewVISIBLEViewGONE);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.displayTheme == variableId) {
      setDisplayTheme((com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel.DisplayTheme) variable);
    }
    else if (BR.highlighted == variableId) {
      setHighlighted((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDisplayTheme(@Nullable CampaignImageSGVModel.DisplayTheme displayTheme) {
    // The field is written before locking; the bit set under the lock is what makes the next
    // executeBindings read it.
    this.displayTheme = displayTheme;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.displayTheme);
    super.requestRebind();
  }

  @Override
  public void setHighlighted(@Nullable Boolean highlighted) {
    this.highlighted = highlighted;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.highlighted);
    super.requestRebind();
  }

  /**
   * No observable fields are watched, which matches the zero local field count passed to the
   * parent constructor.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
