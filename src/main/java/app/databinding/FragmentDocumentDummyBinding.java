/*
 * Inflates or binds fragment_document_dummy, a layout whose binding exposes no views and no
 * variables, so getRoot is the only view reached through it. The overloads without a component
 * fill in DataBindingUtil's default and delegate to the deprecated overloads that take one.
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

/**
 * Empty screen shown for a document whose template has no view of its own.
 */
public abstract class FragmentDocumentDummyBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; there are no fields of its own to assign.
   */
  protected FragmentDocumentDummyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDocumentDummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocumentDummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fragment_document_dummy layout id.
    return ViewDataBinding.<FragmentDocumentDummyBinding>inflateInternal(inflater, R.layout.fragment_document_dummy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocumentDummyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDocumentDummyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentDummyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout for the cast to hold.
    return (FragmentDocumentDummyBinding) bind(component, view, R.layout.fragment_document_dummy);
  }
}
