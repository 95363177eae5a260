package properties

/**
 * A new refresh configuration, sent when the instance's mobile properties change it.
 */
data class PropertiesUpdate(val config: RefreshConfig)
