/*
 * Declares the views of a loading placeholder row inflated from row_alp_list_section_loading: a
 * LinearLayout and four CardViews, kept as final references. It has no bindable variables. The
 * static inflate() and bind() overloads go through the data binding library, using the default
 * component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Placeholder row of a section still loading: four cards inside the shimmer layout.
 */
public abstract class LoadingSectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout shimmerLayout;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final CardView fourthCard;

  /**
   * Constructor for a subclass, which passes in the views it mapped; _localFieldCount sets how
   * many observable fields that subclass tracks.
   */
  protected LoadingSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout shimmerLayout,
      CardView firstCard,
      CardView secondCard,
      CardView thirdCard,
      CardView fourthCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.fourthCard = fourthCard;
  }

  @NonNull
  public static LoadingSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingSectionBinding>inflateInternal(inflater, R.layout.row_alp_list_section_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller adds the root to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LoadingSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view whose layout is row_alp_list_section_loading.
    return (LoadingSectionBinding) bind(component, view, R.layout.row_alp_list_section_loading);
  }
}
