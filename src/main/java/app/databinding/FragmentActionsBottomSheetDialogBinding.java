/*
 * Gives typed access to the fragment_actions_bottom_sheet_dialog layout, either by inflating it or
 * by binding a view already inflated from it. The public overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one, so all creation
 * goes through those two.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Bottom sheet holding one cell per action button.
 */
public abstract class FragmentActionsBottomSheetDialogBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes; it is final and assigned once in the constructor.
   */
  @NonNull
  public final LinearLayout actionsContainer;

  protected FragmentActionsBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsContainer = actionsContainer;
  }

  @NonNull
  public static FragmentActionsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActionsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentActionsBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_actions_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActionsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root has no parent layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentActionsBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActionsBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this same layout for the cast to this binding type to hold.
    return (FragmentActionsBottomSheetDialogBinding) bind(component, view, R.layout.fragment_actions_bottom_sheet_dialog);
  }
}
