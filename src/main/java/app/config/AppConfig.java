package app.config;

import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueType;
import com.zennetec.sdk.rest.models.application.report.params.values.server.LegacyImageServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import app.storage.FileStore;
import io.reactivex.Single;

/**
 * Turns the param values of a screen into the server's shape (id, type name and a list of values,
 * with the encryption details of the field) and builds the request bodies that carry them.
 */
public class AppConfig {

    /** The file vault the images of image params are stored in; they are sent as Base64 of its files. */
    private final Provider<FileStore> fileVault;

    public AppConfig(Provider<FileStore> fileVault) {
        this.fileVault = fileVault;
    }

    /**
     * The server params of a screen's values. When there are none, the list holds one null entry,
     * so callers that read the first entry get no param rather than an error.
     */
    public List<ServerParamValue<?>> constructServerParams(List<? extends ParamValue<?>> params) {
        List<ServerParamValue<?>> result = toForms(params);
        if (result.isEmpty()) {
            result.add(null);
        }
        return result;
    }

    /**
     * The server params of the values, computed when subscribed.
     */
    public Single<List<ServerParamValue<?>>> resolveParams(List<? extends ParamValue<?>> params) {
        return Single.fromCallable(() -> toForms(params));
    }

    /**
     * The server params of the values, in their order; null values are skipped.
     */
    public List<ServerParamValue<?>> toForms(List<? extends ParamValue<?>> params) {
        List<ServerParamValue<?>> result = new ArrayList<>();
        if (params == null) {
            return result;
        }
        for (ParamValue<?> param : params) {
            if (param != null) {
                result.add(toServerParamValue(param));
            }
        }
        return result;
    }

    /**
     * The body of an action without parameter data: the document's fields and the action's form.
     */
    public Single<PostWriteBackActionBody> createActionBody(String documentId,
            List<? extends ParamValue<?>> documentFields, String actionId,
            List<? extends ParamValue<?>> formFields, String context) {
        return Single.fromCallable(() -> new PostWriteBackActionBody(documentId,
                toForms(documentFields), actionId, toForms(formFields), context));
    }

    /**
     * The body of an action that carries the parameter data of its form.
     */
    public Single<PostWriteBackActionBody> createParameterActionBody(String documentId,
            List<? extends ParamValue<?>> values, ParameterData parameterData, String actionId,
            String context) {
        return Single.fromCallable(() -> new PostWriteBackActionBody(documentId,
                toForms(values), parameterData, actionId, context));
    }

    private ServerParamValue<?> toServerParamValue(ParamValue<?> param) {
        if (param instanceof ImageParamValue) {
            return new LegacyImageServerParamValue((ImageParamValue) param, fileVault.get());
        }
        Object value = param.getValue();
        List<Object> values = new ArrayList<>();
        if (value instanceof List) {
            values.addAll((List<?>) value);
        } else if (value != null) {
            values.add(value);
        }
        return new ServerParamValue<>(param.getId(), typeOf(param.getType()),
                param.getEncryptionTable(), param.getEncryptionField(),
                param.getEncryptionContext(), Collections.unmodifiableList(values), null);
    }

    private static ParamType typeOf(ParamValueType type) {
        if (type == null) {
            return ParamType.UNSUPPORTED;
        }
        switch (type) {
            case STRING:
                return ParamType.TEXT;
            case BOOLEAN:
                return ParamType.BOOLEAN;
            case INTEGER:
                return ParamType.NUMERIC;
            case DECIMAL:
                return ParamType.DECIMAL;
            case DATE:
                return ParamType.DATE;
            case IMAGE:
                return ParamType.IMAGE;
            case LOCATION:
                return ParamType.LOCATION;
            case LIST:
            case LIST_FILTER:
                return ParamType.LIST;
            case SEARCH_LIST:
                return ParamType.SEARCH_LIST;
            case MULTI_ENTRY:
                return ParamType.MULTI_ENTRY;
            default:
                return ParamType.UNSUPPORTED;
        }
    }
}
