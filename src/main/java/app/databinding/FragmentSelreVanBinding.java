/*
 * Gives typed access to a layout of item sections, with a label, a list of sections and a footer
 * container, plus one bindable view model. It has no theme colors variable. Despite the class
 * name, every inflate and bind path uses R.layout.fragment_item_sections. The shorter overloads
 * fill in the default component or a null parent and delegate to the deprecated full forms. The
 * framework returns a subclass that implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.selrevan.SelreVanViewModel;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Screen of item sections: the label, the sections and the footer.
 */
public abstract class FragmentSelreVanBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Written only by the subclass's setViewModel. It is null until then, so getViewModel may return
   * null.
   */
  @Bindable
  protected SelreVanViewModel mViewModel;

  /**
   * Stores the three final view references once; the footer container is a plain LinearLayout.
   */
  protected FragmentSelreVanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label,
      RecyclerView recyclerView,
      LinearLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.recyclerView = recyclerView;
    this.footerContainer = footerContainer;
  }

  public abstract void setViewModel(@Nullable SelreVanViewModel viewModel);

  @Nullable
  public SelreVanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelreVanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The layout joins root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelreVanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so this is the one place that names the layout.
    return ViewDataBinding.<FragmentSelreVanBinding>inflateInternal(inflater, R.layout.fragment_item_sections, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelreVanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSelreVanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelreVanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from fragment_item_sections.
    return (FragmentSelreVanBinding) bind(component, view, R.layout.fragment_item_sections);
  }
}
