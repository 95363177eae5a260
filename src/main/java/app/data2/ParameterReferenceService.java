package app.data2;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse;

import java.util.List;

import io.reactivex.Single;

/**
 * Service interface for querying ParameterReference.
 */
public interface ParameterReferenceService {

    /**
     * Queries ParameterReference.
     */
    Single<ParameterReferenceListResponse> queryParameterReferences(ReferencePagingKey preferences, Attributes attributes, String documentId, String templateId, JsonElement filter, ParameterData parameterData, String parameterName, String sectionId, List<? extends ParamValue<?>> values, String locale, String sessionToken);
}
