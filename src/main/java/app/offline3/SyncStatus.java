/*
 * Sync state of a write back outbox item; items queued by OfflineWriteBackManager start as
 * NOT_SYNCED.
 */
package app.offline3;

public enum SyncStatus {
  NOT_SYNCED,
  SYNCED,
  SYNC_ERROR
}
