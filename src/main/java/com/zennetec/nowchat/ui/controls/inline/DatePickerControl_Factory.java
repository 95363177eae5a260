/*
 * Dagger Factory that assembles a DatePickerControl from a UIInteractionHandler and a
 * DateFormatUtils. The constructor and create only store the two providers, and nothing is
 * resolved until get(). get() fetches both values and forwards them through newInstance to the
 * control's constructor.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new DatePickerControl from what the providers return.
 */
public final class DatePickerControl_Factory implements Factory<DatePickerControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  public DatePickerControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<DateFormatUtils> dateFormatUtilsProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
  }

  @Override
  public DatePickerControl get() {
    DatePickerControl instance = newInstance(uiInteractionHandlerProvider.get(), dateFormatUtilsProvider.get());
    return instance;
  }

  public static DatePickerControl_Factory create(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<DateFormatUtils> dateFormatUtilsProvider) {
    return new DatePickerControl_Factory(uiInteractionHandlerProvider, dateFormatUtilsProvider);
  }

  /**
   * The handler comes first and the date formatter second, matching the control's constructor;
   * because the two types differ, swapping the arguments would not compile.
   */
  public static DatePickerControl newInstance(UIInteractionHandler uiInteractionHandler, DateFormatUtils dateFormatUtils) {
    return new DatePickerControl(uiInteractionHandler, dateFormatUtils);
  }
}
