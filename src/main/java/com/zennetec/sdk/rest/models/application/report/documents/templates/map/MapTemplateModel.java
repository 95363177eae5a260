package com.zennetec.sdk.rest.models.application.report.documents.templates.map;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;

/**
 * Records shown as pins on a map, with cards drawn from view mappings. A list template: the list
 * screen the map template is built on takes it as one (ListTemplateFragment.onListTemplateChanged).
 */
public class MapTemplateModel extends ListTemplateModel {

    @SerializedName("ViewMappings")
    ViewMappings viewMappings;

    @SerializedName("MapDefaultView")
    boolean mapDefaultView;

    public ViewMappings getViewMappings() {
        return viewMappings;
    }

    /**
     * Whether the screen opens on the map rather than on the list.
     */
    public boolean isMapDefaultView() {
        return mapDefaultView;
    }

    /**
     * Which cell of an item gives the title and subtitle of its card.
     */
    public static class ViewMappings {

        @SerializedName("Title")
        String title;

        @SerializedName("Subtitle")
        String subtitle;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
