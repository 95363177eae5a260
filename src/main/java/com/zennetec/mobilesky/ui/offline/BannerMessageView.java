/*
 * Banner view that shows one of three states: hidden, an offline message with an icon, or the name
 * of the user being impersonated with a tap action. It gets its fields from the app component,
 * then inflates its layout and caches its child views and the offline text. Its controller can
 * only push states through updateBanner while the view is attached to a window, because the view
 * registers itself with the controller on attach and unregisters on detach.
 */
package com.zennetec.mobilesky.ui.offline;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.nowchat.utilities.IntExtensionsKt;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import javax.inject.Inject;
import javax.inject.Provider;

import impersonate.ImpersonateMenuSheet;

/**
 * Banner that shows either the offline message or the impersonation message.
 */

public class BannerMessageView extends ConstraintLayout {
    @Inject
    OfflineBannerController presenter;
    @Inject
    Resources resources;
    @Inject
    Provider<ImpersonateMenuSheet> impersonateMenuSheet;
    private TextView bannerTitle;
    private ImageView bannerImageIcon;
    private String offlineBannerText;

    public BannerMessageView(Context context, AttributeSet attributeSet) {
        // R.attr.bannerMessageView is the default style attribute, so a theme can style every
        // banner without setting attributes in each layout.
        super(context, attributeSet, R.attr.bannerMessageView);
        init(context);
    }

    private void init(Context context) {
        ((SkyNowApp) context.getApplicationContext()).getAppComponent().inject(this);
        inflate(context, R.layout.banner_message_view, this);
        bannerTitle = findViewById(R.id.banner_text);
        bannerImageIcon = findViewById(R.id.banner_icon);
        // The offline text is resolved once here and reused on every OfflineState update.
        offlineBannerText = resources.getString(R.string.offline_banner_text);
        setPadding(0, IntExtensionsKt.getPx(2), 0, IntExtensionsKt.getPx(2));
    }

    public ImageView getBannerImageIcon() {
        return bannerImageIcon;
    }

    public TextView getBannerTitleView() {
        return bannerTitle;
    }

    /**
     * HiddenState returns early, so it skips the final setVisibility(VISIBLE). A state that
     * matches none of the branches keeps the previous text, icon and click listener, but still
     * makes the banner visible.
     */
    public void updateBanner(OfflineBannerController.BannerState bannerState) {
        if (bannerState instanceof OfflineBannerController.BannerState.HiddenState) {
            setVisibility(GONE);
            return;
        } else if (bannerState instanceof OfflineBannerController.BannerState.OfflineState) {
            bannerTitle.setText(offlineBannerText);
            bannerImageIcon.setVisibility(VISIBLE);
            // Clearing the listener stops a tap action set by an earlier UserState from carrying
            // over into the offline banner.
            setOnClickListener(null);
        } else if (bannerState instanceof OfflineBannerController.BannerState.UserState) {
            OfflineBannerController.BannerState.UserState userState = (OfflineBannerController.BannerState.UserState)
                    bannerState;
            bannerTitle.setText(resources.getString(R.string.impersonation_banner, userState.getUserDisplayName()));
            // The click listener below casts the view's context to FragmentActivity, so a banner
            // in a user state must sit inside one. A new sheet is requested from the provider on
            // each tap.
            bannerImageIcon.setVisibility(GONE);
            // The impersonation banner opens the impersonation menu: end it, or pick another user.
            setOnClickListener(v -> impersonateMenuSheet.get().show(((FragmentActivity) getContext()).getSupportFragmentManager(), "ImpersonateMenuSheet"));
        }
        setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // From this point the controller can call updateBanner on this view.
        presenter.attachBanner(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering keeps the controller from updating a view that is no longer on screen.
        presenter.detachBanner();
    }
}
