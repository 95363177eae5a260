/*
 * Binds a single-score row whose root is a LinearLayout: the title, score and error text views are
 * located by id for the parent class, and the score text alone comes from the model. Bit 0x1
 * records a model change from setModel and bit 0x2 the full invalidation the constructor requests.
 * executeBindings copies and zeroes the flags under the binding's lock, then applies the text only
 * when one of those bits was set and the model is not null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel;
import databinding.SingleScoreBinding;

/**
 * Maps the views of row_single_score_report by id; the score text comes from the model.
 */
public class RowSingleScoreReportBinding extends SingleScoreBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleTextView, 1);
    sViewsWithIds.put(R.id.scoreTextView, 2);
    sViewsWithIds.put(R.id.errorTextView, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RowSingleScoreReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns four entries: index 0 is the root layout, and 1 to 3 are the title,
    // score and error views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RowSingleScoreReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is cleared, and setRootTag then ties the root view to this binding
    // instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setModel(@Nullable ScoreReportModel model) {
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied to a local and zeroed in one locked step, so a setModel arriving during
    // the pass sets a fresh bit and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null model skips the call and leaves the previous score text on screen.
    if ((dirtyFlags & 0x3L) != 0 && mModel != null) {
      scoreTextView.setText(mModel.getScoreText());
    }
  }
}
