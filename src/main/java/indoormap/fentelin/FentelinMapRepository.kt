package indoormap.fentelin

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import app.custommap.CustomMapFragment
import indoormap.template.FentelinTemplateResolver
import indoormap.fentelin3.IndoorMapFentelinFragment

class FentelinMapRepository(private val convertLegacyModelToFentelinModel: FentelinTemplateResolver) :
    ReportFactory {

    override fun createReport(
        reportName: String?,
        params: List<ParamValue<*>>?,
        reportId: String?
    ): Result<*> {
        // This path never fails. The fragment is built from the arguments without any checks.
        return Result.success(CustomMapFragment.newInstance(reportName, params, reportId))
    }

    override fun createCustomMapReport(
        customMapTemplateModel: CustomMapTemplateModel,
        reportName: String?,
        params: List<ParamValue<*>>?,
        reportId: String?
    ): Result<*> {
        // A failure from the resolver passes through unchanged. mapCatching turns an exception
        // from the cast or newInstance into a failure; for example, a model that is not a
        // FentelinTemplateModel yields ClassCastException.
        return convertLegacyModelToFentelinModel.createFentelinModel(customMapTemplateModel).mapCatching {
            IndoorMapFentelinFragment.newInstance(
                fentelinTemplateModel = it as IndoorMapTemplateModel.FentelinTemplateModel,
                documentId = reportName,
                documentParams = params,
                documentContext = reportId
            )
        }
    }
}
