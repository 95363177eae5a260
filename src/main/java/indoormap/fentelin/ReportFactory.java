/*
 * Declares two report builders that both return Object, so callers must cast the result. One takes
 * a name, the other a custom map template and a location id.
 */
package indoormap.fentelin;

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.List;

public interface ReportFactory {

    Object createReport(String name, List<? extends ParamValue<?>> paramValues, String idolType);

    Object createCustomMapReport(CustomMapTemplateModel template, String locationId, List<? extends ParamValue<?>> paramValues, String idolType);
}
