/*
 * Opens the bundled privacy policy PDF under a localized title.
 */
package app.injection

import android.content.Context
import com.zennetec.requestor.mam.intune.R

internal class PrivacyPolicyAgreement : AgreementLinkPresenter() {
    override fun showPrivacyPolicy(context: Context?, agreementViewer: AgreementViewer) {
        // The title becomes an empty string when context is null.
        val title = context?.getString(R.string.settings_privacy_policy).orEmpty()
        agreementViewer.openPdf(
            "2021_08_13_Lightstep_Privacy_Policy.pdf",
            title
        )
    }
}
