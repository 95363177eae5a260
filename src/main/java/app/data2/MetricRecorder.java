/*
 * Accepts named long metrics, with an optional detail string in the second method.
 */
package app.data2;

public interface MetricRecorder {
    void record(String name, long value);
    void recordWithDetail(String name, String detail, long value);
}
