package app.indoormap.legend;

import app.feed.LegendTitleModel;
import app.maplegend.LegendTitle;

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType;
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem;

import listitem.AttributionTitleModel;

/**
 * The label lookups take the action item or provider type to label. The other getters return
 * models and take no arguments.
 */
public interface MapDisplayProvider {
  AttributionTitleModel getStyle();

  String getProviderName();

  LegendTitle getRoutes();

  String getActionLabel(SelectableMoreActionItem item);

  LegendTitleModel getLayout();

  String getProviderLabel(MapProviderType type);
}
