/*
 * Contract that renders a custom map template model into an untyped result object.
 */
package app.map.provider;

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel;

public interface MapTemplateRepository {
    Object render(CustomMapTemplateModel model);
}
