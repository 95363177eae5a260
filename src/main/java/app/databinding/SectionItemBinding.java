/*
 * Declares a section row with title and subtitle views and four bindable variables: the section
 * model, a title string, a boxed highlighted flag and the theme view model. A subclass implements
 * the four setters and writes the values to the two views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;

public abstract class SectionItemBinding extends ViewDataBinding {
  public final TextView titleView;

  public final TextView subtitleView;

  @Bindable
  protected AlpItemSectionModel section;

  @Bindable
  protected String title;

  /**
   * Boxed, so this can be null as well as true or false.
   */
  @Bindable
  protected Boolean highlighted;

  @Bindable
  protected ThemeColors2 viewModel;

  protected SectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    // Passes the local field count to the base class and keeps the two text views.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setSection(AlpItemSectionModel section);

  public abstract void setTitle(String title);

  public abstract void setHighlighted(Boolean highlighted);

  public abstract void setViewModel(ThemeColors2 viewModel);
}
