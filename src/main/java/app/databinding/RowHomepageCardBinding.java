/*
 * Exposes a home-page card row's container frame and overlay view, and offers typed factories for
 * row_homepage_card. The protected constructor takes the two views already located by a generated
 * subclass. The static inflate and bind overloads all reach inflateInternal or the layout-specific
 * bind, falling back to the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * A card of the home page: the card view is added to the container; the overlay dims it while offline.
 */
public abstract class RowHomepageCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final View offlineOverlay;

  protected RowHomepageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardContainer,
      View offlineOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.offlineOverlay = offlineOverlay;
  }

  @NonNull
  public static RowHomepageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form so every inflate path goes through one call to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowHomepageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowHomepageCardBinding>inflateInternal(inflater, R.layout.row_homepage_card, root, attachToRoot, component);
  }

  @NonNull
  public static RowHomepageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is returned unattached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowHomepageCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowHomepageCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from row_homepage_card; the layout id picks the binding
    // class to build.
    return (RowHomepageCardBinding) bind(component, view, R.layout.row_homepage_card);
  }
}
