/*
 * Abstract binding for header_layout_pa_score that holds eight child views as public fields and
 * offers static helpers to inflate the layout or bind an inflated view. Subclasses map the views
 * and pass them in. The helpers return this base type, so callers read the views through these
 * fields whichever subclass the library creates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Header of a single score chart: title, time of the shown score, score, change against the previous point and against the target.
 */
public abstract class HeaderLayoutPaScoreBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView changeDescription;

  @NonNull
  public final TextView targetDescription;

  /**
   * This is the only nullable view, so callers must check it before use.
   */
  @Nullable
  public final View changeIndicator;

  @NonNull
  public final TextView tvClearHeader;

  protected HeaderLayoutPaScoreBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView subtitle,
      TextView score,
      TextView change,
      TextView changeDescription,
      TextView targetDescription,
      View changeIndicator,
      TextView tvClearHeader) {
    // Views are stored as given, with no null check even on the non-null fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.score = score;
    this.change = change;
    this.changeDescription = changeDescription;
    this.targetDescription = targetDescription;
    this.changeIndicator = changeIndicator;
    this.tvClearHeader = tvClearHeader;
  }

  @NonNull
  public static HeaderLayoutPaScoreBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Resolves layout params against root when one is given; attachToRoot decides whether the view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderLayoutPaScoreBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate helpers end here: this inflates R.layout.header_layout_pa_score and lets the
    // library build its binding.
    return ViewDataBinding.<HeaderLayoutPaScoreBindingBase>inflateInternal(inflater, R.layout.header_layout_pa_score, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderLayoutPaScoreBindingBase inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller adds the returned root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderLayoutPaScoreBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderLayoutPaScoreBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from header_layout_pa_score; the cast assumes the view came
    // from that layout.
    return (HeaderLayoutPaScoreBindingBase) bind(component, view, R.layout.header_layout_pa_score);
  }
}
