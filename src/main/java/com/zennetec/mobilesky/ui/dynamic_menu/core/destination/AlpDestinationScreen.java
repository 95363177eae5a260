/*
 * Destination for an ALP tab; it holds only the id of the tab's ALP, and its type is fixed to ALP.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import androidx.annotation.NonNull;

public class AlpDestinationScreen extends DestinationScreen {

  private final String alpId;

  AlpDestinationScreen(@NonNull String alpId) {
    super(DestinationType.ALP);
    this.alpId = alpId;
  }

  public String getAlpId() {
    return alpId;
  }
}
