/*
 * Builds TimePickerControl objects for the injection graph from an interaction handler and a date
 * formatter. The constructor only stores the two providers and resolves nothing. Each get() asks
 * each provider once and passes the results to newInstance(). The providers are asked again on
 * every get(), so whether two controls share a handler or a formatter depends on how those
 * providers are scoped.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new TimePickerControl from what the providers return.
 */
public final class TimePickerControl_Factory implements Factory<TimePickerControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  public TimePickerControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<DateFormatUtils> dateFormatUtilsProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
  }

  @Override
  public TimePickerControl get() {
    // Java evaluates the arguments left to right, so the handler provider is asked before the
    // formatter provider, matching the control's constructor order.
    TimePickerControl instance = newInstance(uiInteractionHandlerProvider.get(), dateFormatUtilsProvider.get());
    return instance;
  }

  public static TimePickerControl_Factory create(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<DateFormatUtils> dateFormatUtilsProvider) {
    return new TimePickerControl_Factory(uiInteractionHandlerProvider, dateFormatUtilsProvider);
  }

  public static TimePickerControl newInstance(UIInteractionHandler uiInteractionHandler, DateFormatUtils dateFormatUtils) {
    return new TimePickerControl(uiInteractionHandler, dateFormatUtils);
  }
}
