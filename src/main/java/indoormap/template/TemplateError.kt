package indoormap.template

/**
 * Sealed class representing various template-related errors.
 */
sealed class TemplateError : Throwable() {
    /**
     * Indicates that a required provider ID is missing.
     */
    object MissingProviderId : TemplateError()

    /**
     * Indicates that a required root view is missing.
     */
    object MissingRootView : TemplateError()

    /**
     * Indicates that a required item is missing.
     */
    object MissingItem : TemplateError()
}
