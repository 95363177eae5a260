/*
 * Destination that follows a Redirection, optionally with filled parameter values and the id of
 * the document it came from. Every constructor chains down to the three-argument one, which sets
 * the type to REDIRECTION. The ScreenTabModel constructor takes the redirection from the tab and
 * also keeps the tab itself.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;

public class RedirectionDestinationScreen extends DestinationScreen {

  public List<ParamValue<?>> getFilledParamValues() {
    return filledParamValues;
  }

  public Redirection getRedirection() {
    return redirection;
  }

  public ScreenTabModel getScreenTab() {
    return screenTab;
  }

  public String getPreviousDocumentId() {
    return previousDocumentId;
  }

  private final Redirection redirection;
  private final List<ParamValue<?>> filledParamValues;
  private final String previousDocumentId;
  /**
   * Not final; it is null unless the destination was built from a screen tab.
   */
  private ScreenTabModel screenTab;

  public RedirectionDestinationScreen(@NonNull Redirection redirection){
    // Public entry with no previous document id and no filled parameters.
    this(redirection,null);
  }

  RedirectionDestinationScreen(@NonNull Redirection redirection, @Nullable String previousDocumentId) {
    this(redirection, null, previousDocumentId);
  }

  RedirectionDestinationScreen(@NonNull Redirection redirection,
                               @Nullable List<ParamValue<?>> filledParamValues,
                               @Nullable String previousDocumentId) {
    super(DestinationType.REDIRECTION);
    this.redirection = redirection;
    this.filledParamValues = filledParamValues;
    this.previousDocumentId = previousDocumentId;
  }

  RedirectionDestinationScreen(@NonNull ScreenTabModel screenTab, String previousDocumentId) {
    // The tab's own redirection becomes this destination's redirection, and the filled parameters
    // stay null.
    this(screenTab.getRedirection(), previousDocumentId);
    this.screenTab = screenTab;
  }
}
