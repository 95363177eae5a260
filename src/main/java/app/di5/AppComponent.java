package app.di5;

import android.app.Application;

import com.zennetec.mobilesky.SkyNowApp;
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
import indoormap.lorravel.LorraVelFragment;
import moreactions.IndoorMapMoreActionsBottomSheet;
import ui.UiHelper;

/**
 * Root injector. Dagger matches members-injection methods by their single parameter type, not
 * their name, so injectGlobalHelper fills a QuickActionsDialogFragment and injectSyncHelper fills
 * a SignDialog.
 */
public interface AppComponent extends AndroidInjector<SkyNowApp> {
    /**
     * Same signature as the inherited AndroidInjector.inject, declared again here.
     */
    void inject(SkyNowApp skyNowApp);

    /**
     * The graph does not build these views and dialogs, so their owners must call the matching
     * method before the injected fields are used.
     */
    void injectMentionsEditText(MentionsEditText mentionsEditText);

    void injectAuthenticatedWebView(AuthenticatedWebView cabrilloWebView);

    void injectDownloadFileView(DownloadFileView downloadFileView);

    void injectGlobalHelper(QuickActionsDialogFragment fragment);

    void injectRequestHandler(BottomSheetFragment fragment);

    void injectEventHandler(ActionsBottomSheetDialog fragment);

    void injectActionManager(ActionManager actionManager);

    void injectSignatureBottomSheetFragment(SignatureBottomSheetFragment fragment);

    void injectFloorSelectorDialogFragment(FloorSelectorDialogFragment fragment);

    void injectLorraVelFragment(LorraVelFragment fragment);

    void injectUiHelper(UiHelper uiHelper);

    void injectFeatureHelper(IndoorMapMoreActionsBottomSheet fragment);

    void injectVideoPreviewView(VideoPreviewView videoPreviewView);

    void injectBannerMessageView(BannerMessageView bannerMessageView);

    void injectCornerOfflineCloudView(CornerOfflineCloudView cornerOfflineCloudView);

    void injectAttachmentOptionsFragment(AttachmentOptionsFragment attachmentOptionsFragment);

    void injectSyncHelper(SignDialog signDialog);

    void injectPlayVideoView(PlayVideoView playVideoView);

    /**
     * application() returns the builder so it can be chained before build().
     */
    interface AppComponentBuilder {
        AppComponent build();

        AppComponentBuilder application(Application application);
    }
}
