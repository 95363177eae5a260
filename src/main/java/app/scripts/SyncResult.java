package app.scripts;


import com.google.gson.annotations.SerializedName;
/**
 * Each constant's SerializedName string stays attached to it when constants are renamed or reordered.
 */
public enum SyncResult {
    @SerializedName("200") Success,
    @SerializedName("304") Unchanged,
    @SerializedName("400") Error
}
