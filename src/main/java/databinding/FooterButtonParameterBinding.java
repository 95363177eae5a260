/*
 * Binds footer_button_parameter, a FrameLayout around one Button, and styles the button from four
 * variables. Each typed setter stores its value, sets its own dirty bit, notifies listeners for
 * that property and requests a rebind. Those bits are 0x1 for background, 0x2 for stroke, 0x4 for
 * text and 0x8 for enabled. invalidateAll sets 0x10, which every mask in executeBindings includes,
 * so a full pass re-applies every styling rule. executeBindings copies the flags and values, then
 * updates only the parts whose bits are dirty.
 */
package databinding;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import res.BR;

/**
 * Maps the views of footer_button_parameter by id.
 * The button takes the colours that are set (-1 leaves a colour unset): its fill and border
 * with the footer buttons' corner radius and stroke width, and its text colour; a null
 * enabled flag leaves the button enabled.
 */
public class FooterButtonParameterBinding extends app.databinding.FooterButtonParameterBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // A colour stays unset (-1) until the screen sets it.
  private int mBackgroundColor = -1;

  /**
   * -1 means no border is drawn.
   */
  private int mStrokeColor = -1;

  /**
   * -1 leaves the button's own text colour.
   */
  private int mTextColor = -1;

  @Nullable
  private Boolean mButtonEnabled;

  /**
   * Holds the dirty bits listed above; starts with every bit set, and the constructor's
   * invalidateAll resets it to 0x10.
   */
  private long mDirtyFlags = -1L;

  public FooterButtonParameterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root FrameLayout, 1 is the Button handed to the superclass as button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FooterButtonParameterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.button.setTag(null);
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
    boolean variableSet = true;
    if (BR.backgroundColor == variableId) {
      // A null Integer unboxes to 0 through safeUnbox, and 0 is a set, fully transparent colour,
      // not the -1 that means unset.
      setBackgroundColor(safeUnbox((java.lang.Integer) variable));
    }
    else if (BR.strokeColor == variableId) {
      setStrokeColor(safeUnbox((java.lang.Integer) variable));
    }
    else if (BR.textColor == variableId) {
      setTextColor(safeUnbox((java.lang.Integer) variable));
    }
    else if (BR.buttonEnabled == variableId) {
      // The Boolean is stored as given; null is kept and later treated as enabled.
      setButtonEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBackgroundColor(int BackgroundColor) {
    this.mBackgroundColor = BackgroundColor;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.backgroundColor);
    super.requestRebind();
  }

  @Override
  public void setStrokeColor(int StrokeColor) {
    this.mStrokeColor = StrokeColor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.strokeColor);
    super.requestRebind();
  }

  @Override
  public void setTextColor(int TextColor) {
    this.mTextColor = TextColor;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.textColor);
    super.requestRebind();
  }

  @Override
  public void setButtonEnabled(@Nullable Boolean ButtonEnabled) {
    this.mButtonEnabled = ButtonEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.buttonEnabled);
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
    int backgroundColor = mBackgroundColor;
    int strokeColor = mStrokeColor;
    int textColor = mTextColor;
    Boolean buttonEnabled = mButtonEnabled;
    // Mask 0x13 covers background, stroke and full invalidation. For example, after
    // setBackgroundColor(c) with stroke still -1, the flags are 0x1, so the button gets a rounded
    // drawable filled with c and no border. If both colours are -1, the button's background is
    // left untouched.
    if ((dirtyFlags & 0x13L) != 0 && (backgroundColor != -1 || strokeColor != -1)) {
      float cornerRadius = button.getResources().getDimension(com.zennetec.requestor.mam.intune.R.dimen.footer_button_corner_radius);
      float strokeWidth = button.getResources().getDimension(com.zennetec.requestor.mam.intune.R.dimen.footer_button_stroke_width);
      GradientDrawable background = new GradientDrawable();
      background.setCornerRadius(cornerRadius);
      if (backgroundColor != -1) {
        background.setColor(backgroundColor);
      }
      if (strokeColor != -1) {
        // The stroke width dimension is truncated to whole pixels; for example, 1.5 becomes 1.
        background.setStroke((int) strokeWidth, strokeColor);
      }
      this.button.setBackground(background);
    }
    // Mask 0x14 is text or full invalidation; a text colour of -1 is skipped, so the button keeps
    // its current colour.
    if ((dirtyFlags & 0x14L) != 0 && textColor != -1) {
      this.button.setTextColor(textColor);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // Mask 0x18 is enabled or full invalidation; only Boolean.FALSE disables the button.
      this.button.setEnabled(buttonEnabled == null || safeUnbox(buttonEnabled));
    }
  }
}
