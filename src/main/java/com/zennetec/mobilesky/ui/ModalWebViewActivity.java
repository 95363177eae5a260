/*
 * Shows a web page as a modal on top of the caller. launch() packs the URL model, optional title,
 * optional dismiss callback and a close-button style into the intent. The inherited onCreate then
 * builds the fragment through the createCabrilloFragment override. Closing by back, the home
 * button or onCloseRequested asks the fragment to dismiss the modal instead of finishing the
 * activity directly.
 */
package com.zennetec.mobilesky.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennetec.cabrillo.ModalCabrilloPlugin;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.upload.CabrilloWebViewFragment;

public class ModalWebViewActivity extends WebViewActivity {

    private static final String EXTRA_DISMISS_CABRILLO_CALLBACK = "extra_dismiss_cabrillo_callback";

    ModalCabrilloPlugin.ModalParameters.CloseButtonStyle closeButtonStyle = ModalCabrilloPlugin.ModalParameters.CloseButtonStyle.CLOSE;

    /**
     * Needs the fragment that the base onCreate assigns, so it must not run before onCreate.
     */
    private void closeModal() {
        cabrilloFragment.dismissCabrilloModal();
    }

    @Nullable
    private ModalCabrilloPlugin.ModalParameters.CloseButtonStyle getCloseButtonStyleExtra() {
        // Returns null when the extra is missing; the key must match the one written in launch().
        return (ModalCabrilloPlugin.ModalParameters.CloseButtonStyle) getIntent().getSerializableExtra("closeButtonStyle");
    }

    @DrawableRes
    private int getCloseIconResource() {
        // CANCEL and CLOSE give the gray X icon; any other style, or no extra at all, gives the
        // white back arrow.
        if (getCloseButtonStyleExtra() == ModalCabrilloPlugin.ModalParameters.CloseButtonStyle.CANCEL ||
            getCloseButtonStyleExtra() == ModalCabrilloPlugin.ModalParameters.CloseButtonStyle.CLOSE) {
            return R.drawable.ic_close_x_gray;
        } else {
            return R.drawable.ic_back_white;
        }
    }

    public static void launch(@NonNull Fragment parent, @NonNull ModalCabrilloPlugin.ModalParameters modalParameters, @Nullable String cabrilloCallback) {
        String url = modalParameters.getUrl();
        // Without a URL nothing is started, so the parent never receives a result.
        if (url == null) return;

        Intent intent = new Intent(parent.getContext(), ModalWebViewActivity.class);

        String title = modalParameters.getTitle();
        if (title != null) intent.putExtra(EXTRA_TITLE, title);

        if (cabrilloCallback != null)
            intent.putExtra(EXTRA_DISMISS_CABRILLO_CALLBACK, cabrilloCallback);

        Uri.parse(url).isRelative();

        final UrlModel urlModel = new UrlModel(url);
        intent.putExtra(EXTRA_URL_MODEL, urlModel);

        // Stored as a Serializable under the key getCloseButtonStyleExtra reads; a null style
        // later resolves to the back icon.
        intent.putExtra("closeButtonStyle", modalParameters.getCloseButtonStyle());

        // The result comes back to the parent fragment under WebViewActivity.REQUEST_CODE.
        parent.startActivityForResult(intent, WebViewActivity.REQUEST_CODE);
    }

    @Override
    protected CabrilloWebViewFragment createCabrilloFragment() {
        // Runs from the base onCreate only when no tagged fragment was restored, and adds the
        // dismiss callback and the chosen close icon.
        return CabrilloWebViewFragment.createWithUpIcon(getUrlModelExtra(), getTitleExtra(),
                        getDismissCallbackExtra(), getCloseIconResource());
    }

    protected String getDismissCallbackExtra() {
        return getIntent().getStringExtra(EXTRA_DISMISS_CABRILLO_CALLBACK);
    }

    protected void onCloseRequested() {
        closeModal();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first; if it does not consume it, the modal is
        // dismissed instead of the default finish.
        if (!cabrilloFragment.onBackPressed())
            closeModal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has set the content view; the window then fills the width
        // while its height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is handled; every other item returns false.
        if (item.getItemId() == android.R.id.home) {
            onCloseRequested();
            return true;
        }

        return false;
    }
}
