/*
 * Holds the views of a parameter row (name and value texts, start and end icons, separator and
 * container) plus a bindable Param that a subclass applies through setParam. The view fields are
 * final and fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ParamItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView valueText;

  /**
   * Unlike the views, this field is not final: it holds the current row model and may be null,
   * since setParam accepts null.
   */
  @Bindable
  protected Param mParam;

  protected ParamItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, View separator, ImageView startIcon, ImageView endIcon,
      ConstraintLayout container, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.separator = separator;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.container = container;
    this.valueText = valueText;
  }

  public abstract void setParam(@Nullable Param param);
}
