package app.injection

import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * The screen that shows the legal agreements an [AgreementLinkHandler] opens: a web page, or a
 * document or PDF shipped with the app, named by its file name, with its title.
 */
interface AgreementViewer {
    fun openUrl(url: UrlModel)

    fun openDocument(fileName: String, title: String)

    fun openPdf(fileName: String, title: String)
}
