/*
 * Sealed Throwable whose one case wraps the cause of a failed UI-model build.
 */
package moreactions

sealed class UiModelsResult(): Throwable() {
    data class FailedToCreateUiModels(val throwable: Throwable): UiModelsResult()
}
