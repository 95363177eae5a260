/*
 * Holds the seven text views of a latest-score card for a horizontal section, plus one
 * LatestScoreModel slot. Its fields match ChartPaBinding one for one, but the two classes share no
 * supertype below ViewDataBinding, so code typed to fill one cannot take the other.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel;

/**
 * Binds row_chart_pa_horizontal, a PA latest-score card of a horizontal section.
 */
public abstract class ChartPaHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView scoreTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView fromDateTextView;

  @NonNull
  public final TextView arrowTextView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView percentTextView;

  /**
   * Nothing here assigns this field, so getModel yields null until it is set elsewhere.
   */
  protected LatestScoreModel mModel;

  protected ChartPaHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView, TextView scoreTextView, TextView dateTextView, TextView fromDateTextView, TextView arrowTextView, TextView errorTextView, TextView percentTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.scoreTextView = scoreTextView;
    this.dateTextView = dateTextView;
    this.fromDateTextView = fromDateTextView;
    this.arrowTextView = arrowTextView;
    this.errorTextView = errorTextView;
    this.percentTextView = percentTextView;
  }

  /**
   * The annotation allows a null model; what the card then shows is up to the implementing
   * subclass.
   */
  public abstract void setModel(@Nullable LatestScoreModel model);

  @Nullable
  public LatestScoreModel getModel() {
    return mModel;
  }
}
