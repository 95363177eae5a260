package app.injection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.databinding.FragmentSettingsLegalBinding;

/**
 * The legal screen of the settings (fragment_settings_legal): its rows open the agreements through
 * the first commit's AgreementLinkPresenter, with this screen as their AgreementViewer.
 */
public class AppComponent extends Fragment implements AgreementViewer {

    private final AgreementLinkHandler agreementLinks = new AgreementLinkPresenter();

    public static AppComponent newInstance() {
        return new AppComponent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSettingsLegalBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_legal, container, false);
        binding.legalPrivacyPolicy.setOnClickListener(v -> agreementLinks.showPrivacyPolicy(getContext(), this));
        binding.legalEula.setOnClickListener(v -> agreementLinks.showEulaAgreement(getContext(), this));
        // The open source row stays without a listener: the document it opens (open_source.pdf)
        // is not in the first commit, which ships no assets.
        return binding.getRoot();
    }

    /** A web page opens in the device's browser. */
    @Override
    public void openUrl(UrlModel url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.getUrl())));
    }

    /** Documents shipped with the app: none is in the first commit (see onCreateView). */
    @Override
    public void openDocument(String fileName, String title) {
    }

    @Override
    public void openPdf(String fileName, String title) {
    }
}
