/*
 * Declares one operation that shows a custom map for a template, an id, parameter values, a query
 * and a resource id, using the given fragment manager, and returns an untyped Object.
 */
package app.custommap2;

import androidx.fragment.app.FragmentManager;

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.List;

public interface CustomMapLauncher {
   Object showCustomMap(
           FragmentManager fragmentManager,
           CustomMapTemplateModel customMapTemplateModel,
           String sysId,
           List<? extends ParamValue<?>> paramValueList,
           String query,
           int resId
   );
}
