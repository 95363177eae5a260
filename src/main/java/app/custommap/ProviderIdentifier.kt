/*
 * Pairs a default provider id with an item's provider key.
 */
package app.custommap

data class ProviderIdentifier(val id: String?, val key: String?)
