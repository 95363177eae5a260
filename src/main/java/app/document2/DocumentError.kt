/*
 * Defines the fixed errors raised during refresh: a non-positive pagination window, a missing
 * cached document and a non-SGV template.
 */
package app.document2

sealed class DocumentError(override val message: String) : Throwable(message) {
    object ZeroWindowSizeError : DocumentError("Server pagination window size is set to zero.")
    object DocumentNotFoundError : DocumentError("FullDocumentNetworkModel for current document not found.")
    object InvalidTemplateError : DocumentError("The Template of this FullDocumentNetworkModel is not an SGVTemplateModel")
}
