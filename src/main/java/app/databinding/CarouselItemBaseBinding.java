/*
 * Declares the views of a carousel item, a card with a constraint layout, a check box and a frame
 * container, plus one bindable ThemeColors2 variable. Its setter is left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by CarouselItemBinding.
 */
public abstract class CarouselItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView carouselItemCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout carouselItemConstraintLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

  @NonNull
  public final android.widget.FrameLayout mobileViewContainer;

  /**
   * Holds a ThemeColors2, the type setViewModel accepts; null until that setter runs.
   */
  @Bindable
  @Nullable
  protected ThemeColors2 mViewModel;

  /**
   * Stores the four views the subclass has already located, so each public field refers to the
   * matching view in the inflated item.
   */
  protected CarouselItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView carouselItemCard, androidx.constraintlayout.widget.ConstraintLayout carouselItemConstraintLayout, androidx.appcompat.widget.AppCompatCheckBox checkBox, android.widget.FrameLayout mobileViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselItemCard = carouselItemCard;
    this.carouselItemConstraintLayout = carouselItemConstraintLayout;
    this.checkBox = checkBox;
    this.mobileViewContainer = mobileViewContainer;
  }

  /**
   * Abstract so the subclass can store the value and schedule its own rebind.
   */
  public abstract void setViewModel(@Nullable ThemeColors2 mViewModel);
}
