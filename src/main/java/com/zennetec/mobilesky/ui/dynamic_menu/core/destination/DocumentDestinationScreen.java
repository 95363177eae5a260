/*
 * Destination that opens a document. It carries the document's metadata plus whatever context came
 * with the request: filled parameter values, the document it was opened from, an item id, a
 * favorite id with its filter conditions, and a request context. Each constructor fills a
 * different subset of these and leaves the rest null, and every constructor here sets the type to
 * DOCUMENT. DocumentDestinationScreen$$Parcelable reads and writes the private fields by name and
 * type, so renaming or retyping a field needs matching changes there.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class DocumentDestinationScreen extends DestinationScreen {

    /**
     * The parcel reader uses this constructor and then sets every field by reflection.
     */
    DocumentDestinationScreen() {
        super(DestinationType.DOCUMENT);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so a subclass instance never equals a
        // DocumentDestinationScreen.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DocumentDestinationScreen that = (DocumentDestinationScreen) o;
        // Fields are compared null-safely, and both lists compare through their own equals, which
        // for standard lists goes element by element.
        return Objects.equals(documentMetadata, that.documentMetadata) &&
                Objects.equals(filledParamValues, that.filledParamValues) &&
                Objects.equals(previousDocumentId, that.previousDocumentId) &&
                Objects.equals(itemId, that.itemId) &&
                Objects.equals(favoriteId, that.favoriteId) &&
                Objects.equals(filterConditions, that.filterConditions)&&
                Objects.equals(requestContext, that.requestContext);
    }

    public DocumentMetadata getDocumentMetadata() {
        return documentMetadata;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public List<ParamValue<?>> getFilledParamValues() {
        return filledParamValues;
    }

    /**
     * Returns the held list itself, so changes made through it show in this screen.
     */
    public ArrayList<ListParamFilterValue> getFilterCondition() {
        return filterConditions;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPreviousDocumentId() {
        return previousDocumentId;
    }

    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, together with the superclass hash.
        return Objects.hash(super.hashCode(), documentMetadata, filledParamValues, previousDocumentId, itemId, favoriteId, filterConditions,requestContext);
    }

    private DocumentMetadata documentMetadata;
    private List<ParamValue<?>> filledParamValues;

    private String previousDocumentId;
    private String itemId;
    private String favoriteId;
    /**
     * Declared as ArrayList because the parcel wrapper reads and writes it under that exact type.
     */
    private ArrayList<ListParamFilterValue> filterConditions;
    private String requestContext;


    DocumentDestinationScreen(@NonNull DocumentMetadata documentMetadata,
                              @Nullable List<ParamValue<?>> filledParamValues,
                              @Nullable String previousDocumentId) {
        super(DestinationType.DOCUMENT);
        this.documentMetadata = documentMetadata;
        this.filledParamValues = filledParamValues;
        this.previousDocumentId = previousDocumentId;
    }

    /**
     * Reads the favorite id, filter conditions and request context from the model, so a null model
     * throws NullPointerException. The previous document id and item id stay null.
     */
    DocumentDestinationScreen(@NonNull DocumentMetadata metadata, FavoriteModel model) {
        super(DestinationType.DOCUMENT);
        this.documentMetadata = metadata;
        this.filledParamValues = null;
        this.favoriteId = model.getFavoriteId();
        this.filterConditions = model.getFilterConditions();
        this.requestContext = model.getStringDocumentContext();
    }

    DocumentDestinationScreen(@NonNull DocumentMetadata metadata,
                              @Nullable List<ParamValue<?>> params,
                              @Nullable String previousDocumentId,
                              @Nullable String itemId,@Nullable String requestContext){
        // Chains to the three-argument constructor, then adds the item id and request context; the
        // favorite id and filter conditions stay null.
        this(metadata,params,previousDocumentId);
        this.itemId = itemId;
        this.requestContext = requestContext;
    }

    DocumentDestinationScreen(@NonNull DocumentMetadata metadata, @Nullable List<ParamValue<?>> params, String previousDocumentId, String favId, ServerParamValue<?> serverParamValue,@Nullable String requestContext) {
        super(DestinationType.DOCUMENT);
        this.documentMetadata = metadata;
        this.filledParamValues = params;
        this.previousDocumentId = previousDocumentId;
        this.favoriteId = favId;
        // With a null server value the filter conditions stay null; otherwise filterConditionsOf
        // keeps only the filter-value entries. This constructor never sets itemId.
        this.filterConditions = serverParamValue == null ? null : filterConditionsOf(serverParamValue);
        this.requestContext = requestContext;
    }

    /**
     * The filter values the server value holds: its value when that is a list of filter values,
     * otherwise null.
     */
    private static ArrayList<ListParamFilterValue> filterConditionsOf(ServerParamValue<?> serverParamValue) {
        Object value = serverParamValue.getValue();
        if (!(value instanceof List)) {
            return null;
        }
        ArrayList<ListParamFilterValue> conditions = new ArrayList<>();
        // Items of any other type are skipped. For example, a list holding two filter values and
        // one string yields just the two filter values.
        for (Object item : (List<?>) value) {
            if (item instanceof ListParamFilterValue) {
                conditions.add((ListParamFilterValue) item);
            }
        }
        // A list with no filter values, including an empty list, gives null rather than an empty
        // list, the same result as a non-list value.
        return conditions.isEmpty() ? null : conditions;
    }

}
