/*
 * Turns a policy operand JSON object into a concrete operand class. The Type string picks the
 * operand family, and for DATA operands the JSON kind of the Value field then picks a string,
 * boolean, number or string-list class. The chosen class is deserialized through the Gson context,
 * and any case that yields no class returns null.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.ElementOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.OperandType;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.SymbolOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.BooleanDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.NumberDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringListDataOperand;

import java.lang.reflect.Type;

public class OperandDeserializer implements JsonDeserializer<Operand> {
    @Override
    public Operand deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        Class clazz;
        // The JSON must have a string Type key; OperandType.parse turns it into the enum that
        // drives the switch.
        OperandType type = OperandType.parse(jsonObject.get("Type").getAsString());
        switch (type) {
            case DATA:
                JsonElement valueElement = jsonObject.get("Value");
                // A missing Value key defaults to the string data class. An explicit JSON null is
                // a JsonNull element rather than Java null, so it skips this branch, is neither a
                // primitive nor an array, and ends up with no class.
                if (valueElement == null)
                    return context.deserialize(json, StringDataOperand.class);

                // For example, "x" picks StringDataOperand, true picks BooleanDataOperand and 3.5
                // picks NumberDataOperand. Any JSON array becomes StringListDataOperand whatever
                // its element types, and an object value gets no class.
                if (valueElement.isJsonPrimitive()) {
                    JsonPrimitive valuePrimitive = valueElement.getAsJsonPrimitive();
                    if (valuePrimitive.isString())
                        clazz = StringDataOperand.class;
                    else if (valuePrimitive.isBoolean())
                        clazz = BooleanDataOperand.class;
                    else if (valuePrimitive.isNumber())
                        clazz = NumberDataOperand.class;
                    else
                        clazz = null;
                } else if (valueElement.isJsonArray())
                    clazz = StringListDataOperand.class;
                else
                    clazz = null;
                break;
            case ELEMENT:
                clazz = ElementOperand.class;
                break;
            case SYMBOL:
                clazz = SymbolOperand.class;
                break;
            // Any other operand type gets no class, so the method returns null instead of
            // throwing.
            default:
                clazz = null;
        }

        return clazz != null ? context.deserialize(json, clazz) : null;
    }
}
