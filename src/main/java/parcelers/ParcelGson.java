/*
 * Holds one Gson, built once when the class is first used, which the parcelers share to turn a
 * model into JSON text and back. Gson looks adapters up by the type it is given.
 * ActionModelParceler passes ActionModel's class and CellListParceler passes a List<Cell> type
 * token, so the base-class adapters registered here are the ones used for those values.
 */
package parcelers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.sdk.rest.deserializers.ActionModelDeserializer;
import com.zennetec.sdk.rest.deserializers.ActivityModelDeserializer;
import com.zennetec.sdk.rest.deserializers.CellDeserializer;
import com.zennetec.sdk.rest.deserializers.CellsItemDeserializer;
import com.zennetec.sdk.rest.deserializers.HomepageSectionModelDeserializer;
import com.zennetec.sdk.rest.deserializers.IconModelAdapterFactory;
import com.zennetec.sdk.rest.deserializers.OperandDeserializer;
import com.zennetec.sdk.rest.deserializers.ParamValueDeserializer;
import com.zennetec.sdk.rest.deserializers.ParameterDataValueMapDeserializer;
import com.zennetec.sdk.rest.deserializers.SGVDeserializer;
import com.zennetec.sdk.rest.deserializers.SignDeserializer;
import com.zennetec.sdk.rest.deserializers.StatementDeserializer;
import com.zennetec.sdk.rest.deserializers.TabModelDeserializer;
import com.zennetec.sdk.rest.deserializers.TemplateModelDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.general.signature.Sign;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.rest.responces.ZonedDate;
import com.zennetec.sdk.rest.serializers.ActionModelSerializer;
import com.zennetec.sdk.rest.serializers.ActivityModelSerializer;
import com.zennetec.sdk.rest.serializers.CellSerializer;
import com.zennetec.sdk.rest.serializers.CellsItemSerializer;
import com.zennetec.sdk.rest.serializers.OperandSerializer;
import com.zennetec.sdk.rest.serializers.ParamValueSerializer;
import com.zennetec.sdk.rest.serializers.SGVSerializer;
import com.zennetec.sdk.rest.serializers.SignSerializer;
import com.zennetec.sdk.rest.serializers.StatementSerializer;
import com.zennetec.sdk.rest.serializers.TemplateModelSerializer;
import com.zennetec.sdk.rest.serializers.UTCDateTypeAdapter;
import com.zennetec.sdk.rest.serializers.ZonedDateTypeAdapter;

import java.util.Date;

/**
 * The Gson the parcel code writes models with: the polymorphic models are written with their own
 * class and read back by their "Type", as the REST client's Gson does. Tabs and launcher sections
 * have only their deserializer here: Gson writes them as their own class when no serializer is
 * given, while the tabs' serializer calls itself again for a tab of no known kind and the
 * sections' serializer writes a section as its type's enum. The values of a parameter screen's
 * data are read back as reference selections where they are ones, and dates keep the REST client's
 * formats.
 */
public final class ParcelGson {

    /**
     * A serializer and a deserializer registered for the same class each handle one direction and
     * hand the other to the next registration, so together they cover both, in either order. Later
     * registrations are consulted first, so each class named here gets its own adapter before
     * IconModelAdapterFactory is asked. registerTypeAdapter matches only the exact class. Date
     * covers java.util.Date and not its subclasses, and a value given under a subclass type gets
     * nothing from these lines.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new IconModelAdapterFactory())
            .registerTypeAdapter(SGVModel.class, new SGVDeserializer())
            .registerTypeAdapter(SGVModel.class, new SGVSerializer())
            .registerTypeAdapter(Cell.class, new CellDeserializer())
            .registerTypeAdapter(Cell.class, new CellSerializer())
            .registerTypeAdapter(ActivityModel.class, new ActivityModelDeserializer())
            .registerTypeAdapter(ActivityModel.class, new ActivityModelSerializer())
            .registerTypeAdapter(TemplateModel.class, new TemplateModelDeserializer())
            .registerTypeAdapter(TemplateModel.class, new TemplateModelSerializer())
            .registerTypeAdapter(Statement.class, new StatementDeserializer())
            .registerTypeAdapter(Statement.class, new StatementSerializer())
            .registerTypeAdapter(Operand.class, new OperandDeserializer())
            .registerTypeAdapter(Operand.class, new OperandSerializer())
            .registerTypeAdapter(ActionModel.class, new ActionModelDeserializer())
            .registerTypeAdapter(ActionModel.class, new ActionModelSerializer())
            .registerTypeAdapter(Sign.class, new SignDeserializer())
            .registerTypeAdapter(Sign.class, new SignSerializer())
            .registerTypeAdapter(CellsItem.class, new CellsItemDeserializer())
            .registerTypeAdapter(CellsItem.class, new CellsItemSerializer())
            .registerTypeAdapter(ParamValue.class, new ParamValueSerializer())
            .registerTypeAdapter(ParamValue.class, new ParamValueDeserializer())
            .registerTypeAdapter(TabModel.class, new TabModelDeserializer())
            .registerTypeAdapter(AlpSectionModel.class, new HomepageSectionModelDeserializer())
            .registerTypeAdapter(ParameterDataValueMap.class, new ParameterDataValueMapDeserializer())
            .registerTypeAdapter(ZonedDate.class, new ZonedDateTypeAdapter())
            .registerTypeAdapter(Date.class, new UTCDateTypeAdapter())
            .create();

    /**
     * No instances are made; the class only holds GSON.
     */
    private ParcelGson() {
    }
}
