/*
 * Declares the binding of the see-all layout and exposes its one button as a public field. Every
 * inflate and bind overload resolves to inflateInternal or bind with the section_see_all layout,
 * using the default binding component unless one is supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * The "see all" button under an item section.
 */
public abstract class SectionSeeAllBinding extends ViewDataBinding {
  @NonNull
  public final Button seeAllButton;

  protected SectionSeeAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button seeAllButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seeAllButton = seeAllButton;
  }

  @NonNull
  public static SectionSeeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionSeeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null, as the
    // one-argument inflate passes it.
    return ViewDataBinding.<SectionSeeAllBinding>inflateInternal(inflater, R.layout.section_see_all, root, attachToRoot, component);
  }

  @NonNull
  public static SectionSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SectionSeeAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionSeeAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for section_see_all, and the cast assumes the view came
    // from that layout.
    return (SectionSeeAllBinding) bind(component, view, R.layout.section_see_all);
  }
}
