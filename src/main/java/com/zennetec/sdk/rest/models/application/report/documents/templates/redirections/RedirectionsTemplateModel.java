/*
 * Template model that extends BaseTemplateModel with a list of content redirections, read by Gson
 * from ContentRedirections, and counts as empty when that list holds nothing.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.redirections;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class RedirectionsTemplateModel extends BaseTemplateModel {
    @SerializedName("ContentRedirections")
    List<Redirection> contentRedirections;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass must match, an instance of a subclass never equals an instance of this
        // class even with equal fields; super.equals must hold too.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RedirectionsTemplateModel that = (RedirectionsTemplateModel) o;
        return Objects.equals(contentRedirections, that.contentRedirections);
    }

    public List<Redirection> getContentRedirections() {
        return contentRedirections;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the list, so models that are equal under equals also hash
        // equally.
        return Objects.hash(super.hashCode(), contentRedirections);
    }

    /**
     * A null list and an empty list both count as empty, and base-class fields play no part in the
     * result.
     */
    @Override
    public boolean isEmpty() {
        return contentRedirections == null || contentRedirections.isEmpty();
    }
}
