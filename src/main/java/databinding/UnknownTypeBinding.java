/*
 * Abstract base holding a LinearLayout container and two text views, title and subtitle, all
 * passed in by a subclass constructor and kept in final fields. No variable or inflate helper is
 * declared here.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds row_unknown_type, the card of a chart type the app cannot show.
 */
public abstract class UnknownTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  protected UnknownTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }
}
