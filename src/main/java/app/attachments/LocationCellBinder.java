/*
 * Binds any cell as a location entry. The title is handled as in the other binders, the value text
 * is filled only for a TextValueCell, and a map view is moved to the location carried by a
 * LocationActionModel action. The map work finishes asynchronously, after bindCell has returned.
 */
package app.attachments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;

import app.databinding.CellLocationBinding;
import app.theme.ThemeColors2;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

public class LocationCellBinder extends BaseCellViewHolder<CellLocationBinding, Cell> {
    LocationCellBinder(CellLocationBinding binding, CellListener listener, ThemeColors2 themeColors) {
        super(binding, listener, themeColors);
    }

    // Centers the map on the cell's location.
    private static void bindLocation(final Location location, final GoogleMap google) {
        // newLatLng changes only the center, so the map keeps its current zoom.
        google.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getCoordinates().getLatitude(), location.getCoordinates().getLongitude())));
    }

    @Override
	protected void bindCell(final Cell cell, final CellLocationBinding binding) {
        if(TextUtils.isEmpty(cell.getTitle()))binding.title.setVisibility(View.GONE);
        else{
            binding.title.setText(cell.getTitle());
            binding.title.setVisibility(View.VISIBLE);
        }

        // For any other cell type the value view keeps whatever text it already had.
        if(cell instanceof TextValueCell){
            TextValueCell textCell = (TextValueCell)cell;
            Context context = binding.getRoot().getContext();
            binding.value.setText(textCell.getText(context));
        }

        // The map is set up only when the action is a LocationActionModel. Other actions leave the
        // map as it was.
        if(cell.getAction() instanceof  LocationActionModel){
            Location location = ((LocationActionModel)cell.getAction()).getLocation();
            // The map view gets its onCreate call here, with no saved state, before the map is
            // requested.
            binding.map.onCreate(null);
            binding.map.setClickable(false);
            // The callback runs once the map is ready, which may be after this method returns. It
            // uses the location captured above rather than reading the cell again.
            binding.map.getMapAsync(obj -> bindLocation(location, obj));
        }
    }
}
