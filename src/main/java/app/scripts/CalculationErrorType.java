package app.scripts;


import com.google.gson.annotations.SerializedName;
/**
 * The SerializedName values 0 to 3 equal each constant's ordinal today. Inserting a constant shifts the
 * ordinals but not these values.
 */
public enum CalculationErrorType {
    @SerializedName("0") General,
    @SerializedName("1") InvalidCalculation,
    @SerializedName("2") UnsupportedCalculation,
    @SerializedName("3") InvalidCondition
}
