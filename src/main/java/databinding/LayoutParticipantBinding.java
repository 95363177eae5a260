/*
 * Binds the standard participant row for ParticipantBinding: four views found by id under a
 * LinearLayout root, filled from a ParticipantModel, an activity type string and a Date. The
 * setters for those three share one dirty bit; any of them marks the binding pending and requests
 * a rebind. executeBindings then rewrites the type and date, and the name when a participant is
 * set, from the current fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.ParticipantBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;
import java.util.Date;

/**
 * Maps the views of layout_participant by id.
 */
public class LayoutParticipantBinding extends ParticipantBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers for mapBindings. They must agree with the bindings[i] casts in the constructor,
    // where slot 1 is the dot image and slots 2 to 4 are the text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activityStreamTitleDot, 1);
    sViewsWithIds.put(R.id.nameView, 2);
    sViewsWithIds.put(R.id.typeView, 3);
    sViewsWithIds.put(R.id.dateView, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public LayoutParticipantBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutParticipantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.ui.views.NowImageView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setActivityType(@Nullable String activityType) {
    this.mActivityType = activityType;
    synchronized(this) {
      // Bit 1 is the only dirty bit, so the activity type, date and participant are always rebound
      // together.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setDate(@Nullable Date date) {
    this.mDate = date;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setParticipant(@Nullable ParticipantModel participant) {
    this.mParticipant = participant;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // A null participant skips the name update, so the name view keeps its earlier text.
    if (mParticipant != null) {
      nameView.setText(mParticipant.getName());
    }
    typeView.setText(mActivityType);
    // A DateFormat for the default locale is obtained on every rebind; a null date passes null to
    // setText instead of formatting.
    dateView.setText(mDate != null ? java.text.DateFormat.getDateTimeInstance().format(mDate) : null);
  }
}
