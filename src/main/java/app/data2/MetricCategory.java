/*
 * Four metric categories, each carrying the lowercase string that getCatStr returns.
 */
package app.data2;

public enum MetricCategory {
    GCF_DATA_ACCESS("data_access"),
    GCF_API("api"),
    GCF_CUSTOM_METRIC("custom_metric"),
    GCF_SEARCH("search");

    private final String catStr;

    MetricCategory(String str) {
        this.catStr = str;
    }

    public final String getCatStr() {
        return this.catStr;
    }
}
