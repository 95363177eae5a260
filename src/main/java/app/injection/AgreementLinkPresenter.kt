/*
 * Opens the privacy policy and EULA as URLs read from string resources and the open-source
 * licenses as a bundled PDF titled from a string resource, all through the given AgreementViewer.
 */
package app.injection

import android.content.Context
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.general.UrlModel

open class AgreementLinkPresenter : AgreementLinkHandler {

    override fun showPrivacyPolicy(context: Context?, agreementViewer: AgreementViewer) {
        // A null context yields an empty URL rather than skipping the call; the same holds for the
        // other two methods.
        agreementViewer.openUrl(
            UrlModel(
                context?.getString(R.string.privacy_policy_url) ?: ""
            )
        )
    }

    override fun showOpenSourceLicenses(context: Context?, agreementViewer: AgreementViewer) {
        agreementViewer.openDocument(
            "open_source.pdf",
            context?.getString(R.string.settings_open_source) ?: ""
        )
    }

    override fun showEulaAgreement(context: Context?, agreementViewer: AgreementViewer) {
        agreementViewer.openUrl(
            UrlModel(
                context?.getString(R.string.end_user_license_agreement_url) ?: ""
            )
        )
    }
}
