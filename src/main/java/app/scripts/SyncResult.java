package app.scripts;

/**
 * Each constant's d6.c string stays attached to it when constants are renamed or reordered.
 */
public enum SyncResult {
    @d6.c("200") Success,
    @d6.c("304") Unchanged,
    @d6.c("400") Error
}
