/*
 * Contract with three getters returning AttributionTitleModel and three returning String;
 * getActionLabel and getProviderLabel take a SelectableMoreActionItem or a MapProviderType
 * argument.
 */
package app.indoormap.legend;


import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType;
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem;

import listitem.AttributionTitleModel;

public interface MapDisplayProvider {
  AttributionTitleModel getStyle();

  String getProviderName();

  AttributionTitleModel getRoutes();

  String getActionLabel(SelectableMoreActionItem item);

  AttributionTitleModel getLayout();

  String getProviderLabel(MapProviderType type);
}
