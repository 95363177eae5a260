package app.storage

class VaultCleaner(private val fileVault: FileStore) {
    /**
     * Closes the file vault.
     */
    fun clear() {
        // This only closes the vault; no stored files are deleted here.
        fileVault.close()
    }
}
