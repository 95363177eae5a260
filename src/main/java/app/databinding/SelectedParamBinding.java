/*
 * Abstract binding for a selectable list row holding a container and a radio button, with two
 * bindable values, the selected item and a theme color holder, which a subclass sets through the
 * abstract setters and binds to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import app.theme.ThemeColors2;

public abstract class SelectedParamBinding extends ViewDataBinding {
    public final @NonNull ConstraintLayout container;
    public final @NonNull RadioButton radio;
  protected SelectedParamBinding(@Nullable java.lang.Object _bindingComponent, @NonNull View _root,
     int _localFieldCount, @NonNull ConstraintLayout container, @NonNull RadioButton radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.radio = radio;
  }
  public abstract void setSelectedItem(@Nullable SelectedParamListItem selectedItem);
  @Bindable
  @Nullable
  protected SelectedParamListItem selectedItem;
  /**
   * A separate setter from the item, so the color holder can change on its own; both fields may be
   * null.
   */
  public abstract void setColorHolder(@Nullable ThemeColors2 colorHolder);
  @Bindable
  @Nullable
  protected ThemeColors2 colorHolder;
}
