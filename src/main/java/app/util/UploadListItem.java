/*
 * Adds no members, so implementers need only Identifiable's getId.
 */
package app.util;

public interface UploadListItem extends Identifiable {
}
