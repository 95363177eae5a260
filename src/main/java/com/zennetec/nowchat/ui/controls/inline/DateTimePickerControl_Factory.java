/*
 * Dagger Factory that assembles a DateTimePickerControl from a UIInteractionHandler and a
 * DateFormatUtils. The constructor and create only keep the providers. Each get() resolves both
 * providers and passes the results, in that order, through newInstance to the control's
 * constructor.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new DateTimePickerControl from what the providers return.
 */
public final class DateTimePickerControl_Factory implements Factory<DateTimePickerControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  public DateTimePickerControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<DateFormatUtils> dateFormatUtilsProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
  }

  @Override
  public DateTimePickerControl get() {
    DateTimePickerControl instance = newInstance(uiInteractionHandlerProvider.get(), dateFormatUtilsProvider.get());
    return instance;
  }

  public static DateTimePickerControl_Factory create(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<DateFormatUtils> dateFormatUtilsProvider) {
    return new DateTimePickerControl_Factory(uiInteractionHandlerProvider, dateFormatUtilsProvider);
  }

  /**
   * Builds the control directly from instances the caller already holds, skipping the providers;
   * the parameter order matches the constructor.
   */
  public static DateTimePickerControl newInstance(UIInteractionHandler uiInteractionHandler, DateFormatUtils dateFormatUtils) {
    return new DateTimePickerControl(uiInteractionHandler, dateFormatUtils);
  }
}
