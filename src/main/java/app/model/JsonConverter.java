/*
 * Converts stored values to and from their model types: enum names, epoch milliseconds and JSON
 * strings through Gson. Its constructor asks the shared SDK component to inject members, which
 * fills the gson field. Every JSON method depends on that injection having happened first.
 */
package app.model;

import com.google.gson.Gson;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueConverter;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.Date;
import java.util.List;

import app.data2.SdkManager;
import app.offline3.SyncStatus;

import org.json.JSONException;

public class JsonConverter {

    /**
     * Package-private so JsonConverterInjector can assign it directly; it stays null until
     * injection runs.
     */
    Gson gson;

    public JsonConverter() {
        SdkManager.getInstance().getComponent().injectListener(this);
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for null.
     */
    public SyncStatus toEnum(String name){
        return SyncStatus.valueOf(name);
    }

    public String enumName(SyncStatus state){
        return state.name();
    }


    /**
     * Gson returns null for null input. Malformed JSON makes it throw JsonSyntaxException, and
     * this applies to every fromJson call here.
     */
    public FullDocumentNetworkModel toFullDocument(String data){
        return gson.fromJson(data, FullDocumentNetworkModel.class);
    }
    public String fromFullDocument(FullDocumentNetworkModel model){
        return gson.toJson(model);
    }

    public Redirection toRedirection(String data){
        return gson.fromJson(data, Redirection.class);
    }
    public String fromRedirection(Redirection model){
        return gson.toJson(model);
    }

    public UrlModel toUrlModel(String data){
        return gson.fromJson(data, UrlModel.class);
    }
    public String fromUrlModel(UrlModel model){
        return gson.toJson(model);
    }

    /**
     * A null Long fails with NullPointerException when unboxed; otherwise the value is read as
     * milliseconds since the epoch.
     */
    public Date toDate(Long value) {
        return new Date(value);
    }

    /**
     * Reverse of toDate, so fromDate(toDate(1000L)) gives 1000.
     */
    public long fromDate(Date value) {
        return value.getTime();
    }

    /**
     * Parsing is delegated to ParamValueConverter with the injected Gson, and it can throw
     * JSONException.
     */
    public List<? extends ParamValue<?>> toParamValues(String string) throws JSONException {
        return ParamValueConverter.paramValueListFromString(gson, string);
    }
    public String fromParamValues(List<? extends ParamValue<?>> paramValues) {
        return ParamValueConverter.stringFromParamValueList(gson, paramValues);
    }

    public PostWriteBackActionBody toWriteBackBody(String data){
        return gson.fromJson(data, PostWriteBackActionBody.class);
    }


    public String fromWriteBackBody(PostWriteBackActionBody model){
        return gson.toJson(model);
    }
}
