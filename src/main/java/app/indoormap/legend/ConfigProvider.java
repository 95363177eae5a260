/*
 * Single-method contract: getSettings() returns a MapLegendUiModel.
 */
package app.indoormap.legend;

import app.maplegend.MapLegendUiModel;

public interface ConfigProvider {
  MapLegendUiModel getSettings();
}
