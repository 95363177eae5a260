/*
 * Binds row_chart_pa, the non-horizontal form of the score row, with the same seven text views and
 * slot order as the horizontal binding. The constructor maps eight views and invalidates
 * everything. A LatestScoreModel can be stored through setModel, which marks bit 0x1 and requests
 * a rebind. executeBindings clears the flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel;
import databinding.ChartPaBinding;

/**
 * Maps the views of row_chart_pa by id.
 */
public class ChartPaRowBinding extends ChartPaBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot values must stay in step with the casts in the private constructor; the root takes slot
    // 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleTextView, 1);
    sViewsWithIds.put(R.id.scoreTextView, 2);
    sViewsWithIds.put(R.id.dateTextView, 3);
    sViewsWithIds.put(R.id.fromDateTextView, 4);
    sViewsWithIds.put(R.id.arrowTextView, 5);
    sViewsWithIds.put(R.id.errorTextView, 6);
    sViewsWithIds.put(R.id.percentTextView, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ChartPaRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root and the seven text ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ChartPaRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's binding tag is only needed while mapping, so it is cleared before this binding is
    // stored on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the full-invalidate bit; assigning rather than ORing drops a pending model bit,
      // which is harmless here because both bits lead to the same empty rebind.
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
    // No variable id is accepted here; setModel is the only way to supply the score model.
    return false;
  }

  @Override
  public void setModel(@Nullable LatestScoreModel model) {
    this.mModel = model;
    synchronized(this) {
      // Bit 0x1 tracks the model; after the constructor's invalidateAll the flags become 0x3 until
      // executeBindings runs.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
