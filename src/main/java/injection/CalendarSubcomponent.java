package injection;

import com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link CalendarFragment} component.
 */
public interface CalendarSubcomponent extends AndroidInjector<CalendarFragment> {

  /**
   * Dagger implements this factory, creating one injector per CalendarFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<CalendarFragment> {
  }
}
