/*
 * Declares the binding type for view_filter_mode and exposes its two image buttons as public
 * fields. The static inflate and bind helpers all end in one of two base-class calls. One is
 * inflateInternal and the other is bind, and each is given the view_filter_mode layout id. When a
 * caller passes no component, the helpers use the default DataBindingComponent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * The two buttons choosing how filters combine: all must match (intersection) or any may match (union).
 */
public abstract class FilterModeSwitcherBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton intersectionButton;

  @NonNull
  public final ImageButton unionButton;

  /**
   * Stores the two buttons after the base class records the root and the local field count.
   */
  protected FilterModeSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton intersectionButton,
      ImageButton unionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intersectionButton = intersectionButton;
    this.unionButton = unionButton;
  }

  @NonNull
  public static FilterModeSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent may return null when no default component has been set;
    // the call still proceeds with null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterModeSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterModeSwitcherBinding>inflateInternal(inflater, R.layout.view_filter_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FilterModeSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attachToRoot, so the caller attaches the returned root view.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FilterModeSwitcherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterModeSwitcherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from view_filter_mode, because the base bind
    // resolves the binding from that layout id.
    return (FilterModeSwitcherBinding) bind(component, view, R.layout.view_filter_mode);
  }
}
