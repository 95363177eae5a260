/*
 * Dagger component for the application: it injects SkyNowApp through AndroidInjector and fills the
 * injected fields of views, fragments, dialogs and ActionManager through one members-injection
 * method each. AppComponentBuilder takes the Application and builds the component. Each method
 * injects into an instance that already exists, so the call must happen before that instance reads
 * its injected fields.
 */
package app.di5;

import android.app.Application;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.IndoorMapLorraVelFragment;
import com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView;
import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.core.views.PlayVideoView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.utils.ActionManager;

import app.actions.ActionsBottomSheetDialog;
import app.actions2.QuickActionsDialogFragment;
import app.documents.form.BottomSheetFragment;
import app.injection.report.FloorSelectorDialogFragment;
import app.parameter2.SignatureBottomSheetFragment;
import app.ui.dialog.SignDialog;
import dagger.android.AndroidInjector;
import moreactions.IndoorMapMoreActionsBottomSheet;

/**
 * Root injector. Its members-injection methods are overloads of inject, one per parameter type,
 * so callers write getAppComponent().inject(this); only DownloadFileView and VideoPreviewView
 * call theirs by name.
 */
public interface AppComponent extends AndroidInjector<SkyNowApp> {
    /**
     * Same signature as AndroidInjector's inject for SkyNowApp, so both declarations name one
     * method.
     */
    void inject(SkyNowApp skyNowApp);

    void inject(MentionsEditText mentionsEditText);

    void inject(AuthenticatedWebView cabrilloWebView);

    void injectDownloadFileView(DownloadFileView downloadFileView);

    void inject(QuickActionsDialogFragment fragment);

    void inject(BottomSheetFragment fragment);

    void inject(ActionsBottomSheetDialog fragment);

    void inject(ActionManager actionManager);

    void inject(SignatureBottomSheetFragment fragment);

    void inject(FloorSelectorDialogFragment fragment);

    void inject(IndoorMapLorraVelFragment fragment);

    void inject(IndoorMapMoreActionsBottomSheet fragment);

    void injectVideoPreviewView(VideoPreviewView videoPreviewView);

    void inject(BannerMessageView bannerMessageView);

    void inject(CornerOfflineCloudView cornerOfflineCloudView);

    void inject(AttachmentOptionsFragment attachmentOptionsFragment);

    void inject(SignDialog signDialog);

    void inject(PlayVideoView playVideoView);

    /**
     * build() returns the component; application(...) supplies the Application instance and
     * returns a builder so the calls can be chained before build().
     */
    interface AppComponentBuilder {
        AppComponent build();

        AppComponentBuilder application(Application application);
    }
}
