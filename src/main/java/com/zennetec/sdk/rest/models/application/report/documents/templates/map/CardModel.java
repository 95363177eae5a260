package com.zennetec.sdk.rest.models.application.report.documents.templates.map;

import android.content.Context;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;

/**
 * The card of a map item, read through the template's view mappings.
 */
public class CardModel {

    private final String title;

    private CardModel(String title) {
        this.title = title;
    }

    /**
     * The text of the item's cell that the view mappings name as title; null when there is none.
     */
    public String getTitle() {
        return title;
    }

    /**
     * The card of an item. The colours are those the card's title and subtitle are drawn with (0
     * for the theme's); the title text does not depend on them.
     */
    public static CardModel from(ListTemplateItem item, MapTemplateModel.ViewMappings viewMappings, Context context,
                                 int titleColor, int subtitleColor) {
        return new CardModel(cellText(item, viewMappings != null ? viewMappings.getTitle() : null, context));
    }

    private static String cellText(ListTemplateItem item, String cellId, Context context) {
        if (item == null || cellId == null || item.getCells() == null) {
            return null;
        }
        for (Cell cell : item.getCells()) {
            if (cellId.equals(cell.getId()) && cell instanceof TextValueCell) {
                CharSequence text = ((TextValueCell) cell).getText(context);
                return text != null ? text.toString() : null;
            }
        }
        return null;
    }
}
