/*
 * Abstract binding that keeps references to a row layout's icon, container, title and arrow views;
 * it declares no bindable variables, so their content is set elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class BaseRowBinding extends ViewDataBinding {
  public final ImageView icon;

  public final LinearLayout container;

  public final TextView title;

  public final ImageView arrow;

  protected BaseRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, TextView title, ImageView arrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.arrow = arrow;
  }
}
