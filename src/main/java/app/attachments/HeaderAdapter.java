/*
 * Binds a document header into its container: the SGV container applies the header's decoration
 * using the theme colors as a hex map, and the offline indicator shows whether the header was
 * modified offline.
 */
package app.attachments;

import app.sgv.SGVContainer;

import com.zennetec.sdk.rest.models.application.report.documents.Header;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import app.theme.ThemeColorKey;
import app.theme.ThemeColors2;

import databinding.OfflineIndicatorContainerBinding;

public class HeaderAdapter extends BaseCellViewHolder<OfflineIndicatorContainerBinding, Cell> {

    private final SGVContainer headerBinder;


    HeaderAdapter(SGVContainer headerBinder, OfflineIndicatorContainerBinding binding, ThemeColors2 themeColors) {
        super(binding, null, themeColors);
        this.headerBinder = headerBinder;
    }

    public void bindHeader(Header header) {
        headerBinder.applyDecoration(header, ThemeColorKey.Companion.toHexMap(colorProvider));
        setOfflineIndicator(header.isModifiedOffline());
    }

    /**
     * Left empty; header content arrives only through bindHeader.
     */
    @Override
    protected void bindCell(Cell data, OfflineIndicatorContainerBinding binding) {

    }

}
