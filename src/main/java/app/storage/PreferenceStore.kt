package app.storage

/**
 * The preference DAO, under the name the preference classes use for it.
 */
typealias PreferenceStore = PreferenceDao
