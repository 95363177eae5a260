/*
 * Describes one form field as Gson reads it and lets the app adjust it. The raw Type text is kept
 * and parsed into a ParamType on each getParamType call; list options can be replaced through
 * setList, and the message can be set. clone gives a copy with its own input and dependency list
 * for editing. equals and hashCode look only at identity and flag fields, so changes to options or
 * message leave equality unchanged.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.values.server.BooleanServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.DateServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.DecimalServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ImageServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.IntegerServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ListServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.LocationServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.MultiEntryServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.SearchListServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.StringServerParamValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * Meta-data of one param of a form: its type, input, list options and rules. Fields are
 * package-private so that ParamFieldModel$$Parcelable can reach them.
 */
@Parcel
public class ParamFieldModel implements Cloneable {

    /**
     * Each constant pairs the server's name for a param type with the ServerParamValue class that
     * holds a value of that type; RELATIVE_URL and UNSUPPORTED both use the string value class.
     */
    public enum ParamType {
        TEXT("Text", StringServerParamValue.class),
        RELATIVE_URL("RelativeUrl", StringServerParamValue.class),
        BOOLEAN("Boolean", BooleanServerParamValue.class),
        NUMERIC("Numeric", IntegerServerParamValue.class),
        DECIMAL("Decimal", DecimalServerParamValue.class),
        DATE("Date", DateServerParamValue.class),
        LOCATION("Location", LocationServerParamValue.class),
        IMAGE("Image", ImageServerParamValue.class),
        LIST("List", ListServerParamValue.class),
        SEARCH_LIST("SearchList", SearchListServerParamValue.class),
        MULTI_ENTRY("MultiEntry", MultiEntryServerParamValue.class),
        UNSUPPORTED("Unsupported", StringServerParamValue.class);

        private final String value;
        private final Class<? extends ServerParamValue> classOf;

        ParamType(String value, Class<? extends ServerParamValue> classOf) {
            this.value = value;
            this.classOf = classOf;
        }

        /**
         * The name the server uses for this type.
         */
        public String getValue() {
            return value;
        }

        public Class<? extends ServerParamValue> getClassOf() {
            return classOf;
        }

        /**
         * Matches the server name or the constant name, ignoring case; anything else, null
         * included, is UNSUPPORTED.
         */
        public static ParamType parse(String type) {
            // Example: "searchlist" matches the value SearchList and "search_list" matches the
            // constant name, both giving SEARCH_LIST, while "Search List" matches neither and
            // falls to UNSUPPORTED.
            if (type != null) {
                for (ParamType paramType : values()) {
                    if (paramType.value.equalsIgnoreCase(type) || paramType.name().equalsIgnoreCase(type)) {
                        return paramType;
                    }
                }
            }
            return UNSUPPORTED;
        }
    }

    @SerializedName("Id")
    String id;

    @SerializedName("Name")
    String name;

    /**
     * Stored as the raw server text rather than the enum, so an unknown type is kept as sent while
     * getParamType reports UNSUPPORTED.
     */
    @SerializedName("Type")
    String type;

    @SerializedName("Input")
    Input input;

    @SerializedName("Visualization")
    Visualization visualization;

    @SerializedName("Mandatory")
    boolean mandatory;

    /**
     * Gson builds the object through the no-arg constructor, so a missing Visible key leaves this
     * true, while missing Mandatory or MaxEntries give false and 0.
     */
    @SerializedName("Visible")
    boolean visible = true;

    /**
     * Null until the server sends a List or setList creates one.
     */
    @SerializedName("List")
    ParamList paramList;

    @SerializedName("ListId")
    String listId;

    @SerializedName("ListMultiselect")
    boolean listMultiselect;

    @SerializedName("SearchParamName")
    String searchParamName;

    @SerializedName("MultiEntry")
    boolean multiEntry;

    @SerializedName("MaxEntries")
    int maxEntries;

    @SerializedName("DependentTo")
    List<String> dependentTo;

    @SerializedName("Message")
    String message;

    @SerializedName("Ordinal")
    int ordinal;

    /**
     * Each grouped field is a full ParamFieldModel and may hold grouped fields of its own.
     */
    @SerializedName("GroupedFields")
    List<ParamFieldModel> groupedFields;

    public ParamFieldModel() {
    }

    public String getId() {
        return id;
    }

    /**
     * The position of the field on its screen.
     */
    public int getOrdinal() {
        return ordinal;
    }

    /**
     * The fields shown together with this one, or null when the server sends none.
     */
    public List<ParamFieldModel> getGroupedFields() {
        return groupedFields;
    }

    public String getName() {
        return name;
    }

    public ParamType getParamType() {
        return ParamType.parse(type);
    }

    public Input getInput() {
        return input;
    }

    public Visualization getVisualization() {
        return visualization;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isVisible() {
        return visible;
    }

    public ParamList getParamList() {
        return paramList;
    }

    /**
     * Replaces the options, creating the list holder when the field has none yet.
     */
    public void setList(List<ParamListItem> items) {
        // Example: a field without a list gets a new ParamList here. On a clone that shares its
        // list with the original, the holder already exists, so the original sees the new items
        // too.
        if (paramList == null) {
            paramList = new ParamList();
        }
        paramList.setItems(items);
    }

    public boolean hasList() {
        // False both when there is no holder and when the holder has no items, so after
        // setList(null) or setList with an empty list there is still no list.
        return paramList != null && !paramList.getItems().isEmpty();
    }

    public boolean hasNoList() {
        return !hasList();
    }

    public String getListId() {
        return listId;
    }

    public boolean isListMultiselect() {
        return listMultiselect;
    }

    public String getSearchParamName() {
        return searchParamName;
    }

    public boolean isMultiEntry() {
        return multiEntry;
    }

    public int getMaxEntries() {
        return maxEntries;
    }

    /**
     * True when this field's value depends on the field with the given id.
     */
    public boolean isDependentTo(String paramId) {
        // A field with no DependentTo list, or a null id, depends on nothing.
        return dependentTo != null && paramId != null && dependentTo.contains(paramId);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The copy has its own input and dependency list; the list options are shared.
     */
    @Override
    public ParamFieldModel clone() {
        try {
            // super.clone copies every field by reference, so paramList, groupedFields and
            // visualization stay shared with the original; only input and dependentTo are replaced
            // below.
            ParamFieldModel clone = (ParamFieldModel) super.clone();
            clone.input = input != null ? input.clone() : null;
            clone.dependentTo = dependentTo != null ? new ArrayList<>(dependentTo) : null;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParamFieldModel that = (ParamFieldModel) o;
        // For example, two fields that differ only in options, message or ordinal compare equal.
        return mandatory == that.mandatory && visible == that.visible && multiEntry == that.multiEntry
                && Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping the two consistent; setMessage and
        // setList do not change the hash.
        return Objects.hash(id, name, type, mandatory, visible, multiEntry);
    }
}
