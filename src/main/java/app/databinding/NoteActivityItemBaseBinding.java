/*
 * Abstract data-binding base for the row_activity_stream_activity_note layout that holds the views
 * a concrete subclass finds in that layout, plus the bindable note model. The subclass writes the
 * model through setNote, and getNote reads it back. Each inflate overload ends in the
 * four-argument inflate, which passes the layout id to inflateInternal. Both bind overloads end in
 * ViewDataBinding.bind with the same id, so either route yields the binding registered for this
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel;

/**
 * A note of the activity stream: the participant header, the note text and the offline marker.
 */
public abstract class NoteActivityItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final CornerOfflineCloudView offlineCloudView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout participant;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView noteText;

  /**
   * Null until setNote stores a model; getNote returns it as is, so callers must handle null.
   */
  @Bindable
  protected NoteActivityModel mNote;

  /**
   * The first three arguments go unchanged to ViewDataBinding; the six views must arrive in this
   * order, since rootLayout and rootView share a type and a swap would still compile.
   */
  protected NoteActivityItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView offlineCloudView,
      ConstraintLayout rootLayout,
      ConstraintLayout rootView,
      FrameLayout participant,
      View separator,
      TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineCloudView = offlineCloudView;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.participant = participant;
    this.separator = separator;
    this.noteText = noteText;
  }

  public abstract void setNote(@Nullable NoteActivityModel note);

  @Nullable
  public NoteActivityModel getNote() {
    return mNote;
  }

  @NonNull
  public static NoteActivityItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component on, so the deprecated overload below does the inflation for
    // both forms.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoteActivityItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when true, the inflated
    // view is also added to root.
    return ViewDataBinding.<NoteActivityItemBaseBinding>inflateInternal(inflater, R.layout.row_activity_stream_activity_note, root, attachToRoot, component);
  }

  @NonNull
  public static NoteActivityItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the row gets no layout parameters from a container until it
    // is added to one.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static NoteActivityItemBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoteActivityItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of row_activity_stream_activity_note, the id
    // passed here.
    return (NoteActivityItemBaseBinding) bind(component, view, R.layout.row_activity_stream_activity_note);
  }
}
