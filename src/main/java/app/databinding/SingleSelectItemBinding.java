/*
 * Declares the views of a radio item layout (a ConstraintLayout, a radio button and a
 * FrameLayout), plus a nullable theme colors variable named radioData that a subclass sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;

import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by RadioGroupItemBinding.
 */
public abstract class SingleSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final FrameLayout view2;

  @Bindable
  @Nullable
  protected ThemeColors2 radioData;

  /**
   * The root argument is stored as its own field, apart from _root, which the superclass keeps as
   * the binding's root view.
   */
  protected SingleSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, AppCompatRadioButton radioButton, FrameLayout view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.radioButton = radioButton;
    this.view2 = view2;
  }

  public abstract void setRadioData(@Nullable ThemeColors2 radioData);
}
