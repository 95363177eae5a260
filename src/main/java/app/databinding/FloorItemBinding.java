/*
 * View binding for floor_item, whose root is the floor button itself. Beyond the plain binding it
 * keeps a theme colors reference, and it applies the primary color to the button text when that
 * reference is set.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binding of floor_item, one floor button of the floor selector sheet; its root is the button.
 */
public final class FloorItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton floorItem;

  @Nullable
  private ThemeColors2 mThemeColors;

  private FloorItemBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
    // Both fields refer to the same button object.
    this.floorItem = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  /**
   * Tints the floor button's text with the theme's primary color.
   */
  public void setThemeColors(@Nullable ThemeColors2 themeColors) {
    mThemeColors = themeColors;
    // A null argument is stored but leaves the current text color as it is.
    if (themeColors != null) {
      floorItem.setTextColor(ColorStateList.valueOf(themeColors.getPrimaryColor()));
    }
  }

  @NonNull
  public static FloorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand, so bind gets the layout root rather than
    // the parent. attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.floor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so null is rejected here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not an AppCompatButton.
    return new FloorItemBinding((AppCompatButton) rootView);
  }
}
