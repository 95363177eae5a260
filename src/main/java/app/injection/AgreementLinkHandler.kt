package app.injection

import android.content.Context

/**
 * Opens each legal agreement of the settings' legal screen in an [AgreementViewer].
 */
interface AgreementLinkHandler {
    fun showPrivacyPolicy(context: Context?, agreementViewer: AgreementViewer)

    fun showOpenSourceLicenses(context: Context?, agreementViewer: AgreementViewer)

    fun showEulaAgreement(context: Context?, agreementViewer: AgreementViewer)
}
