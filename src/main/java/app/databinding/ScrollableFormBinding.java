/*
 * Declares a scrollable form layout's views: a group of text views, an item container, a scroll
 * view, a switch and an included toolbar binding. It also holds a bindable theme view model. The
 * constructor only stores what it is given, and the abstract `setViewModel` is the single variable
 * entry a subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ScrollableFormBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final LinearLayout itemContainer;

  public final TextView hintText;

  public final TextView helperText;

  /**
   * `itemContainer` is a separate `LinearLayout` field, so items can be added to it directly.
   */
  public final ScrollView scrollContainer;

  public final TextView errorText;

  public final TextView footnoteText;

  /**
   * An included binding with its own views, stored under the name `switchRow` while typed as a
   * toolbar binding.
   */
  public final ToolbarSimpleBinding switchRow;

  public final SwitchCompat toggleSwitch;

  @Bindable
  protected ThemeColors2 viewModel;

  protected ScrollableFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView valueText, LinearLayout itemContainer,
      TextView hintText, TextView helperText, ScrollView scrollContainer, TextView errorText,
      TextView footnoteText, ToolbarSimpleBinding switchRow, SwitchCompat toggleSwitch) {
    // `_localFieldCount` is passed to the base class; every other argument is stored as received.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.itemContainer = itemContainer;
    this.hintText = hintText;
    this.helperText = helperText;
    this.scrollContainer = scrollContainer;
    this.errorText = errorText;
    this.footnoteText = footnoteText;
    this.switchRow = switchRow;
    this.toggleSwitch = toggleSwitch;
  }

  /**
   * Implementations receive the theme view model here and decide which views it styles.
   */
  public abstract void setViewModel(ThemeColors2 viewModel);
}
