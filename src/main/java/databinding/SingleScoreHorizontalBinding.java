/*
 * Abstract base for the horizontal score card. It keeps the title, score and error text views, set
 * once through the constructor, along with the ScoreReportModel, and leaves setModel to a
 * subclass.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel;

/**
 * Binds row_single_score_horizontal_report, a single score card of a horizontal section.
 */
public abstract class SingleScoreHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView scoreTextView;

  @NonNull
  public final TextView errorTextView;

  /**
   * Holds null until assigned; getModel hands back whatever is stored.
   */
  protected ScoreReportModel mModel;

  protected SingleScoreHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView, TextView scoreTextView, TextView errorTextView) {
    // The local field count goes to ViewDataBinding unchanged; the three views are then stored in
    // final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.scoreTextView = scoreTextView;
    this.errorTextView = errorTextView;
  }

  public abstract void setModel(@Nullable ScoreReportModel model);

  @Nullable
  public ScoreReportModel getModel() {
    return mModel;
  }
}
