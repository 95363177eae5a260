/*
 * Declares the views of a carousel section: a title, a container, a page indicator with a page
 * number, and a recycler view. It also declares three bindable variables set through abstract
 * setters. Six of the views come from the subclass constructor, and the empty state view is found
 * by id on the root here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel;

/**
 * The views and variables of the layout bound by CarouselSectionBinding.
 */
public abstract class CarouselSectionBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @NonNull
  public final com.zennetec.mobilesky.utils.InterceptFrameLayout container;

  @NonNull
  public final android.widget.FrameLayout pageIndicatorFL;

  @NonNull
  public final com.rd.PageIndicatorView pageIndicatorView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView pageNumberTextView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Shown instead of the carousel when the section has no items; found by id, as the impl does
   * not pass it.
   */
  @NonNull
  public final View emptyStateView;

  /**
   * The section model the views are bound from; null until setSection runs.
   */
  @Bindable
  @Nullable
  protected AlpCarouselSectionModel section;

  /**
   * A boxed Boolean, so null is possible as well as true and false.
   */
  @Bindable
  @Nullable
  protected java.lang.Boolean showIndicatorFlag;

  @Bindable
  @Nullable
  protected java.lang.Boolean hasTitleFlag;

  /**
   * Stores the six views passed in; the seventh view is looked up after them.
   */
  protected CarouselSectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.TextView titleView, com.zennetec.mobilesky.utils.InterceptFrameLayout container, android.widget.FrameLayout pageIndicatorFL, com.rd.PageIndicatorView pageIndicatorView, com.zennetec.sdk.mam.ui.views.TextView pageNumberTextView, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.pageIndicatorFL = pageIndicatorFL;
    this.pageIndicatorView = pageIndicatorView;
    this.pageNumberTextView = pageNumberTextView;
    this.recyclerView = recyclerView;
    // Looked up on the root during construction, so the layout must already contain a view with id
    // emptyStateView.
    this.emptyStateView = _root.findViewById(R.id.emptyStateView);
  }

  public abstract void setSection(@Nullable AlpCarouselSectionModel section);

  public abstract void setHasTitle(@Nullable java.lang.Boolean showIndicatorFlag);

  public abstract void setShowPageIndicator(@Nullable java.lang.Boolean hasTitleFlag);
}
