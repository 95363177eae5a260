/*
 * Abstract data binding for layout_participant that holds the four views of an activity header and
 * the three values that fill them: the participant, the activity type and the date. Callers get an
 * instance from the static factories, which all end in inflateInternal or the library's bind with
 * that layout id, and then push values in through the setters. The setters are abstract, so the
 * concrete subclass stores each value in its m-prefixed field, which the getters return, and
 * schedules the rebind that writes it to the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;
import com.zennetec.sdk.ui.views.NowImageView;
import java.util.Date;

/**
 * Header of an activity: who, what kind of activity and when, with the work note dot.
 */
public abstract class ParticipantBinding extends ViewDataBinding {
  @NonNull
  public final NowImageView activityStreamTitleDot;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView typeView;

  @NonNull
  public final TextView dateView;

  @Bindable
  protected String mActivityType;

  @Bindable
  protected Date mDate;

  @Bindable
  protected ParticipantModel mParticipant;

  /**
   * Receives views already looked up from the inflated layout; the local field count goes
   * unchanged to ViewDataBinding.
   */
  protected ParticipantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NowImageView activityStreamTitleDot,
      TextView nameView,
      TextView typeView,
      TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityStreamTitleDot = activityStreamTitleDot;
    this.nameView = nameView;
    this.typeView = typeView;
    this.dateView = dateView;
  }

  public abstract void setActivityType(@Nullable String activityType);

  @Nullable
  public String getActivityType() {
    return mActivityType;
  }

  public abstract void setDate(@Nullable Date date);

  @Nullable
  public Date getDate() {
    return mDate;
  }

  public abstract void setParticipant(@Nullable ParticipantModel participant);

  @Nullable
  public ParticipantModel getParticipant() {
    return mParticipant;
  }

  @NonNull
  public static ParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_participant and returns its binding; with attachToRoot true the new view is
    // also added to root, as LayoutInflater does.
    return ViewDataBinding.<ParticipantBinding>inflateInternal(inflater, R.layout.layout_participant, root, attachToRoot, component);
  }

  @NonNull
  public static ParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a header with no parent, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ParticipantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParticipantBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from layout_participant; the library resolves the binding from
    // that layout id, so the cast matches what it returns.
    return (ParticipantBinding) bind(component, view, R.layout.layout_participant);
  }
}
