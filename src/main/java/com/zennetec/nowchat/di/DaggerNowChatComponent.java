/*
 * Builds the chat SDK's object graph with Dagger's runtime classes. A Builder collects five
 * required inputs, and NowChatComponentImpl turns them into javax.inject Providers once, in
 * initialize. inject(NowChat) then fills the NowChat fields from that graph. ChatActivity,
 * PermissionsActivity and OptionSelectView reach the graph through DispatchingAndroidInjector
 * maps, which create one subcomponent per injected instance; the ChatActivity subcomponent in turn
 * holds factories for the chat fragment and nine dialog or picker fragments. Providers wrapped in
 * DoubleCheck cache one object per owning component, and nested subcomponents reach them through
 * their parent reference, so those objects are shared downward. Three DelegateFactory placeholders
 * close dependency cycles and must receive their delegate before any get, and the private helper
 * methods build fresh objects per call for member injection, apart from the provider path.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.speech.SpeechRecognizer;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.NowChatLogging;
import com.zennetec.nowchat.NowChat_MembersInjector;
import com.zennetec.nowchat.UnreadMessageCountPoller;
import com.zennetec.nowchat.UnreadMessageCountPoller_Factory;
import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.amb.AMBClient_Factory;
import com.zennetec.nowchat.amb.BayeuxClientProvider;
import com.zennetec.nowchat.amb.BayeuxClientProvider_Factory;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.di.ActivityBuilder_BindChatActivity.ChatActivitySubcomponent;
import com.zennetec.nowchat.di.ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent;
import com.zennetec.nowchat.di.ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent;
import com.zennetec.nowchat.di.ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent;
import com.zennetec.nowchat.di.ChatActivityModule_BindContactSupportDialogFragment.ContactSupportDialogFragmentSubcomponent;
import com.zennetec.nowchat.di.ChatActivityModule_BindDatePickerFragment.DatePickerFragmentSubcomponent;
import com.zennetec.nowchat.di.ChatActivityModule_BindEndConversationWarningDialogFragment.EndConversationWarningDialogFragmentSubcomponent;
import com.zennetec.nowchat.di.ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent;
import com.zennetec.nowchat.di.ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent;
import com.zennetec.nowchat.di.ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent;
import com.zennetec.nowchat.di.ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent;
import com.zennetec.nowchat.di.ChatActivityModule_BindTimePickerFragment.TimePickerFragmentSubcomponent;
import com.zennetec.nowchat.di.ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent;
import com.zennetec.nowchat.helpers.ColorHelper;
import com.zennetec.nowchat.helpers.ColorHelper_Factory;
import com.zennetec.nowchat.helpers.ColorResolver_Factory;
import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.helpers.DateFormatUtils_Factory;
import com.zennetec.nowchat.helpers.NetworkChangeHandler;
import com.zennetec.nowchat.helpers.NetworkChangeHandler_Factory;
import com.zennetec.nowchat.helpers.NetworkChangeNotifier;
import com.zennetec.nowchat.helpers.NetworkChangeNotifier_Factory;
import com.zennetec.nowchat.helpers.RandomUUIDProvider;
import com.zennetec.nowchat.helpers.RandomUUIDProvider_Factory;
import com.zennetec.nowchat.helpers.UnreadMessageHelper;
import com.zennetec.nowchat.helpers.UnreadMessageHelper_Factory;
import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.helpers.UrlUtils_Factory;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.AuthManager_Factory;
import com.zennetec.nowchat.network.BrandingSettings;
import com.zennetec.nowchat.network.ChatMessagePublisher;
import com.zennetec.nowchat.network.ChatMessagePublisher_Factory;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.ChatService_Factory;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ContactSupportManager_Factory;
import com.zennetec.nowchat.network.ConversationHistory;
import com.zennetec.nowchat.network.ConversationHistoryTransformer;
import com.zennetec.nowchat.network.ConversationHistoryTransformer_Factory;
import com.zennetec.nowchat.network.ConversationHistory_Factory;
import com.zennetec.nowchat.network.ConversationRepository;
import com.zennetec.nowchat.network.ConversationRepository_Factory;
import com.zennetec.nowchat.network.IncomingMessageDispatcher;
import com.zennetec.nowchat.network.IncomingMessageDispatcher_Factory;
import com.zennetec.nowchat.network.MessageDataToConversationItemTransformer;
import com.zennetec.nowchat.network.MessageDataToConversationItemTransformer_Factory;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.network.MessageIdentifier_Factory;
import com.zennetec.nowchat.network.MessageSyncMonitor;
import com.zennetec.nowchat.network.MessageSyncService;
import com.zennetec.nowchat.network.MessageSyncService_Factory;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.network.PermissionHelper;
import com.zennetec.nowchat.network.PermissionHelper_Factory;
import com.zennetec.nowchat.network.PlatformService;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.network.SystemTopicStarter_Factory;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.network.ThemingManager_Factory;
import com.zennetec.nowchat.network.handlers.AMBAckHandler_Factory;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.RichControlHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler_Factory;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler_Factory;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler_Factory;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler_Factory;
import com.zennetec.nowchat.network.handshake.EndLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.EndLiveAgentHandshake_Factory;
import com.zennetec.nowchat.network.handshake.Handshake_MembersInjector;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake_Factory;
import com.zennetec.nowchat.network.handshake.TopicCancel;
import com.zennetec.nowchat.network.handshake.TopicCancel_Factory;
import com.zennetec.nowchat.network.handshake.TopicCancel_MembersInjector;
import com.zennetec.nowchat.repo.AuthTokenRepo;
import com.zennetec.nowchat.repo.AuthTokenRepo_Factory;
import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.ChatRepoImpl;
import com.zennetec.nowchat.repo.ChatRepoImpl_Factory;
import com.zennetec.nowchat.repo.ConversationDao;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.FileOperationRepo;
import com.zennetec.nowchat.repo.FileOperationRepoImpl;
import com.zennetec.nowchat.repo.FileOperationRepoImpl_Factory;
import com.zennetec.nowchat.repo.FileUploadActionRepo;
import com.zennetec.nowchat.repo.FileUploadUIActionRepo;
import com.zennetec.nowchat.repo.FileUploadUIActionRepoImpl_Factory;
import com.zennetec.nowchat.repo.NowChatOperationRepo;
import com.zennetec.nowchat.repo.NowChatOperationRepoImpl;
import com.zennetec.nowchat.repo.NowChatOperationRepoImpl_Factory;
import com.zennetec.nowchat.repo.PlatformRepo;
import com.zennetec.nowchat.repo.PlatformRepo_Factory;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.repo.TopicRepo;
import com.zennetec.nowchat.repo.TopicRepoImpl;
import com.zennetec.nowchat.repo.TopicRepoImpl_Factory;
import com.zennetec.nowchat.repo.UnreadMessageCountRepo;
import com.zennetec.nowchat.repo.UnreadMessageCountRepo_Factory;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.ChatActivity_MembersInjector;
import com.zennetec.nowchat.ui.ChatFragment;
import com.zennetec.nowchat.ui.ChatFragment_MembersInjector;
import com.zennetec.nowchat.ui.ConversationAdapter;
import com.zennetec.nowchat.ui.DatePickerFragment;
import com.zennetec.nowchat.ui.ErrorDialogFragment;
import com.zennetec.nowchat.ui.ErrorDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.InitialLoadingTracker;
import com.zennetec.nowchat.ui.InitialLoadingTracker_Factory;
import com.zennetec.nowchat.ui.InlineTopicPickerListAdapter;
import com.zennetec.nowchat.ui.NewMessagesViewController;
import com.zennetec.nowchat.ui.PermissionsActivity;
import com.zennetec.nowchat.ui.SessionStateUIHandler;
import com.zennetec.nowchat.ui.SessionStateUIHandler_Factory;
import com.zennetec.nowchat.ui.TimePickerFragment;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.UIInteractionHandler_Factory;
import com.zennetec.nowchat.ui.ViewModelDelayQueue;
import com.zennetec.nowchat.ui.ViewModelDelayQueue_Factory;
import com.zennetec.nowchat.ui.ViewModelTransformer;
import com.zennetec.nowchat.ui.ViewModelTransformer_Factory;
import com.zennetec.nowchat.ui.controls.AnchoredButtonControl;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl;
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl;
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl;
import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.BooleanControl;
import com.zennetec.nowchat.ui.controls.inline.BooleanControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl;
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl;
import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl;
import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl;
import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl;
import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.InlineControl;
import com.zennetec.nowchat.ui.controls.inline.LinkInlineControl;
import com.zennetec.nowchat.ui.controls.inline.LinkInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.MoreMultipartInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MoreMultipartInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.MultiLinkInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MultiLinkInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.MultiSelectInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MultiSelectInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.PromotedTopicsButtonControl;
import com.zennetec.nowchat.ui.controls.inline.PromotedTopicsButtonControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl;
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.SingleSelectInlineControl;
import com.zennetec.nowchat.ui.controls.inline.SingleSelectInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl;
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl;
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl;
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl;
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl;
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl;
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebChromeClient;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebChromeClient_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebViewClient;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebViewClient_Factory;
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl;
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.location.GeoMapCustomControl;
import com.zennetec.nowchat.ui.controls.inline.location.GeoMapCustomControl_Factory;
import com.zennetec.nowchat.ui.models.ThemeColors;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerListAdapter;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerListAdapter;
import com.zennetec.nowchat.ui.viewmodeltransformers.BooleanTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.BooleanTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.CustomTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.CustomTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.DateTimeTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.DateTimeTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.FileUploadTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.FileUploadTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.HtmlTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.ImageOutputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.ImageOutputTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.ItemTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.LinkTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiLinkTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiPartTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiPartTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiSelectTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiSelectTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputTextTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SeparatorTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SeparatorTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SingleListPickerTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SingleListPickerTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemActionMessageTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemActionMessageTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemErrorTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemErrorTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.TableOutputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TableOutputTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.TopicPickerTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TopicPickerTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.UnfurlingCardTransformer_Factory;
import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment;
import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.EndConversationWarningDialogFragment;
import com.zennetec.nowchat.ui.views.EndConversationWarningDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment;
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment;
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.OptionSelectView;
import com.zennetec.nowchat.ui.views.OptionSelectView_MembersInjector;
import com.zennetec.nowchat.utilities.ImageLoader;
import com.zennetec.nowchat.utilities.ImageLoader_Factory;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.LinkLauncher_Factory;
import com.zennetec.nowchat.utilities.LocationUtils;
import com.zennetec.nowchat.utilities.LocationUtils_Factory;
import com.zennetec.nowchat.utilities.MarkdownUtils;
import com.zennetec.nowchat.utilities.MarkdownUtils_Factory;
import com.zennetec.nowchat.utilities.MediaUploader;
import com.zennetec.nowchat.utilities.MediaUploader_Factory;
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel;
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel_Factory;
import com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel;
import com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel_Factory;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.LruCache;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import java.net.CookieManager;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import javax.net.SocketFactory;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point exposing only the static builder(); the private constructor below means no instance
 * of this class ever exists, only the nested component types.
 */
public final class DaggerNowChatComponent {
  private DaggerNowChatComponent() {
  }

  /**
   * Returns a new Builder on every call, and builders share nothing. Two builds therefore give two
   * independent graphs, each with its own DoubleCheck caches, for example two separate
   * ChatDatabase providers and two AMBClient singletons.
   */
  public static NowChatComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the five inputs the root component needs. Each setter rejects null at once through
   * Preconditions.checkNotNull, which throws NullPointerException, and returns this so calls chain
   * in any order. Calling a setter twice keeps only the later value, and build() rejects any input
   * that was never set.
   */
  private static final class Builder implements NowChatComponent.Builder {
    private NowChat nowChat;

    private Application application;

    private String baseUrl;

    /**
     * Boxed so build() can tell "never set" (still null) from false. The setter takes a primitive,
     * so once it has been called this field can never be null again.
     */
    private Boolean disableServerBranding;

    private NowChatLogging logger;

    @Override
    public Builder nowChat(NowChat nowChat) {
      this.nowChat = Preconditions.checkNotNull(nowChat);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder baseUrl(String baseUrl) {
      this.baseUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public Builder disableServerBranding(boolean disableServerBranding) {
      // The primitive argument is autoboxed before checkNotNull sees it, so this check cannot
      // fail; in effect it only turns the boolean into the Boolean field.
      this.disableServerBranding = Preconditions.checkNotNull(disableServerBranding);
      return this;
    }

    @Override
    public Builder logger(NowChatLogging logger) {
      this.logger = Preconditions.checkNotNull(logger);
      return this;
    }

    @Override
    public NowChatComponent build() {
      // Each check throws IllegalStateException naming the missing class when its setter was never
      // called. The checks run in this order, so with several inputs missing the error names
      // NowChat first, then Application, String, Boolean and NowChatLogging.
      Preconditions.checkBuilderRequirement(nowChat, NowChat.class);
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(baseUrl, String.class);
      Preconditions.checkBuilderRequirement(disableServerBranding, Boolean.class);
      Preconditions.checkBuilderRequirement(logger, NowChatLogging.class);
      // Each call constructs a new NowChatComponentImpl, so calling build() twice on one Builder
      // yields two graphs that share only the input objects themselves.
      return new NowChatComponentImpl(nowChat, application, baseUrl, disableServerBranding, logger);
    }
  }

  /**
   * Holds nothing but the root reference. Every create makes a new ChatActivitySubcomponentImpl,
   * so per-activity DoubleCheck state starts fresh for each ChatActivity instance, while root
   * singletons stay shared through nowChatComponentImpl.
   */
  private static final class ChatActivitySubcomponentFactory
      implements ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private ChatActivitySubcomponentFactory(NowChatComponentImpl nowChatComponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
    }

    @Override
    public ActivityBuilder_BindChatActivity.ChatActivitySubcomponent create(ChatActivity activity) {
      // A null activity fails here with NullPointerException before any subcomponent work starts.
      Preconditions.checkNotNull(activity);
      return new ChatActivitySubcomponentImpl(nowChatComponentImpl, activity);
    }
  }

  /**
   * Same shape as the ChatActivity factory; each create builds a new
   * PermissionsActivitySubcomponentImpl bound to the root component.
   */
  private static final class PermissionsActivitySubcomponentFactory
      implements ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private PermissionsActivitySubcomponentFactory(NowChatComponentImpl nowChatComponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
    }

    @Override
    public ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent create(
        PermissionsActivity activity) {
      // Null is rejected with NullPointerException; the activity itself is otherwise not kept by
      // the subcomponent constructor.
      Preconditions.checkNotNull(activity);
      return new PermissionsActivitySubcomponentImpl(nowChatComponentImpl, activity);
    }
  }

  /**
   * Factory for OptionSelectView subcomponents; each create builds a new subcomponent whose only
   * job is member injection of that view.
   */
  private static final class OptionSelectViewSubcomponentFactory
      implements ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private OptionSelectViewSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
    }

    @Override
    public ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent create(
        OptionSelectView view) {
      // Rejects a null view with NullPointerException before building the subcomponent.
      Preconditions.checkNotNull(view);
      return new OptionSelectViewSubcomponentImpl(nowChatComponentImpl, view);
    }
  }

  /**
   * Root graph. The constructor stores the inputs and runs initialize exactly once; after that
   * every Provider field is fixed and objects appear only through get calls or the private helper
   * methods. The nested subcomponent classes read these private fields directly, which Java allows
   * because they share the enclosing class. Swapping a provider here therefore changes what every
   * activity, fragment and dialog receives.
   */
  private static final class NowChatComponentImpl implements NowChatComponent {
    private final NowChat nowChat;

    private final Application application;

    /**
     * Self reference captured by the anonymous factory providers in initialize, so each
     * subcomponent factory they return is tied to this root component.
     */
    private final NowChatComponentImpl nowChatComponentImpl = this;

    private final NowChatLogging logger;

    private final String baseUrl;

    /**
     * All Provider fields below stay null until initialize assigns them. Providers that are not
     * wrapped in DoubleCheck get no caching from this component; each get goes back to the
     * underlying factory.
     */
    private Provider<Application> applicationProvider;

    private Provider<SharedPreferences> provideSharedPrefs$snowchat_android_sdk_intuneMamReleaseProvider;

    private Provider<String> provideDeviceIdProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<String> provideClientTypeProvider;

    /**
     * Assigned a DoubleCheck in initialize, so one CookieManager is shared by every
     * OkHttpClientProvider built through either path.
     */
    private Provider<CookieManager> getCookieManagerProvider;

    private Provider<AuthTokenRepo> authTokenRepoProvider;

    private Provider<JsonAdapter<Map<String, Object>>> provideMessageJsonAdapterProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<String> baseUrlProvider;

    private Provider<String> getAuthorizationHeaderProvider;

    private Provider<NowChat> nowChatProvider;

    private Provider<SocketFactory> provideSocketFactoryProvider;

    private Provider<List<ConnectionSpec>> provideConnectionSpecProvider;

    /**
     * Not wrapped in DoubleCheck. getOkHttpClientProvider and bayeuxClientProvider therefore both
     * ask this factory on each get, rather than reusing a single OkHttpClientProvider.
     */
    private Provider<OkHttpClientProvider> okHttpClientProvider;

    private Provider<OkHttpClient> getOkHttpClientProvider;

    private Provider<Retrofit> getRetrofitProvider;

    private Provider<PlatformService> getPlatformServiceProvider;

    private Provider<LocationUtils> locationUtilsProvider;

    private Provider<PlatformRepo> platformRepoProvider;

    private Provider<ConnectivityManager> provideConnetivityManagerProvider;

    private Provider<BayeuxClientProvider> bayeuxClientProvider;

    private Provider<SessionContextDao> provideSessionContextDaoProvider;

    /**
     * One ChatDatabase per root component. Every DAO provider below reads it and is itself
     * DoubleCheck-wrapped, so all consumers share one DAO object of each kind.
     */
    private Provider<ChatDatabase> getChatRoomDatabaseProvider;

    private Provider<AMBClient> aMBClientProvider;

    private Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider;

    /**
     * Each provide...HandlerProvider field of type IncomingMessageHandler adapts a concrete
     * handler provider to the common interface, so the seven can be gathered into
     * setOfIncomingMessageHandlerProvider.
     */
    private Provider<IncomingMessageHandler> provideLiveAgentMessageHandlerProvider;

    private Provider<Map<MessageType, Map<String, Object>>> provideMessageTemplateMapProvider;

    private Provider<AssetManager> providesAssetManagerProvider;

    private Provider<MessageIdentifier> messageIdentifierProvider;

    private Provider<RichControlHandler> richControlHandlerProvider;

    private Provider<IncomingMessageHandler> provideRichControlMessageHandlerProvider;

    private Provider<StartSessionInformation> provideSessionStartMessageProvider;

    private Provider<String> provideConsumerAccountIdProvider;

    private Provider<String> provideSessionIdProvider;

    private Provider<String> provideChannelIdProvider;

    /**
     * The provider path to TopicCancel, used by systemTopicStarterProvider. The topicCancel()
     * helper builds the same type by constructor plus member injection instead.
     */
    private Provider<TopicCancel> topicCancelProvider;

    private Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider;

    private Provider<EndLiveAgentHandshake> endLiveAgentHandshakeProvider;

    private Provider<ConversationHistoryTransformer> conversationHistoryTransformerProvider;

    private Provider<ConversationRepository> conversationRepositoryProvider;

    private Provider<SessionInformationDao> provideSessionInfoDaoProvider;

    private Provider<ConversationItemDao> provideConversationItemDaoProvider;

    private Provider<ConversationDao> provideConversationDaoProvider;

    private Provider<ChatRepoImpl> chatRepoImplProvider;

    private Provider<DateFormatUtils> dateFormatUtilsProvider;

    private Provider<ChatAgentStateRepository> provideChatAgentStateRepositoryProvider;

    private Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

    private Provider<ChatRepo> bindChatRepoProvider;

    private Provider<SystemTopicStarter> systemTopicStarterProvider;

    private Provider<SystemErrorHandler> systemErrorHandlerProvider;

    private Provider<IncomingMessageHandler> provideSystemErrorHandlerProvider;

    private Provider<SetTopActionHandler> setTopActionHandlerProvider;

    private Provider<IncomingMessageHandler> provideSetTopActionHandlerProvider;

    private Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider;

    private Provider<IncomingMessageHandler> provideUnknownRichControlHandlerProvider;

    private Provider<IncomingMessageHandler> provideAMBReflectMessageHandlerProvider;

    private Provider<ActionMessageHandler> actionMessageHandlerProvider;

    private Provider<IncomingMessageHandler> provideActionMessageHandlerProvider;

    /**
     * Filled from seven handler providers in initialize. A SetFactory asks every provider on each
     * get and returns a new set, so elements equal by equals appear only once.
     */
    private Provider<Set<IncomingMessageHandler>> setOfIncomingMessageHandlerProvider;

    private Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider;

    private Provider<BrandingSettingsDao> provideBrandingSettingsDaoProvider;

    private Provider<BrandingSettings> provideBrandingSettingsProvider;

    private Provider<ThemeColors> provideCustomThemeColorsProvider;

    private Provider<ColorHelper> colorHelperProvider;

    private Provider<ThemingManager> themingManagerProvider;

    private Provider<ContactSupportManager> contactSupportManagerProvider;

    private Provider<Boolean> disableServerBrandingProvider;

    private Provider<MessageSyncService> messageSyncServiceProvider;

    private Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider;

    private Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

    /**
     * Becomes a DelegateFactory during initialize because ChatService sits inside a cycle.
     * Anything that captured this field before setDelegate still forwards correctly once the
     * delegate is set.
     */
    private Provider<ChatService> chatServiceProvider;

    private Provider<AuthManager> authManagerProvider;

    private Provider<NetworkChangeHandler> networkChangeHandlerProvider;

    private Provider<NetworkChangeNotifier> networkChangeNotifierProvider;

    private Provider<TopicRepoImpl> topicRepoImplProvider;

    private Provider<Picasso> provideConfiguredPicassoProvider;

    private Provider<TopicRepo> bindTopicRepoProvider;

    private Provider<Configuration> provideResConfigurationProvider;

    private Provider<SpeechRecognizer> provideSpeechRecognizerProvider;

    private Provider<ContentResolver> provideContentResolverProvider;

    private Provider<LruCache> providePicassoCacheProvider;

    private Provider<FileUploadActionRepo> providesFileUploadRepoProvider;

    /**
     * Each of these three providers returns a new subcomponent factory on every get. The factory
     * holds only the root reference, so getting a new one is cheap and stateless.
     */
    private Provider<ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

    private Provider<PermissionsActivitySubcomponent.Factory> permissionsActivitySubcomponentFactoryProvider;

    private Provider<OptionSelectViewSubcomponent.Factory> optionSelectViewSubcomponentFactoryProvider;

    /**
     * Keeps NowChat, Application, logger and base URL for direct use by helper methods and
     * subcomponents. disableServerBranding is not stored as a field and reaches code only through
     * disableServerBrandingProvider.
     */
    private NowChatComponentImpl(NowChat nowChatParam, Application applicationParam,
        String baseUrlParam, Boolean disableServerBrandingParam, NowChatLogging loggerParam) {
      this.nowChat = nowChatParam;
      this.application = applicationParam;
      this.logger = loggerParam;
      this.baseUrl = baseUrlParam;
      // Must run last in the constructor; the helper methods and the inject entry point all read
      // provider fields that only initialize assigns.
      initialize(nowChatParam, applicationParam, baseUrlParam, disableServerBrandingParam, loggerParam);

    }

    /**
     * Calls the module method directly on each use rather than through
     * providesAssetManagerProvider. Its only caller is the template-map helper below.
     */
    private AssetManager assetManager() {
      return ApplicationModule_ProvidesAssetManagerFactory.providesAssetManager(application);
    }

    /**
     * chatRepoImplProvider is DoubleCheck-wrapped, so every caller shares the one ChatRepoImpl
     * even though the bind step runs again on each call.
     */
    private ChatRepo chatRepo() {
      return ApplicationModule_BindChatRepoFactory.bindChatRepo(chatRepoImplProvider.get());
    }

    /**
     * Builds a JSON adapter from the Moshi returned by getMoshi each time it is called; the
     * template-map helper is its only user.
     */
    private JsonAdapter<Map<String, Object>> jsonAdapterOfMapOfStringAndObject() {
      return ChatServiceModule_ProvideMessageJsonAdapterFactory.provideMessageJsonAdapter(NetModule_Companion_GetMoshiFactory.getMoshi());
    }

    private Resources resources() {
      return ApplicationModule_ProvideResourcesFactory.provideResources(namedContext());
    }

    /**
     * Takes the application context from the Application given to the Builder; resources() derives
     * the Resources object from it.
     */
    private Context namedContext() {
      return ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(application);
    }

    /**
     * Rebuilt on every call from the asset manager and the JSON adapter, and nothing here caches
     * it. Each messageIdentifier() call, made once per handshake injection, repeats this work.
     */
    private Map<MessageType, Map<String, Object>> mapOfMessageTypeAndMapOfStringAndObject() {
      return ChatServiceModule_ProvideMessageTemplateMapFactory.provideMessageTemplateMap(assetManager(), jsonAdapterOfMapOfStringAndObject());
    }

    /**
     * Constructs MessageIdentifier directly around a freshly built template map. Provider-based
     * consumers instead use messageIdentifierProvider, whose map also goes uncached here.
     */
    private MessageIdentifier messageIdentifier() {
      return new MessageIdentifier(mapOfMessageTypeAndMapOfStringAndObject());
    }

    /**
     * Builds a new Retrofit around a new OkHttpClient on each call, independent of
     * getRetrofitProvider. platformService() is its only caller.
     */
    private Retrofit retrofit() {
      return NetModule_Companion_GetRetrofitFactory.getRetrofit(NetModule_Companion_GetMoshiFactory.getMoshi(), baseUrl, okHttpClient());
    }

    /**
     * The instance is constructed first and its fields are set afterwards by
     * injectEndLiveAgentHandshake, so its constructor cannot use any of the injected members.
     */
    private EndLiveAgentHandshake endLiveAgentHandshake() {
      return injectEndLiveAgentHandshake(EndLiveAgentHandshake_Factory.newInstance());
    }

    /**
     * Passes DoubleCheck.lazy wrappers, so PlatformService and AuthManager are not resolved until
     * the repo first calls get on them, and each Lazy then keeps returning its first value. The
     * deferred AuthManager matters because AuthManager itself depends on the poller that wraps
     * this repo.
     */
    private UnreadMessageCountRepo unreadMessageCountRepo() {
      return new UnreadMessageCountRepo(DoubleCheck.lazy(getPlatformServiceProvider), DoubleCheck.lazy(authManagerProvider), nowChat);
    }

    /**
     * Hands nowChatProvider to the module companion method directly. The provider path uses
     * provideConnectionSpecProvider for the same list.
     */
    private List<ConnectionSpec> listOfConnectionSpec() {
      return NetModule.Companion.provideConnectionSpec(nowChatProvider);
    }

    /**
     * Returns a new PlatformService over a new Retrofit on each call; chatMessagePublisher() in
     * the activity subcomponent is its only caller.
     */
    private PlatformService platformService() {
      return NetModule_Companion_GetPlatformServiceFactory.getPlatformService(retrofit());
    }

    /**
     * Combines a freshly built TopicCancel and both handshakes with the shared session context DAO
     * and ChatRepoImpl. uIInteractionHandler() in the activity subcomponent uses this path;
     * controls and view models use systemTopicStarterProvider.
     */
    private SystemTopicStarter systemTopicStarter() {
      return new SystemTopicStarter(provideSessionContextDaoProvider.get(), topicCancel(), startLiveAgentHandshake(), endLiveAgentHandshake(), chatRepo());
    }

    /**
     * Calls get on chatServiceProvider, the DelegateFactory, so it may only run once initialize
     * has set the delegate. Its callers, injectNowChat and conversationAdapter, run after
     * construction, which meets that rule.
     */
    private MessageSyncMonitor messageSyncMonitor() {
      return new MessageSyncMonitor(chatServiceProvider.get());
    }

    /**
     * Builds a poller around a new repo on each call. It does not go through
     * unreadMessageCountPollerProvider, the provider passed to AuthManager, and this component
     * caches neither.
     */
    private UnreadMessageCountPoller unreadMessageCountPoller() {
      return new UnreadMessageCountPoller(unreadMessageCountRepo(), ChatServiceModule_ProvideMainThreadHandlerFactory.provideMainThreadHandler());
    }

    /**
     * Resources are a constructor argument here, while the remaining Handshake members are set
     * afterwards by injectStartLiveAgentHandshake.
     */
    private StartLiveAgentHandshake startLiveAgentHandshake() {
      return injectStartLiveAgentHandshake(StartLiveAgentHandshake_Factory.newInstance(resources()));
    }

    /**
     * Matches the constructor's mix of parameter kinds. The authorization header and base URL stay
     * raw providers so they are read on demand; AuthTokenRepo and CookieManager are resolved now
     * from their DoubleCheck caches and so are shared; NowChat and the socket factory are deferred
     * as Lazy. The provider path in initialize passes the same seven inputs.
     */
    private OkHttpClientProvider okHttpClientProvider() {
      return new OkHttpClientProvider(getAuthorizationHeaderProvider, DoubleCheck.lazy(nowChatProvider), authTokenRepoProvider.get(), baseUrlProvider, getCookieManagerProvider.get(), DoubleCheck.lazy(provideSocketFactoryProvider), listOfConnectionSpec());
    }

    private OkHttpClient okHttpClient() {
      return NetModule_Companion_GetOkHttpClientFactory.getOkHttpClient(okHttpClientProvider());
    }

    /**
     * Keys each injectable class to its subcomponent factory provider; the capacity of 3 matches
     * the three puts. DispatchingAndroidInjector matches the exact runtime class, so injecting an
     * object whose class has no entry here fails rather than falling back to a superclass.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
          .put(ChatActivity.class, (Provider) chatActivitySubcomponentFactoryProvider)
          .put(PermissionsActivity.class, (Provider) permissionsActivitySubcomponentFactoryProvider)
          .put(OptionSelectView.class, (Provider) optionSelectViewSubcomponentFactoryProvider)
          .build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject(
        ) {
      // The second, empty map would hold bindings keyed by class-name strings; every binding here
      // is keyed by Class. A new injector is built on each call, which means once per
      // injectNowChat.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Built through the no-argument factory method, then filled by injectTopicCancel; like the
     * handshakes, the constructor cannot use the injected members.
     */
    private TopicCancel topicCancel() {
      return injectTopicCancel(TopicCancel_Factory.newInstance());
    }

    /**
     * Sets the members both handshake kinds share. AMBClient and the session context DAO are
     * resolved now from their DoubleCheck caches. Channel ID, session ID and ChatService are
     * passed as providers; neither ID provider nor its StartSessionInformation source is cached
     * here, so each get derives the value afresh.
     */
    private StartLiveAgentHandshake injectStartLiveAgentHandshake(StartLiveAgentHandshake instance) {
      Handshake_MembersInjector.injectAmbClient(instance, aMBClientProvider.get());
      Handshake_MembersInjector.injectChannelIdProvider(instance, provideChannelIdProvider);
      Handshake_MembersInjector.injectSessionIdProvider(instance, provideSessionIdProvider);
      Handshake_MembersInjector.injectSessionContextDao(instance, provideSessionContextDaoProvider.get());
      Handshake_MembersInjector.injectChatServiceProvider(instance, chatServiceProvider);
      // Each handshake receives its own MessageIdentifier, because messageIdentifier() builds a
      // new one with a new template map on every call.
      Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifier());
      return instance;
    }

    /**
     * Performs the same steps as the StartLiveAgentHandshake method, so any Handshake member added
     * later has to be injected in both places to keep the two kinds alike.
     */
    private EndLiveAgentHandshake injectEndLiveAgentHandshake(EndLiveAgentHandshake instance) {
      Handshake_MembersInjector.injectAmbClient(instance, aMBClientProvider.get());
      Handshake_MembersInjector.injectChannelIdProvider(instance, provideChannelIdProvider);
      Handshake_MembersInjector.injectSessionIdProvider(instance, provideSessionIdProvider);
      Handshake_MembersInjector.injectSessionContextDao(instance, provideSessionContextDaoProvider.get());
      Handshake_MembersInjector.injectChatServiceProvider(instance, chatServiceProvider);
      Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifier());
      return instance;
    }

    /**
     * TopicCancel uses its own members injector with the same four dependencies as a handshake
     * minus ChatService and MessageIdentifier. The shared AMBClient and session context DAO are
     * resolved now; the two ID providers are kept for later reads.
     */
    private TopicCancel injectTopicCancel(TopicCancel instance) {
      TopicCancel_MembersInjector.injectSessionContextDao(instance, provideSessionContextDaoProvider.get());
      TopicCancel_MembersInjector.injectSessionIdProvider(instance, provideSessionIdProvider);
      TopicCancel_MembersInjector.injectAmbClient(instance, aMBClientProvider.get());
      TopicCancel_MembersInjector.injectChannelIdProvider(instance, provideChannelIdProvider);
      return instance;
    }

    /**
     * Order matters throughout this method. Each create call captures the current value of the
     * fields passed to it, so a provider must be assigned above every line that passes it, or the
     * dependent silently captures null. These calls only assemble providers; the objects they
     * describe are obtained later through get.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NowChat nowChatParam, final Application applicationParam,
        final String baseUrlParam, final Boolean disableServerBrandingParam,
        final NowChatLogging loggerParam) {
      // InstanceFactory returns the same object on every get and rejects null itself; the Builder
      // has already ruled null out.
      this.baseUrlProvider = InstanceFactory.create(baseUrlParam);
      // A single AuthTokenRepo per root component, shared by the authorization header provider,
      // both OkHttpClientProvider paths and AuthManager.
      this.authTokenRepoProvider = DoubleCheck.provider(AuthTokenRepo_Factory.create());
      // Not cached, so each get returns to the module method with the shared AuthTokenRepo rather
      // than reusing an earlier header string.
      this.getAuthorizationHeaderProvider = NetModule_Companion_GetAuthorizationHeaderFactory.create(authTokenRepoProvider);
      this.nowChatProvider = InstanceFactory.create(nowChatParam);
      // The cookie manager is created once from NowChat and then reused, so all HTTP clients built
      // from this component share one cookie store.
      this.getCookieManagerProvider = DoubleCheck.provider(ApplicationModule_GetCookieManagerFactory.create(nowChatProvider));
      this.provideSocketFactoryProvider = NetModule_Companion_ProvideSocketFactoryFactory.create(nowChatProvider);
      this.provideConnectionSpecProvider = NetModule_Companion_ProvideConnectionSpecFactory.create(nowChatProvider);
      // Receives the same seven inputs as the okHttpClientProvider() helper but as providers
      // throughout. OkHttpClientProvider takes some of them as Lazy, and the factory supplies that
      // conversion.
      this.okHttpClientProvider = OkHttpClientProvider_Factory.create(getAuthorizationHeaderProvider, nowChatProvider, authTokenRepoProvider, baseUrlProvider, getCookieManagerProvider, provideSocketFactoryProvider, provideConnectionSpecProvider);
      this.getOkHttpClientProvider = NetModule_Companion_GetOkHttpClientFactory.create(okHttpClientProvider);
      // getRetrofitProvider is not cached, so each get on it, or on getPlatformServiceProvider
      // above it, may go back through OkHttpClient construction.
      this.getRetrofitProvider = NetModule_Companion_GetRetrofitFactory.create(NetModule_Companion_GetMoshiFactory.create(), baseUrlProvider, getOkHttpClientProvider);
      this.getPlatformServiceProvider = NetModule_Companion_GetPlatformServiceFactory.create(getRetrofitProvider);
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // One SharedPreferences per root component, feeding the device ID below.
      this.provideSharedPrefs$snowchat_android_sdk_intuneMamReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_intuneMamReleaseFactory.create(applicationProvider));
      // The device ID is computed once, from shared preferences and a RandomUUIDProvider, then
      // cached by DoubleCheck. Later reads return that string even if the stored preference
      // changes afterwards.
      this.provideDeviceIdProvider = DoubleCheck.provider(ApplicationModule_ProvideDeviceIdFactory.create(provideSharedPrefs$snowchat_android_sdk_intuneMamReleaseProvider, RandomUUIDProvider_Factory.create()));
      // The client type is derived from NowChat once and cached for the component's lifetime.
      this.provideClientTypeProvider = DoubleCheck.provider(ApplicationModule_ProvideClientTypeFactory.create(nowChatProvider));
      this.provideMessageJsonAdapterProvider = ChatServiceModule_ProvideMessageJsonAdapterFactory.create(NetModule_Companion_GetMoshiFactory.create());
      this.locationUtilsProvider = LocationUtils_Factory.create(applicationProvider);
      // PlatformRepo gets every dependency as a provider, so none of them, including
      // PlatformService, is resolved until the repo asks.
      this.platformRepoProvider = PlatformRepo_Factory.create(getPlatformServiceProvider, provideDeviceIdProvider, provideClientTypeProvider, nowChatProvider, provideMessageJsonAdapterProvider, locationUtilsProvider);
      this.provideConnetivityManagerProvider = ApplicationModule_ProvideConnetivityManagerFactory.create(applicationProvider);
      // The Bayeux client provider reads okHttpClientProvider directly instead of
      // getOkHttpClientProvider, and also takes the connectivity manager and socket factory
      // providers.
      this.bayeuxClientProvider = BayeuxClientProvider_Factory.create(NetModule_Companion_GetMoshiFactory.create(), baseUrlProvider, okHttpClientProvider, provideConnetivityManagerProvider, provideSocketFactoryProvider);
      this.provideApplicationContextProvider = ApplicationModule_ProvideApplicationContextFactory.create(applicationProvider);
      // The database factory needs only the application context; wrapping it in DoubleCheck keeps
      // a single database per component.
      this.getChatRoomDatabaseProvider = DoubleCheck.provider(ChatRepoModule_GetChatRoomDatabaseFactory.create(provideApplicationContextProvider));
      this.provideSessionContextDaoProvider = DoubleCheck.provider(ChatRepoModule_ProvideSessionContextDaoFactory.create(getChatRoomDatabaseProvider));
      // One AMBClient per component, shared by TopicCancel, both handshakes, ChatService and
      // ContactSupportManager.
      this.aMBClientProvider = DoubleCheck.provider(AMBClient_Factory.create(bayeuxClientProvider, nowChatProvider, provideSessionContextDaoProvider));
      this.provideConversationItemDaoProvider = DoubleCheck.provider(ChatRepoModule_ProvideConversationItemDaoFactory.create(getChatRoomDatabaseProvider));
      // The live agent handler and its interface adapter on the next line are not cached, so each
      // set built by setOfIncomingMessageHandlerProvider gets whatever the factory returns at that
      // moment.
      this.liveAgentMessageHandlerProvider = LiveAgentMessageHandler_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider);
      this.provideLiveAgentMessageHandlerProvider = ChatServiceModule_ProvideLiveAgentMessageHandlerFactory.create(liveAgentMessageHandlerProvider);
      this.providesAssetManagerProvider = ApplicationModule_ProvidesAssetManagerFactory.create(applicationProvider);
      // Neither the template map nor the MessageIdentifier on the next line is cached, so each
      // consumer that gets an identifier through these providers may rebuild the map.
      this.provideMessageTemplateMapProvider = ChatServiceModule_ProvideMessageTemplateMapFactory.create(providesAssetManagerProvider, provideMessageJsonAdapterProvider);
      this.messageIdentifierProvider = MessageIdentifier_Factory.create(provideMessageTemplateMapProvider);
      this.richControlHandlerProvider = RichControlHandler_Factory.create(provideConversationItemDaoProvider, messageIdentifierProvider, provideSessionContextDaoProvider);
      this.provideRichControlMessageHandlerProvider = ChatServiceModule_ProvideRichControlMessageHandlerFactory.create(richControlHandlerProvider);
      this.provideSessionInfoDaoProvider = DoubleCheck.provider(ChatRepoModule_ProvideSessionInfoDaoFactory.create(getChatRoomDatabaseProvider));
      // StartSessionInformation is derived from the session info DAO on each get. The session,
      // channel and consumer account ID providers built from it therefore all follow the DAO's
      // current contents rather than a snapshot.
      this.provideSessionStartMessageProvider = ChatServiceModule_ProvideSessionStartMessageFactory.create(provideSessionInfoDaoProvider);
      this.provideSessionIdProvider = ChatServiceModule_ProvideSessionIdFactory.create(provideSessionStartMessageProvider);
      this.provideChannelIdProvider = NetModule_Companion_ProvideChannelIdFactory.create(provideSessionStartMessageProvider);
      this.topicCancelProvider = TopicCancel_Factory.create(provideSessionContextDaoProvider, provideSessionIdProvider, aMBClientProvider, provideChannelIdProvider);
      // Resources come from the application context provider; several transformers in the activity
      // subcomponent read this provider.
      this.provideResourcesProvider = ApplicationModule_ProvideResourcesFactory.create(provideApplicationContextProvider);
      // ChatService depends on providers built below; its delegate is set once they exist.
      this.chatServiceProvider = new DelegateFactory<>();
      // Both handshake providers capture chatServiceProvider while it is still an empty
      // DelegateFactory. That is valid only because nothing calls get on them before the delegate
      // is set further down.
      this.startLiveAgentHandshakeProvider = StartLiveAgentHandshake_Factory.create(provideResourcesProvider, aMBClientProvider, provideChannelIdProvider, provideSessionIdProvider, provideSessionContextDaoProvider, chatServiceProvider, messageIdentifierProvider);
      this.endLiveAgentHandshakeProvider = EndLiveAgentHandshake_Factory.create(aMBClientProvider, provideChannelIdProvider, provideSessionIdProvider, provideSessionContextDaoProvider, chatServiceProvider, messageIdentifierProvider);
      // The conversation DAO is the last DAO needed by conversationRepositoryProvider and
      // chatRepoImplProvider, so it must be assigned before both.
      this.provideConversationDaoProvider = DoubleCheck.provider(ChatRepoModule_ProvideConversationDaoFactory.create(getChatRoomDatabaseProvider));
      this.conversationRepositoryProvider = ConversationRepository_Factory.create(provideSessionContextDaoProvider, provideConversationDaoProvider);
      // DateFormatUtils gets fresh locale and device timezone providers; nothing here caches the
      // result.
      this.dateFormatUtilsProvider = DateFormatUtils_Factory.create(ApplicationModule_ProvideLocaleFactory.create(), ApplicationModule_ProvideDeviceTimezoneFactory.create());
      // A single ChatAgentStateRepository is shared by the message transformer,
      // ActionMessageHandler and, through the activity subcomponent, ChatAndroidViewModel.
      this.provideChatAgentStateRepositoryProvider = DoubleCheck.provider(ChatServiceModule_ProvideChatAgentStateRepositoryFactory.create());
      // The message transformer combines the identifier, Moshi, date formatting, session context
      // DAO and the shared agent state repository; ConversationHistoryTransformer and
      // MessageSyncService both consume it.
      this.messageDataToConversationItemTransformerProvider = MessageDataToConversationItemTransformer_Factory.create(messageIdentifierProvider, NetModule_Companion_GetMoshiFactory.create(), dateFormatUtilsProvider, provideSessionContextDaoProvider, provideChatAgentStateRepositoryProvider);
      this.conversationHistoryTransformerProvider = ConversationHistoryTransformer_Factory.create(messageIdentifierProvider, messageDataToConversationItemTransformerProvider);
      // ChatRepoImpl is a per-component singleton. The bind provider on the next line exposes it
      // as ChatRepo without adding a second cache.
      this.chatRepoImplProvider = DoubleCheck.provider(ChatRepoImpl_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider, provideConversationDaoProvider, provideSessionInfoDaoProvider, baseUrlProvider, conversationRepositoryProvider, conversationHistoryTransformerProvider));
      this.bindChatRepoProvider = ApplicationModule_BindChatRepoFactory.create(chatRepoImplProvider);
      // systemTopicStarterProvider is not cached, so SystemErrorHandler,
      // UnknownRichControlHandler, ChatService and UIInteractionHandler may each end up with a
      // different SystemTopicStarter.
      this.systemTopicStarterProvider = SystemTopicStarter_Factory.create(provideSessionContextDaoProvider, topicCancelProvider, startLiveAgentHandshakeProvider, endLiveAgentHandshakeProvider, bindChatRepoProvider);
      this.systemErrorHandlerProvider = SystemErrorHandler_Factory.create(provideSessionContextDaoProvider, systemTopicStarterProvider);
      this.provideSystemErrorHandlerProvider = ChatServiceModule_ProvideSystemErrorHandlerFactory.create(systemErrorHandlerProvider);
      this.setTopActionHandlerProvider = SetTopActionHandler_Factory.create(provideSessionContextDaoProvider, NetModule_Companion_GetMoshiFactory.create());
      this.provideSetTopActionHandlerProvider = ChatServiceModule_ProvideSetTopActionHandlerFactory.create(setTopActionHandlerProvider);
      this.unknownRichControlHandlerProvider = UnknownRichControlHandler_Factory.create(provideSessionContextDaoProvider, systemTopicStarterProvider);
      this.provideUnknownRichControlHandlerProvider = ChatServiceModule_ProvideUnknownRichControlHandlerFactory.create(unknownRichControlHandlerProvider);
      // This adapter wraps the ack handler factory directly; no concrete handler field is kept for
      // it.
      this.provideAMBReflectMessageHandlerProvider = ChatServiceModule_ProvideAMBReflectMessageHandlerFactory.create(AMBAckHandler_Factory.create());
      // ActionMessageHandler is the only one of the seven incoming handlers cached here. The same
      // instance goes into the handler set and, through the activity subcomponent, to
      // ViewModelTransformer and ChatAndroidViewModel.
      this.actionMessageHandlerProvider = DoubleCheck.provider(ActionMessageHandler_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider, NetModule_Companion_GetMoshiFactory.create(), provideChatAgentStateRepositoryProvider));
      this.provideActionMessageHandlerProvider = ChatServiceModule_ProvideActionMessageHandlerFactory.create(actionMessageHandlerProvider);
      // builder(7, 0) sizes the factory for seven individual providers and no collection
      // providers, matching the seven addProvider calls. A new set is assembled on each get.
      this.setOfIncomingMessageHandlerProvider = SetFactory.<IncomingMessageHandler>builder(7, 0).addProvider(provideLiveAgentMessageHandlerProvider).addProvider(provideRichControlMessageHandlerProvider).addProvider(provideSystemErrorHandlerProvider).addProvider(provideSetTopActionHandlerProvider).addProvider(provideUnknownRichControlHandlerProvider).addProvider(provideAMBReflectMessageHandlerProvider).addProvider(provideActionMessageHandlerProvider).build();
      // The dispatcher itself is not cached, but its only consumer here is ChatService, which is
      // DoubleCheck-wrapped, so in practice one dispatcher lives inside the single ChatService.
      this.incomingMessageDispatcherProvider = IncomingMessageDispatcher_Factory.create(setOfIncomingMessageHandlerProvider, messageIdentifierProvider, provideSessionContextDaoProvider);
      this.provideBrandingSettingsDaoProvider = DoubleCheck.provider(ChatRepoModule_ProvideBrandingSettingsDaoFactory.create(getChatRoomDatabaseProvider));
      // Branding settings are read through the cached branding DAO on each get; ThemingManager
      // receives this provider rather than a fixed value.
      this.provideBrandingSettingsProvider = ChatServiceModule_ProvideBrandingSettingsFactory.create(provideBrandingSettingsDaoProvider);
      this.provideCustomThemeColorsProvider = ApplicationModule_ProvideCustomThemeColorsFactory.create(nowChatProvider);
      this.colorHelperProvider = ColorHelper_Factory.create(ColorResolver_Factory.create());
      // One ThemingManager per component. Every activity, fragment, dialog and themed control
      // receives this same object.
      this.themingManagerProvider = DoubleCheck.provider(ThemingManager_Factory.create(provideBrandingSettingsProvider, provideCustomThemeColorsProvider, provideApplicationContextProvider, colorHelperProvider));
      // ContactSupportManager is a component singleton shared by ChatService, ChatActivity,
      // ContactSupportDialogFragment and ChatAndroidViewModel.
      this.contactSupportManagerProvider = DoubleCheck.provider(ContactSupportManager_Factory.create(provideSessionInfoDaoProvider, aMBClientProvider, themingManagerProvider, provideResourcesProvider, provideApplicationContextProvider));
      this.disableServerBrandingProvider = InstanceFactory.create(disableServerBrandingParam);
      // AuthManager and the poller depend on each other through the repo; the delegate closes the cycle.
      this.unreadMessageCountPollerProvider = new DelegateFactory<>();
      // AuthManager captures the poller placeholder before the poller exists, which is why the
      // placeholder is created first.
      this.authManagerProvider = DoubleCheck.provider(AuthManager_Factory.create(authTokenRepoProvider, unreadMessageCountPollerProvider));
      // The repo gets AuthManager as a provider, so it can exist before AuthManager is first
      // resolved, closing the loop once setDelegate runs.
      this.unreadMessageCountRepoProvider = UnreadMessageCountRepo_Factory.create(getPlatformServiceProvider, authManagerProvider, nowChatProvider);
      // Must run before any get on authManagerProvider reaches the poller. DelegateFactory throws
      // if get is called before this point or if setDelegate is called a second time. The delegate
      // is not DoubleCheck-wrapped, so the poller itself is not cached here.
      DelegateFactory.setDelegate(unreadMessageCountPollerProvider, UnreadMessageCountPoller_Factory.create(unreadMessageCountRepoProvider, ChatServiceModule_ProvideMainThreadHandlerFactory.create()));
      // MessageSyncService is not cached, but ChatService, its consumer below, is, so one service
      // lives inside the single ChatService.
      this.messageSyncServiceProvider = MessageSyncService_Factory.create(provideSessionInfoDaoProvider, provideSessionContextDaoProvider, getPlatformServiceProvider, messageDataToConversationItemTransformerProvider, bindChatRepoProvider, nowChatProvider, unreadMessageCountPollerProvider);
      // This delegate is wrapped in DoubleCheck, so every holder of chatServiceProvider gets one
      // ChatService. That includes the handshakes, NetworkChangeHandler, NowChat, the fragments
      // and the view models. All of them captured the DelegateFactory and forward through it to
      // this cache.
      DelegateFactory.setDelegate(chatServiceProvider, DoubleCheck.provider(ChatService_Factory.create(platformRepoProvider, aMBClientProvider, incomingMessageDispatcherProvider, provideSessionInfoDaoProvider, provideBrandingSettingsDaoProvider, provideSessionContextDaoProvider, provideChannelIdProvider, systemTopicStarterProvider, contactSupportManagerProvider, disableServerBrandingProvider, bindChatRepoProvider, messageSyncServiceProvider)));
      this.networkChangeNotifierProvider = NetworkChangeNotifier_Factory.create(provideApplicationContextProvider);
      // NetworkChangeHandler is cached and captures chatServiceProvider, whose delegate is already
      // set by this line.
      this.networkChangeHandlerProvider = DoubleCheck.provider(NetworkChangeHandler_Factory.create(networkChangeNotifierProvider, provideSessionContextDaoProvider, chatServiceProvider));
      this.providePicassoCacheProvider = DoubleCheck.provider(ApplicationModule_ProvidePicassoCacheFactory.create(applicationProvider));
      // One Picasso per component, built on getOkHttpClientProvider and a cached LRU cache;
      // ImageLoader instances in the activity subcomponent all share it.
      this.provideConfiguredPicassoProvider = DoubleCheck.provider(NetModule_Companion_ProvideConfiguredPicassoFactory.create(provideApplicationContextProvider, getOkHttpClientProvider, providePicassoCacheProvider));
      this.provideConsumerAccountIdProvider = ChatServiceModule_ProvideConsumerAccountIdFactory.create(provideSessionStartMessageProvider);
      // The topic repo gets the consumer account ID as a provider, so it follows the current
      // session information rather than the value at construction.
      this.topicRepoImplProvider = TopicRepoImpl_Factory.create(getPlatformServiceProvider, provideConsumerAccountIdProvider, provideDeviceIdProvider, nowChatProvider);
      this.bindTopicRepoProvider = ApplicationModule_BindTopicRepoFactory.create(topicRepoImplProvider);
      this.provideResConfigurationProvider = ApplicationModule_ProvideResConfigurationFactory.create(provideResourcesProvider);
      // Not cached, so each get on the speech recognizer provider may yield a separate recognizer;
      // ChatAndroidViewModel receives the provider itself.
      this.provideSpeechRecognizerProvider = ApplicationModule_ProvideSpeechRecognizerFactory.create(provideApplicationContextProvider);
      this.provideContentResolverProvider = DoubleCheck.provider(ApplicationModule_ProvideContentResolverFactory.create(applicationProvider));
      // A single file upload repo per root component, shared by ChatAndroidViewModel and every
      // FileUploadControl across activity subcomponents.
      this.providesFileUploadRepoProvider = DoubleCheck.provider(ApplicationModule_ProvidesFileUploadRepoFactory.create());
      // Each get returns a new ChatActivitySubcomponentFactory bound to this root; the factory is
      // cheap and holds no other state.
      this.chatActivitySubcomponentFactoryProvider = new Provider<ChatActivitySubcomponent.Factory>() {
        @Override
        public ChatActivitySubcomponent.Factory get() {
          return new ChatActivitySubcomponentFactory(nowChatComponentImpl);
        }
      };
      this.permissionsActivitySubcomponentFactoryProvider = new Provider<PermissionsActivitySubcomponent.Factory>() {
        @Override
        public PermissionsActivitySubcomponent.Factory get() {
          return new PermissionsActivitySubcomponentFactory(nowChatComponentImpl);
        }
      };
      this.optionSelectViewSubcomponentFactoryProvider = new Provider<OptionSelectViewSubcomponent.Factory>() {
        @Override
        public OptionSelectViewSubcomponent.Factory get() {
          return new OptionSelectViewSubcomponentFactory(nowChatComponentImpl);
        }
      };
    }

    /**
     * The NowChat passed here need not be the one given to the Builder. Only the Builder's
     * instance reaches other objects through nowChatProvider and the nowChat field.
     */
    @Override
    public void inject(NowChat nowChat) {
      injectNowChat(nowChat);
    }

    @Override
    public Application provideApplication() {
      return application;
    }

    @Override
    public NowChatLogging provideLogger() {
      return logger;
    }

    /**
     * ChatService, AuthManager and NetworkChangeHandler are injected as Lazy, yet
     * messageSyncMonitor() two lines below calls chatServiceProvider.get() at once. ChatService
     * and its whole dependency chain are therefore built during this injection anyway. The
     * database is resolved eagerly, and the poller gets a new repo with its own deferred
     * AuthManager.
     */
    private NowChat injectNowChat(NowChat instance) {
      NowChat_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      NowChat_MembersInjector.injectChatService(instance, DoubleCheck.lazy(chatServiceProvider));
      NowChat_MembersInjector.injectAuthManager(instance, DoubleCheck.lazy(authManagerProvider));
      NowChat_MembersInjector.injectNetworkChangeHandler(instance, DoubleCheck.lazy(networkChangeHandlerProvider));
      NowChat_MembersInjector.injectChatDatabase(instance, getChatRoomDatabaseProvider.get());
      NowChat_MembersInjector.injectMoshi(instance, NetModule_Companion_GetMoshiFactory.getMoshi());
      NowChat_MembersInjector.injectMessageSyncMonitor(instance, messageSyncMonitor());
      NowChat_MembersInjector.injectUnreadMessageCountPoller(instance, unreadMessageCountPoller());
      return instance;
    }
  }

  /**
   * One instance per ChatActivity, built through ChatActivitySubcomponentFactory. Its DoubleCheck
   * providers, namely the file upload UI action repo, file operation repo and NowChat operation
   * repo, cache per activity, so a recreated activity gets new ones. Root singletons such as
   * ChatService and ThemingManager are reached through nowChatComponentImpl and stay shared.
   */
  private static final class ChatActivitySubcomponentImpl implements ChatActivitySubcomponent {
    private final ChatActivity activity;

    private final NowChatComponentImpl nowChatComponentImpl;

    /**
     * Self reference captured by the fragment factory providers, so each fragment subcomponent is
     * tied to this activity's graph.
     */
    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl = this;

    private Provider<ChatMessagePublisher> chatMessagePublisherProvider;

    private Provider<FragmentManager> provideFragmentManagerProvider;

    private Provider<ChatActivity> activityProvider;

    private Provider<SessionStateUIHandler> sessionStateUIHandlerProvider;

    private Provider<ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

    private Provider<FileTypeSelectionDialogFragmentSubcomponent.Factory> fileTypeSelectionDialogFragmentSubcomponentFactoryProvider;

    private Provider<DatePickerFragmentSubcomponent.Factory> datePickerFragmentSubcomponentFactoryProvider;

    private Provider<TimePickerFragmentSubcomponent.Factory> timePickerFragmentSubcomponentFactoryProvider;

    private Provider<LargeImagePreviewDialogFragmentSubcomponent.Factory> largeImagePreviewDialogFragmentSubcomponentFactoryProvider;

    private Provider<ContactSupportDialogFragmentSubcomponent.Factory> contactSupportDialogFragmentSubcomponentFactoryProvider;

    private Provider<ErrorDialogFragmentSubcomponent.Factory> errorDialogFragmentSubcomponentFactoryProvider;

    private Provider<EndConversationWarningDialogFragmentSubcomponent.Factory> endConversationWarningDialogFragmentSubcomponentFactoryProvider;

    private Provider<CategoryTopicPickerDialogFragmentSubcomponent.Factory> categoryTopicPickerDialogFragmentSubcomponentFactoryProvider;

    private Provider<TopicPickerDialogFragmentSubcomponent.Factory> topicPickerDialogFragmentSubcomponentFactoryProvider;

    private Provider<ViewModelDelayQueue> viewModelDelayQueueProvider;

    private Provider<FileUploadControl> fileUploadControlProvider;

    private Provider<TopicPickerTransformer> topicPickerTransformerProvider;

    private Provider<BooleanTransformer> booleanTransformerProvider;

    private Provider<CustomTransformer> customTransformerProvider;

    private Provider<UrlUtils> urlUtilsProvider;

    private Provider<SingleListPickerTransformer> singleListPickerTransformerProvider;

    private Provider<TextInputTransformer> textInputTransformerProvider;

    private Provider<SystemErrorTransformer> systemErrorTransformerProvider;

    private Provider<MultiSelectTransformer> multiSelectTransformerProvider;

    private Provider<MultiPartTransformer> multiPartTransformerProvider;

    private Provider<DateTimeTransformer> dateTimeTransformerProvider;

    private Provider<FileUploadTransformer> fileUploadTransformerProvider;

    private Provider<ImageOutputTransformer> imageOutputTransformerProvider;

    private Provider<TableOutputTransformer> tableOutputTransformerProvider;

    private Provider<SystemActionMessageTransformer> systemActionMessageTransformerProvider;

    private Provider<SeparatorTransformer> separatorTransformerProvider;

    private Provider<Map<MessageType, ItemTransformer>> mapOfMessageTypeAndItemTransformerProvider;

    private Provider<DisplayOrientationProvider> providesOrientationManagerProvider;

    private Provider<InitialLoadingTracker> initialLoadingTrackerProvider;

    private Provider<ViewModelTransformer> viewModelTransformerProvider;

    private Provider<ConversationHistory> conversationHistoryProvider;

    private Provider<UnreadMessageHelper> unreadMessageHelperProvider;

    private Provider<MediaUploader> mediaUploaderProvider;

    private Provider<FileUploadUIActionRepo> bindsFileUploadUIActionRepo$snowchat_android_sdk_intuneMamReleaseProvider;

    private Provider<UIInteractionHandler> uIInteractionHandlerProvider;

    private Provider<FileOperationRepoImpl> fileOperationRepoImplProvider;

    private Provider<FileOperationRepo> bindsFileOpeationsRepo$snowchat_android_sdk_intuneMamReleaseProvider;

    private Provider<NowChatOperationRepoImpl> nowChatOperationRepoImplProvider;

    private Provider<NowChatOperationRepo> bindsNowChatOperationRepo$snowchat_android_sdk_intuneMamReleaseProvider;

    private Provider<ChatAndroidViewModel> chatAndroidViewModelProvider;

    private Provider<FileTypeSelectionViewModel> fileTypeSelectionViewModelProvider;

    private Provider<PermissionHelper> permissionHelperProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private ChatActivitySubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
        ChatActivity activityParam) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.activity = activityParam;

      // Runs after both fields are set, because the fragment factory providers and control
      // providers read nowChatComponentImpl and activity.
      initialize(activityParam);

    }

    /**
     * Holds two entries, one per view model class. A new map is built on each call, but its values
     * are the same uncached provider fields, so each view model the factory creates goes back to
     * the underlying factory.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(ChatAndroidViewModel.class, (Provider) chatAndroidViewModelProvider)
          .put(FileTypeSelectionViewModel.class, (Provider) fileTypeSelectionViewModelProvider)
          .build();
    }

    /**
     * Each injection target gets its own ViewModelFactory, though all of them draw on the same
     * provider fields.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Derives the FragmentManager from the activity this subcomponent was created for, on every
     * call.
     */
    private FragmentManager fragmentManager() {
      return ChatActivityModule_ProvideFragmentManagerFactory.provideFragmentManager(activity);
    }

    /**
     * Capacity 13 matches the puts. The three root bindings are repeated so this injector can
     * still inject activities and OptionSelectView; the ten fragment entries create subcomponents
     * tied to this activity instance.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(13)
          .put(ChatActivity.class, (Provider) nowChatComponentImpl.chatActivitySubcomponentFactoryProvider)
          .put(PermissionsActivity.class, (Provider) nowChatComponentImpl.permissionsActivitySubcomponentFactoryProvider)
          .put(OptionSelectView.class, (Provider) nowChatComponentImpl.optionSelectViewSubcomponentFactoryProvider)
          .put(ChatFragment.class, (Provider) chatFragmentSubcomponentFactoryProvider)
          .put(FileTypeSelectionDialogFragment.class, (Provider) fileTypeSelectionDialogFragmentSubcomponentFactoryProvider)
          .put(DatePickerFragment.class, (Provider) datePickerFragmentSubcomponentFactoryProvider)
          .put(TimePickerFragment.class, (Provider) timePickerFragmentSubcomponentFactoryProvider)
          .put(LargeImagePreviewDialogFragment.class, (Provider) largeImagePreviewDialogFragmentSubcomponentFactoryProvider)
          .put(ContactSupportDialogFragment.class, (Provider) contactSupportDialogFragmentSubcomponentFactoryProvider)
          .put(ErrorDialogFragment.class, (Provider) errorDialogFragmentSubcomponentFactoryProvider)
          .put(EndConversationWarningDialogFragment.class, (Provider) endConversationWarningDialogFragmentSubcomponentFactoryProvider)
          .put(CategoryTopicPickerDialogFragment.class, (Provider) categoryTopicPickerDialogFragmentSubcomponentFactoryProvider)
          .put(TopicPickerDialogFragment.class, (Provider) topicPickerDialogFragmentSubcomponentFactoryProvider)
          .build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject(
        ) {
      // Each call builds a new injector; ChatActivity and every dialog fragment injected below
      // receive their own copy over the same bindings.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private ImageLoader imageLoader() {
      // Each call makes a new ImageLoader, but all of them share the component's cached Picasso.
      return new ImageLoader(nowChatComponentImpl.provideConfiguredPicassoProvider.get(), urlUtils());
    }

    private UrlUtils urlUtils() {
      // UrlUtils keeps the base URL provider and reads the value on demand; the provider itself is
      // an InstanceFactory.
      return new UrlUtils(nowChatComponentImpl.baseUrlProvider);
    }

    private MediaUploader mediaUploader() {
      // Takes the OkHttpClient as a provider so a client is fetched only when needed, and the
      // ContentResolver from its DoubleCheck cache. It passes the stored NowChat object where the
      // provider path passes nowChatProvider.
      return new MediaUploader(nowChatComponentImpl.getOkHttpClientProvider, nowChatComponentImpl.provideContentResolverProvider.get(), NetModule_Companion_GetMoshiFactory.getMoshi(), nowChatComponentImpl.baseUrlProvider, nowChatComponentImpl.nowChat);
    }

    private UIInteractionHandler uIInteractionHandler() {
      // Builds a fresh handler with a fresh publisher, media uploader and topic starter on each
      // call. Every injected activity or dialog therefore holds its own UIInteractionHandler,
      // separate from uIInteractionHandlerProvider used by controls and view models. All of them
      // share the per-activity file upload UI action repo and the single ChatService.
      return new UIInteractionHandler(nowChatComponentImpl.chatRepo(), NetModule_Companion_GetMoshiFactory.getMoshi(), chatMessagePublisher(), nowChatComponentImpl.provideSessionContextDaoProvider.get(), mediaUploader(), nowChatComponentImpl.systemTopicStarter(), new RandomUUIDProvider(), nowChatComponentImpl.chatServiceProvider.get(), fragmentManager(), bindsFileUploadUIActionRepo$snowchat_android_sdk_intuneMamReleaseProvider.get());
    }

    private ChatMessagePublisher chatMessagePublisher() {
      // Uses platformService(), so each publisher built this way sits on its own Retrofit and
      // OkHttpClient, while chatMessagePublisherProvider uses getPlatformServiceProvider instead.
      return new ChatMessagePublisher(nowChatComponentImpl.platformService(), NetModule_Companion_GetMoshiFactory.getMoshi(), nowChatComponentImpl.chatRepo(), nowChatComponentImpl.provideChannelIdProvider, nowChatComponentImpl.provideSessionIdProvider);
    }

    /**
     * Members are set in this order on an already constructed activity. ThemingManager and
     * ContactSupportManager are root singletons, while the image loader, view model factory and
     * interaction handler are new per call.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      ChatActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      ChatActivity_MembersInjector.injectImageLoader(instance, imageLoader());
      ChatActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      ChatActivity_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
      ChatActivity_MembersInjector.injectNowChat(instance, nowChatComponentImpl.nowChat);
      ChatActivity_MembersInjector.injectUiInteractionHandler(instance, uIInteractionHandler());
      ChatActivity_MembersInjector.injectContactSupportManager(instance, nowChatComponentImpl.contactSupportManagerProvider.get());
      return instance;
    }

    /**
     * The same ordering rule as the root initialize holds here: a provider must be assigned before
     * any line passes it. The transformer map is the one cycle, bridged by the DelegateFactory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChatActivity activity) {
      // Each of these ten anonymous providers returns a new fragment subcomponent factory bound to
      // the root and to this activity subcomponent.
      this.chatFragmentSubcomponentFactoryProvider = new Provider<ChatFragmentSubcomponent.Factory>() {
        @Override
        public ChatFragmentSubcomponent.Factory get() {
          return new ChatFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.fileTypeSelectionDialogFragmentSubcomponentFactoryProvider = new Provider<FileTypeSelectionDialogFragmentSubcomponent.Factory>() {
        @Override
        public FileTypeSelectionDialogFragmentSubcomponent.Factory get() {
          return new FileTypeSelectionDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.datePickerFragmentSubcomponentFactoryProvider = new Provider<DatePickerFragmentSubcomponent.Factory>() {
        @Override
        public DatePickerFragmentSubcomponent.Factory get() {
          return new DatePickerFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.timePickerFragmentSubcomponentFactoryProvider = new Provider<TimePickerFragmentSubcomponent.Factory>() {
        @Override
        public TimePickerFragmentSubcomponent.Factory get() {
          return new TimePickerFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.largeImagePreviewDialogFragmentSubcomponentFactoryProvider = new Provider<LargeImagePreviewDialogFragmentSubcomponent.Factory>() {
        @Override
        public LargeImagePreviewDialogFragmentSubcomponent.Factory get() {
          return new LargeImagePreviewDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.contactSupportDialogFragmentSubcomponentFactoryProvider = new Provider<ContactSupportDialogFragmentSubcomponent.Factory>() {
        @Override
        public ContactSupportDialogFragmentSubcomponent.Factory get() {
          return new ContactSupportDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.errorDialogFragmentSubcomponentFactoryProvider = new Provider<ErrorDialogFragmentSubcomponent.Factory>() {
        @Override
        public ErrorDialogFragmentSubcomponent.Factory get() {
          return new ErrorDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.endConversationWarningDialogFragmentSubcomponentFactoryProvider = new Provider<EndConversationWarningDialogFragmentSubcomponent.Factory>() {
        @Override
        public EndConversationWarningDialogFragmentSubcomponent.Factory get() {
          return new EndConversationWarningDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.categoryTopicPickerDialogFragmentSubcomponentFactoryProvider = new Provider<CategoryTopicPickerDialogFragmentSubcomponent.Factory>() {
        @Override
        public CategoryTopicPickerDialogFragmentSubcomponent.Factory get() {
          return new CategoryTopicPickerDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      this.topicPickerDialogFragmentSubcomponentFactoryProvider = new Provider<TopicPickerDialogFragmentSubcomponent.Factory>() {
        @Override
        public TopicPickerDialogFragmentSubcomponent.Factory get() {
          return new TopicPickerDialogFragmentSubcomponentFactory(nowChatComponentImpl, chatActivitySubcomponentImpl);
        }
      };
      // Most transformers get Resources as a provider and, where they parse JSON, the Moshi
      // provider; none of them is cached here.
      this.topicPickerTransformerProvider = TopicPickerTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.booleanTransformerProvider = BooleanTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.customTransformerProvider = CustomTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.urlUtilsProvider = UrlUtils_Factory.create(nowChatComponentImpl.baseUrlProvider);
      // The single list picker also needs URL handling, so urlUtilsProvider must be assigned on
      // the line above.
      this.singleListPickerTransformerProvider = SingleListPickerTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create(), urlUtilsProvider);
      this.textInputTransformerProvider = TextInputTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.systemErrorTransformerProvider = SystemErrorTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.multiSelectTransformerProvider = MultiSelectTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      // The multi-part transformer needs the transformer map it is itself part of.
      this.mapOfMessageTypeAndItemTransformerProvider = new DelegateFactory<>();
      // MultiPartTransformer captures the empty map placeholder, which is safe only because
      // nothing reads the map until the delegate is set a few lines down.
      this.multiPartTransformerProvider = MultiPartTransformer_Factory.create(mapOfMessageTypeAndItemTransformerProvider, nowChatComponentImpl.provideResourcesProvider);
      this.dateTimeTransformerProvider = DateTimeTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.fileUploadTransformerProvider = FileUploadTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.imageOutputTransformerProvider = ImageOutputTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.tableOutputTransformerProvider = TableOutputTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.systemActionMessageTransformerProvider = SystemActionMessageTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      this.separatorTransformerProvider = SeparatorTransformer_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      // Twenty-one entries keyed by MessageType. The date, date-time and time picker types all map
      // to dateTimeTransformerProvider, and five entries use dependency-free factories created
      // inline. MapFactory asks each provider on every get, and a MessageType that is not among
      // these keys looks up as null. Setting the delegate here completes the cycle for the
      // multi-part transformer.
      DelegateFactory.setDelegate(mapOfMessageTypeAndItemTransformerProvider, MapFactory.<MessageType, ItemTransformer>builder(21).put(MessageType.TOPIC_PICKER_MESSAGE, (Provider) topicPickerTransformerProvider).put(MessageType.BOOLEAN_CONTROL_MESSAGE, (Provider) booleanTransformerProvider).put(MessageType.CUSTOM_CONTROL_MESSAGE, (Provider) customTransformerProvider).put(MessageType.SINGLE_LIST_PICKER_CONTROL_MESSAGE, (Provider) singleListPickerTransformerProvider).put(MessageType.INPUT_TEXT_CONTROL_MESSAGE, (Provider) textInputTransformerProvider).put(MessageType.SYSTEM_ERROR_CONTROL_MESSAGE, (Provider) systemErrorTransformerProvider).put(MessageType.MULTI_SELECT_CONTROL_MESSAGE, (Provider) multiSelectTransformerProvider).put(MessageType.MULTI_PART_CONTROL_MESSAGE, (Provider) multiPartTransformerProvider).put(MessageType.DATE_PICKER_CONTROL_MESSAGE, (Provider) dateTimeTransformerProvider).put(MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE, (Provider) dateTimeTransformerProvider).put(MessageType.TIME_PICKER_CONTROL_MESSAGE, (Provider) dateTimeTransformerProvider).put(MessageType.FILE_UPLOAD_CONTROL_MESSAGE, (Provider) fileUploadTransformerProvider).put(MessageType.IMAGE_OUTPUT_CONTROL_MESSAGE, (Provider) imageOutputTransformerProvider).put(MessageType.OUTPUT_TEXT_CONTROL_MESSAGE, (Provider) OutputTextTransformer_Factory.create()).put(MessageType.LINK_CONTROL_MESSAGE, (Provider) LinkTransformer_Factory.create()).put(MessageType.GROUPED_PARTS_OUTPUT_CONTROL_MESSAGE, (Provider) MultiLinkTransformer_Factory.create()).put(MessageType.OUTPUT_HTML_CONTROL_MESSAGE, (Provider) HtmlTransformer_Factory.create()).put(MessageType.OUTPUT_UNFURLING_CARD_CONTROL_MESSAGE, (Provider) UnfurlingCardTransformer_Factory.create()).put(MessageType.OUTPUT_TABLE_CONTROL_MESSAGE, (Provider) tableOutputTransformerProvider).put(MessageType.SYSTEM, (Provider) systemActionMessageTransformerProvider).put(MessageType.SEPARATOR, (Provider) separatorTransformerProvider).build());
      // SingleCheck caches the first value without locking, unlike DoubleCheck. Under concurrent
      // first calls the factory may run more than once, and afterwards one orientation provider
      // serves this activity subcomponent.
      this.providesOrientationManagerProvider = SingleCheck.provider(ApplicationModule_ProvidesOrientationManagerFactory.create(nowChatComponentImpl.provideResConfigurationProvider));
      this.unreadMessageHelperProvider = UnreadMessageHelper_Factory.create(nowChatComponentImpl.provideSessionInfoDaoProvider, providesOrientationManagerProvider);
      // ViewModelTransformer reads the transformer map through the placeholder, which is already
      // delegated by this line, and shares the root ActionMessageHandler.
      this.viewModelTransformerProvider = ViewModelTransformer_Factory.create(nowChatComponentImpl.provideSessionInfoDaoProvider, nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.provideResourcesProvider, mapOfMessageTypeAndItemTransformerProvider, unreadMessageHelperProvider, nowChatComponentImpl.actionMessageHandlerProvider);
      // ConversationHistory draws entirely on root providers; nothing specific to this activity
      // enters it.
      this.conversationHistoryProvider = ConversationHistory_Factory.create(nowChatComponentImpl.getPlatformServiceProvider, nowChatComponentImpl.provideConsumerAccountIdProvider, nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.conversationHistoryTransformerProvider, nowChatComponentImpl.bindChatRepoProvider, nowChatComponentImpl.nowChatProvider, nowChatComponentImpl.conversationRepositoryProvider);
      this.viewModelDelayQueueProvider = ViewModelDelayQueue_Factory.create(nowChatComponentImpl.bindChatRepoProvider, viewModelTransformerProvider, nowChatComponentImpl.provideSessionContextDaoProvider);
      // The provider path to ChatMessagePublisher, used by uIInteractionHandlerProvider.
      this.chatMessagePublisherProvider = ChatMessagePublisher_Factory.create(nowChatComponentImpl.getPlatformServiceProvider, NetModule_Companion_GetMoshiFactory.create(), nowChatComponentImpl.bindChatRepoProvider, nowChatComponentImpl.provideChannelIdProvider, nowChatComponentImpl.provideSessionIdProvider);
      this.mediaUploaderProvider = MediaUploader_Factory.create(nowChatComponentImpl.getOkHttpClientProvider, nowChatComponentImpl.provideContentResolverProvider, NetModule_Companion_GetMoshiFactory.create(), nowChatComponentImpl.baseUrlProvider, nowChatComponentImpl.nowChatProvider);
      // The activity is wrapped so that providers such as the FragmentManager, geolocation and
      // HTML chrome client can take it as a provider input.
      this.activityProvider = InstanceFactory.create(activity);
      this.provideFragmentManagerProvider = ChatActivityModule_ProvideFragmentManagerFactory.create(activityProvider);
      // Cached per activity subcomponent. The raw Provider cast exposes the implementation factory
      // as the FileUploadUIActionRepo interface.
      this.bindsFileUploadUIActionRepo$snowchat_android_sdk_intuneMamReleaseProvider = DoubleCheck.provider((Provider) FileUploadUIActionRepoImpl_Factory.create());
      // Not cached, so each control and the view model that take uIInteractionHandlerProvider may
      // each receive a distinct handler; the per-activity file upload UI action repo is the state
      // they share.
      this.uIInteractionHandlerProvider = UIInteractionHandler_Factory.create(nowChatComponentImpl.bindChatRepoProvider, NetModule_Companion_GetMoshiFactory.create(), chatMessagePublisherProvider, nowChatComponentImpl.provideSessionContextDaoProvider, mediaUploaderProvider, nowChatComponentImpl.systemTopicStarterProvider, RandomUUIDProvider_Factory.create(), nowChatComponentImpl.chatServiceProvider, provideFragmentManagerProvider, bindsFileUploadUIActionRepo$snowchat_android_sdk_intuneMamReleaseProvider);
      this.initialLoadingTrackerProvider = InitialLoadingTracker_Factory.create(nowChatComponentImpl.provideSessionContextDaoProvider);
      this.sessionStateUIHandlerProvider = SessionStateUIHandler_Factory.create(nowChatComponentImpl.provideSessionContextDaoProvider, initialLoadingTrackerProvider, nowChatComponentImpl.provideResourcesProvider, ApplicationModule_ProvideIsDebugFlagFactory.create());
      this.fileOperationRepoImplProvider = FileOperationRepoImpl_Factory.create(nowChatComponentImpl.nowChatProvider);
      // The file operation and NowChat operation repos are cached once per activity and shared by
      // ChatAndroidViewModel and every FileUploadControl built here.
      this.bindsFileOpeationsRepo$snowchat_android_sdk_intuneMamReleaseProvider = DoubleCheck.provider((Provider) fileOperationRepoImplProvider);
      this.nowChatOperationRepoImplProvider = NowChatOperationRepoImpl_Factory.create(nowChatComponentImpl.nowChatProvider);
      this.bindsNowChatOperationRepo$snowchat_android_sdk_intuneMamReleaseProvider = DoubleCheck.provider((Provider) nowChatOperationRepoImplProvider);
      // Takes twenty providers, root and per-activity mixed. Because chatAndroidViewModelProvider
      // is not cached, each ViewModelFactory request may build a new view model from them.
      this.chatAndroidViewModelProvider = ChatAndroidViewModel_Factory.create(nowChatComponentImpl.bindChatRepoProvider, nowChatComponentImpl.bindTopicRepoProvider, viewModelTransformerProvider, nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.nowChatProvider, conversationHistoryProvider, viewModelDelayQueueProvider, nowChatComponentImpl.provideSpeechRecognizerProvider, nowChatComponentImpl.chatServiceProvider, uIInteractionHandlerProvider, nowChatComponentImpl.contactSupportManagerProvider, nowChatComponentImpl.provideChatAgentStateRepositoryProvider, nowChatComponentImpl.actionMessageHandlerProvider, nowChatComponentImpl.provideSessionInfoDaoProvider, nowChatComponentImpl.networkChangeHandlerProvider, sessionStateUIHandlerProvider, nowChatComponentImpl.providesFileUploadRepoProvider, bindsFileUploadUIActionRepo$snowchat_android_sdk_intuneMamReleaseProvider, bindsFileOpeationsRepo$snowchat_android_sdk_intuneMamReleaseProvider, bindsNowChatOperationRepo$snowchat_android_sdk_intuneMamReleaseProvider);
      this.permissionHelperProvider = PermissionHelper_Factory.create(nowChatComponentImpl.provideApplicationContextProvider);
      // Not cached. FileTypeSelectionViewModel and the fragment's control map may each get a
      // different FileUploadControl, though all share the same repos.
      this.fileUploadControlProvider = FileUploadControl_Factory.create(uIInteractionHandlerProvider, permissionHelperProvider, nowChatComponentImpl.providesFileUploadRepoProvider, bindsFileUploadUIActionRepo$snowchat_android_sdk_intuneMamReleaseProvider, bindsFileOpeationsRepo$snowchat_android_sdk_intuneMamReleaseProvider, bindsNowChatOperationRepo$snowchat_android_sdk_intuneMamReleaseProvider);
      this.fileTypeSelectionViewModelProvider = FileTypeSelectionViewModel_Factory.create(fileUploadControlProvider);
      // The provider path to ImageLoader, used by the image controls in the fragment subcomponent;
      // it shares the cached Picasso like the helper method does.
      this.imageLoaderProvider = ImageLoader_Factory.create(nowChatComponentImpl.provideConfiguredPicassoProvider, urlUtilsProvider);
    }

    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }

    /**
     * Binds each ChatFragment to the root and to this activity subcomponent; every create builds a
     * new fragment subcomponent with its own control providers.
     */
    private static final class ChatFragmentSubcomponentFactory implements ChatFragmentSubcomponent.Factory {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private ChatFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ChatFragmentSubcomponent create(ChatFragment fragment) {
        // A null fragment fails with NullPointerException before any subcomponent is built.
        Preconditions.checkNotNull(fragment);
        return new ChatFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
      }
    }

    /**
     * Each of the remaining fragment factories follows the same pattern: it holds the two parent
     * references and rejects a null fragment before creating the matching subcomponent.
     */
    private static final class FileTypeSelectionDialogFragmentSubcomponentFactory implements FileTypeSelectionDialogFragmentSubcomponent.Factory {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private FileTypeSelectionDialogFragmentSubcomponentFactory(
          NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public FileTypeSelectionDialogFragmentSubcomponent create(
          FileTypeSelectionDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new FileTypeSelectionDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
      }
    }

    private static final class DatePickerFragmentSubcomponentFactory implements DatePickerFragmentSubcomponent.Factory {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private DatePickerFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public DatePickerFragmentSubcomponent create(DatePickerFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DatePickerFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
      }
    }

    private static final class TimePickerFragmentSubcomponentFactory implements TimePickerFragmentSubcomponent.Factory {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private TimePickerFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public TimePickerFragmentSubcomponent create(TimePickerFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TimePickerFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
      }
    }

    private static final class LargeImagePreviewDialogFragmentSubcomponentFactory implements LargeImagePreviewDialogFragmentSubcomponent.Factory {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private LargeImagePreviewDialogFragmentSubcomponentFactory(
          NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public LargeImagePreviewDialogFragmentSubcomponent create(LargeImagePreviewDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LargeImagePreviewDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
      }
    }

    private static final class ContactSupportDialogFragmentSubcomponentFactory implements ContactSupportDialogFragmentSubcomponent.Factory {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private ContactSupportDialogFragmentSubcomponentFactory(
          NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ContactSupportDialogFragmentSubcomponent create(ContactSupportDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ContactSupportDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
      }
    }

    private static final class ErrorDialogFragmentSubcomponentFactory implements ErrorDialogFragmentSubcomponent.Factory {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private ErrorDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ErrorDialogFragmentSubcomponent create(ErrorDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ErrorDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
      }
    }

    private static final class EndConversationWarningDialogFragmentSubcomponentFactory implements EndConversationWarningDialogFragmentSubcomponent.Factory {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private EndConversationWarningDialogFragmentSubcomponentFactory(
          NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public EndConversationWarningDialogFragmentSubcomponent create(
          EndConversationWarningDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EndConversationWarningDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
      }
    }

    private static final class CategoryTopicPickerDialogFragmentSubcomponentFactory implements CategoryTopicPickerDialogFragmentSubcomponent.Factory {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      /**
       * The root reference arrives under the parameter name nowComponentImpl and is stored in
       * nowChatComponentImpl; the two names refer to the same object.
       */
      private CategoryTopicPickerDialogFragmentSubcomponentFactory(
          NowChatComponentImpl nowComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponentImpl = nowComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public CategoryTopicPickerDialogFragmentSubcomponent create(
          CategoryTopicPickerDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CategoryTopicPickerDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
      }
    }

    private static final class TopicPickerDialogFragmentSubcomponentFactory implements TopicPickerDialogFragmentSubcomponent.Factory {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private TopicPickerDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public TopicPickerDialogFragmentSubcomponent create(TopicPickerDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TopicPickerDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
      }
    }

    /**
     * One per ChatFragment instance. Its control providers are built in initialize on top of the
     * activity's uIInteractionHandlerProvider, imageLoaderProvider and urlUtilsProvider, so
     * controls see this activity's per-activity state.
     */
    private static final class ChatFragmentSubcomponentImpl implements ChatFragmentSubcomponent {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final ChatFragmentSubcomponentImpl chatFragmentSubcomponentImpl = this;

      private Provider<SingleSelectInlineControl> singleSelectInlineControlProvider;

      private Provider<MultiSelectInlineControl> multiSelectInlineControlProvider;

      private Provider<AllTopicsButtonControl> allTopicsButtonControlProvider;

      private Provider<SkipQuestionButtonControl> skipQuestionButtonControlProvider;

      private Provider<LinkLauncher> linkLauncherProvider;

      private Provider<ServerMessageInlineControl> serverMessageInlineControlProvider;

      private Provider<ClientMessageInlineControl> clientMessageInlineControlProvider;

      private Provider<PromotedTopicsButtonControl> promotedTopicsButtonControlProvider;

      private Provider<BooleanControl> booleanControlProvider;

      private Provider<TypingIndicatorControl> typingIndicatorControlProvider;

      private Provider<DateTimePickerControl> dateTimePickerControlProvider;

      private Provider<DatePickerControl> datePickerControlProvider;

      private Provider<TimePickerControl> timePickerControlProvider;

      private Provider<ImageOutputControl> imageOutputControlProvider;

      private Provider<ImageResponseControl> imageResponseControlProvider;

      private Provider<LinkInlineControl> linkInlineControlProvider;

      private Provider<MultiLinkInlineControl> multiLinkInlineControlProvider;

      private Provider<GeolocationCustomControl> geolocationCustomControlProvider;

      private Provider<MoreMultipartInlineControl> moreMultipartInlineControlProvider;

      private Provider<OutputHtmlWebViewClient> outputHtmlWebViewClientProvider;

      private Provider<OutputHtmlWebChromeClient> outputHtmlWebChromeClientProvider;

      private Provider<OutputHtmlInlineControl> outputHtmlInlineControlProvider;

      private Provider<OutputHtmlInlineCardControl> outputHtmlInlineCardControlProvider;

      private Provider<PictureCarouselInlineControl> pictureCarouselInlineControlProvider;

      private Provider<WaitingForAgentControl> waitingForAgentControlProvider;

      private ChatFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, ChatFragment fragment) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


        initialize(fragment);


      }

      /**
       * Thirty entries keyed by control class, matching the capacity. FileUploadControl is the
       * only entry whose provider lives in the activity subcomponent, and seven entries use
       * dependency-free factories created inline. ConversationAdapter receives providers rather
       * than instances.
       */
      private Map<Class<? extends InlineControl>, Provider<InlineControl>> mapOfClassOfAndProviderOfInlineControl(
          ) {
        return MapBuilder.<Class<? extends InlineControl>, Provider<InlineControl>>newMapBuilder(30)
            .put(SingleSelectInlineControl.class, (Provider) singleSelectInlineControlProvider)
            .put(MultiSelectInlineControl.class, (Provider) multiSelectInlineControlProvider)
            .put(AllTopicsButtonControl.class, (Provider) allTopicsButtonControlProvider)
            .put(SystemActionMessageControl.class, (Provider) SystemActionMessageControl_Factory.create())
            .put(SkipQuestionButtonControl.class, (Provider) skipQuestionButtonControlProvider)
            .put(ServerMessageInlineControl.class, (Provider) serverMessageInlineControlProvider)
            .put(ClientMessageInlineControl.class, (Provider) clientMessageInlineControlProvider)
            .put(PromotedTopicsButtonControl.class, (Provider) promotedTopicsButtonControlProvider)
            .put(BooleanControl.class, (Provider) booleanControlProvider)
            .put(TypingIndicatorControl.class, (Provider) typingIndicatorControlProvider)
            .put(DateTimePickerControl.class, (Provider) dateTimePickerControlProvider)
            .put(DatePickerControl.class, (Provider) datePickerControlProvider)
            .put(TimePickerControl.class, (Provider) timePickerControlProvider)
            .put(ImageOutputControl.class, (Provider) imageOutputControlProvider)
            .put(ImageResponseControl.class, (Provider) imageResponseControlProvider)
            .put(FileUploadControl.class, (Provider) chatActivitySubcomponentImpl.fileUploadControlProvider)
            .put(LinkInlineControl.class, (Provider) linkInlineControlProvider)
            .put(MultiLinkInlineControl.class, (Provider) multiLinkInlineControlProvider)
            .put(GeolocationCustomControl.class, (Provider) geolocationCustomControlProvider)
            .put(GeoMapCustomControl.class, (Provider) GeoMapCustomControl_Factory.create())
            .put(MoreMultipartInlineControl.class, (Provider) moreMultipartInlineControlProvider)
            .put(OutputHtmlInlineControl.class, (Provider) outputHtmlInlineControlProvider)
            .put(OutputHtmlInlineCardControl.class, (Provider) outputHtmlInlineCardControlProvider)
            .put(LoadingIndicatorControl.class, (Provider) LoadingIndicatorControl_Factory.create())
            .put(PictureCarouselInlineControl.class, (Provider) pictureCarouselInlineControlProvider)
            .put(SeparatorControl.class, (Provider) SeparatorControl_Factory.create())
            .put(UnreadDividerControl.class, (Provider) UnreadDividerControl_Factory.create())
            .put(EmptyInlineControl.class, (Provider) EmptyInlineControl_Factory.create())
            .put(WaitingForAgentControl.class, (Provider) waitingForAgentControlProvider)
            .put(TableOutputControl.class, (Provider) TableOutputControl_Factory.create())
            .build();
      }

      private ConversationAdapter conversationAdapter() {
        // Built once per fragment injection from a new control map, a new ImageLoader, the root
        // ThemingManager and resources, and messageSyncMonitor(), which resolves the shared
        // ChatService.
        return new ConversationAdapter(mapOfClassOfAndProviderOfInlineControl(), chatActivitySubcomponentImpl.imageLoader(), (ThemingManager) nowChatComponentImpl.themingManagerProvider.get(), linkLauncher(), nowChatComponentImpl.messageSyncMonitor(), new MarkdownUtils(), nowChatComponentImpl.resources());
      }

      private LinkLauncher linkLauncher() {
        // Each call builds a LinkLauncher over a new UrlUtils and the stored NowChat; the provider
        // path uses linkLauncherProvider instead.
        return new LinkLauncher(chatActivitySubcomponentImpl.urlUtils(), nowChatComponentImpl.nowChat);
      }

      private AnchoredTextInputControl anchoredTextInputControl() {
        return new AnchoredTextInputControl((ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      }

      private AnchoredButtonControl anchoredButtonControl() {
        return new AnchoredButtonControl((ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      }

      /**
       * The view model factory comes from the activity subcomponent, so ChatFragment and
       * ChatActivity create view models from the same provider map. The activity injected is the
       * ChatActivity this subcomponent was created for, and the adapter, controls and image loader
       * are new per injection.
       */
      private ChatFragment injectChatFragment(ChatFragment instance) {
        ChatFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
        ChatFragment_MembersInjector.injectAdapter(instance, conversationAdapter());
        ChatFragment_MembersInjector.injectSuggestionsAdapter(instance, new InlineTopicPickerListAdapter());
        ChatFragment_MembersInjector.injectTextInputControl(instance, anchoredTextInputControl());
        ChatFragment_MembersInjector.injectAnchoredButtonControl(instance, anchoredButtonControl());
        ChatFragment_MembersInjector.injectNewMessagesViewController(instance, new NewMessagesViewController());
        ChatFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
        ChatFragment_MembersInjector.injectChatService(instance, nowChatComponentImpl.chatServiceProvider.get());
        ChatFragment_MembersInjector.injectFragmentActivity(instance, chatActivitySubcomponentImpl.activity);
        ChatFragment_MembersInjector.injectImageLoader(instance, chatActivitySubcomponentImpl.imageLoader());
        return instance;
      }

      /**
       * linkLauncherProvider must be assigned before the message, link and HTML controls that
       * capture it, which the order below keeps.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ChatFragment fragment) {
        this.singleSelectInlineControlProvider = SingleSelectInlineControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        this.multiSelectInlineControlProvider = MultiSelectInlineControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        this.allTopicsButtonControlProvider = AllTopicsButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider);
        this.skipQuestionButtonControlProvider = SkipQuestionButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider);
        this.linkLauncherProvider = LinkLauncher_Factory.create(chatActivitySubcomponentImpl.urlUtilsProvider, nowChatComponentImpl.nowChatProvider);
        this.serverMessageInlineControlProvider = ServerMessageInlineControl_Factory.create(linkLauncherProvider, MarkdownUtils_Factory.create());
        this.clientMessageInlineControlProvider = ClientMessageInlineControl_Factory.create(linkLauncherProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, MarkdownUtils_Factory.create());
        this.promotedTopicsButtonControlProvider = PromotedTopicsButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        this.booleanControlProvider = BooleanControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        // The typing indicator reads only root DAOs, so its state follows the shared session data
        // rather than anything per activity.
        this.typingIndicatorControlProvider = TypingIndicatorControl_Factory.create(nowChatComponentImpl.provideSessionContextDaoProvider, nowChatComponentImpl.provideSessionInfoDaoProvider);
        this.dateTimePickerControlProvider = DateTimePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.dateFormatUtilsProvider);
        this.datePickerControlProvider = DatePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.dateFormatUtilsProvider);
        this.timePickerControlProvider = TimePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.dateFormatUtilsProvider);
        this.imageOutputControlProvider = ImageOutputControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider);
        this.imageResponseControlProvider = ImageResponseControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        this.linkInlineControlProvider = LinkInlineControl_Factory.create(linkLauncherProvider);
        this.multiLinkInlineControlProvider = MultiLinkInlineControl_Factory.create(linkLauncherProvider);
        // Geolocation takes the activity through activityProvider, so it always gets the
        // ChatActivity this subcomponent belongs to.
        this.geolocationCustomControlProvider = GeolocationCustomControl_Factory.create(chatActivitySubcomponentImpl.activityProvider, nowChatComponentImpl.provideSessionContextDaoProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.nowChatProvider, nowChatComponentImpl.themingManagerProvider);
        this.moreMultipartInlineControlProvider = MoreMultipartInlineControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        // The web view and chrome client providers are not cached; the inline and card HTML
        // controls may each get their own pair from them.
        this.outputHtmlWebViewClientProvider = OutputHtmlWebViewClient_Factory.create(linkLauncherProvider, nowChatComponentImpl.providesAssetManagerProvider, nowChatComponentImpl.nowChatProvider);
        this.outputHtmlWebChromeClientProvider = OutputHtmlWebChromeClient_Factory.create(chatActivitySubcomponentImpl.activityProvider, linkLauncherProvider);
        this.outputHtmlInlineControlProvider = OutputHtmlInlineControl_Factory.create(outputHtmlWebViewClientProvider, outputHtmlWebChromeClientProvider, nowChatComponentImpl.baseUrlProvider, chatActivitySubcomponentImpl.urlUtilsProvider);
        this.outputHtmlInlineCardControlProvider = OutputHtmlInlineCardControl_Factory.create(outputHtmlWebViewClientProvider, outputHtmlWebChromeClientProvider, nowChatComponentImpl.baseUrlProvider, chatActivitySubcomponentImpl.urlUtilsProvider);
        // The picture carousel gets the Application through the root applicationProvider,
        // alongside the activity's image loader and interaction handler.
        this.pictureCarouselInlineControlProvider = PictureCarouselInlineControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponentImpl.themingManagerProvider, nowChatComponentImpl.applicationProvider);
        this.waitingForAgentControlProvider = WaitingForAgentControl_Factory.create(nowChatComponentImpl.provideResourcesProvider);
      }

      @Override
      public void inject(ChatFragment fragment) {
        injectChatFragment(fragment);
      }
    }

    /**
     * Dialog subcomponents hold no providers of their own; each injection assembles members from
     * the activity and root graphs.
     */
    private static final class TopicPickerDialogFragmentSubcomponentImpl implements TopicPickerDialogFragmentSubcomponent {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final TopicPickerDialogFragmentSubcomponentImpl topicPickerDialogFragmentSubcomponentImpl = this;

      private TopicPickerDialogFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, TopicPickerDialogFragment fragment) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


      }

      private TopicPickerListAdapter topicPickerListAdapter() {
        // Builds a new adapter per call around the root ThemingManager.
        return new TopicPickerListAdapter((ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      }

      private TopicPickerDialogFragment injectTopicPickerDialogFragment(
          TopicPickerDialogFragment instance) {
        // The dialog's own AndroidInjector is the activity's dispatcher, so anything the dialog
        // injects in turn must have an entry in the activity's 13-entry map.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        TopicPickerDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
        TopicPickerDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
        TopicPickerDialogFragment_MembersInjector.injectTopicListAdapter(instance, topicPickerListAdapter());
        return instance;
      }

      @Override
      public void inject(TopicPickerDialogFragment fragment) {
        injectTopicPickerDialogFragment(fragment);
      }
    }

    /**
     * Injects a new CategoryTopicPickerListAdapter, the shared ThemingManager and a fresh
     * UIInteractionHandler, with the activity's dispatcher as its AndroidInjector.
     */
    private static final class CategoryTopicPickerDialogFragmentSubcomponentImpl implements CategoryTopicPickerDialogFragmentSubcomponent {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final CategoryTopicPickerDialogFragmentSubcomponentImpl categoryTopicPickerDialogFragmentSubcomponentImpl = this;

      private CategoryTopicPickerDialogFragmentSubcomponentImpl(
          NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          CategoryTopicPickerDialogFragment fragment) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


      }

      private CategoryTopicPickerDialogFragment injectCategoryTopicPickerDialogFragment(
          CategoryTopicPickerDialogFragment instance) {
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        CategoryTopicPickerDialogFragment_MembersInjector.injectTopicPickerListAdapter(instance, new CategoryTopicPickerListAdapter());
        CategoryTopicPickerDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
        CategoryTopicPickerDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
        return instance;
      }

      @Override
      public void inject(CategoryTopicPickerDialogFragment fragment) {
        injectCategoryTopicPickerDialogFragment(fragment);
      }
    }

    /**
     * Receives the stored NowChat instance directly, together with a fresh interaction handler and
     * the shared ThemingManager.
     */
    private static final class EndConversationWarningDialogFragmentSubcomponentImpl implements EndConversationWarningDialogFragmentSubcomponent {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final EndConversationWarningDialogFragmentSubcomponentImpl endConversationWarningDialogFragmentSubcomponentImpl = this;

      private EndConversationWarningDialogFragmentSubcomponentImpl(
          NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          EndConversationWarningDialogFragment fragment) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


      }

      private EndConversationWarningDialogFragment injectEndConversationWarningDialogFragment(
          EndConversationWarningDialogFragment instance) {
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        EndConversationWarningDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
        EndConversationWarningDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
        EndConversationWarningDialogFragment_MembersInjector.injectNowChat(instance, nowChatComponentImpl.nowChat);
        return instance;
      }

      @Override
      public void inject(EndConversationWarningDialogFragment fragment) {
        injectEndConversationWarningDialogFragment(fragment);
      }
    }

    /**
     * Receives the activity's dispatcher, the shared ThemingManager and its own
     * UIInteractionHandler built by the helper method.
     */
    private static final class ErrorDialogFragmentSubcomponentImpl implements ErrorDialogFragmentSubcomponent {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final ErrorDialogFragmentSubcomponentImpl errorDialogFragmentSubcomponentImpl = this;

      private ErrorDialogFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, ErrorDialogFragment fragment) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


      }

      private ErrorDialogFragment injectErrorDialogFragment(ErrorDialogFragment instance) {
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        ErrorDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
        ErrorDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
        return instance;
      }

      @Override
      public void inject(ErrorDialogFragment fragment) {
        injectErrorDialogFragment(fragment);
      }
    }

    /**
     * Gets the activity's view model factory and the ChatActivity this subcomponent serves. Its
     * ContactSupportManager is the root DoubleCheck instance, the same one ChatActivity receives.
     */
    private static final class ContactSupportDialogFragmentSubcomponentImpl implements ContactSupportDialogFragmentSubcomponent {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final ContactSupportDialogFragmentSubcomponentImpl contactSupportDialogFragmentSubcomponentImpl = this;

      private ContactSupportDialogFragmentSubcomponentImpl(
          NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          ContactSupportDialogFragment fragment) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


      }

      private ContactSupportDialogFragment injectContactSupportDialogFragment(
          ContactSupportDialogFragment instance) {
        ContactSupportDialogFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
        ContactSupportDialogFragment_MembersInjector.injectFragmentActivity(instance, chatActivitySubcomponentImpl.activity);
        ContactSupportDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
        ContactSupportDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
        ContactSupportDialogFragment_MembersInjector.injectContactSupportManager(instance, nowChatComponentImpl.contactSupportManagerProvider.get());
        return instance;
      }

      @Override
      public void inject(ContactSupportDialogFragment fragment) {
        injectContactSupportDialogFragment(fragment);
      }
    }

    /**
     * Uses a new ImageLoader over the shared Picasso, so previews load through the same cache as
     * the chat list.
     */
    private static final class LargeImagePreviewDialogFragmentSubcomponentImpl implements LargeImagePreviewDialogFragmentSubcomponent {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final LargeImagePreviewDialogFragmentSubcomponentImpl largeImagePreviewDialogFragmentSubcomponentImpl = this;

      private LargeImagePreviewDialogFragmentSubcomponentImpl(
          NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          LargeImagePreviewDialogFragment fragment) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


      }

      private LargeImagePreviewDialogFragment injectLargeImagePreviewDialogFragment(
          LargeImagePreviewDialogFragment instance) {
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        LargeImagePreviewDialogFragment_MembersInjector.injectImageLoader(instance, chatActivitySubcomponentImpl.imageLoader());
        LargeImagePreviewDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
        return instance;
      }

      @Override
      public void inject(LargeImagePreviewDialogFragment fragment) {
        injectLargeImagePreviewDialogFragment(fragment);
      }
    }

    /**
     * inject sets nothing on the fragment. Its entry in the activity map still lets injection of a
     * TimePickerFragment find a factory instead of failing for a missing binding.
     */
    private static final class TimePickerFragmentSubcomponentImpl implements TimePickerFragmentSubcomponent {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final TimePickerFragmentSubcomponentImpl timePickerFragmentSubcomponentImpl = this;

      private TimePickerFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, TimePickerFragment fragment) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


      }

      @Override
      public void inject(TimePickerFragment fragment) {
      }
    }

    /**
     * Like the time picker subcomponent, this exists so DatePickerFragment has a binding in the
     * activity map; its inject leaves the fragment unchanged.
     */
    private static final class DatePickerFragmentSubcomponentImpl implements DatePickerFragmentSubcomponent {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final DatePickerFragmentSubcomponentImpl datePickerFragmentSubcomponentImpl = this;

      private DatePickerFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, DatePickerFragment fragment) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


      }

      @Override
      public void inject(DatePickerFragment fragment) {
      }
    }

    /**
     * Gets the activity's dispatcher and view model factory, through which
     * FileTypeSelectionViewModel is built from fileUploadControlProvider.
     */
    private static final class FileTypeSelectionDialogFragmentSubcomponentImpl implements FileTypeSelectionDialogFragmentSubcomponent {
      private final NowChatComponentImpl nowChatComponentImpl;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final FileTypeSelectionDialogFragmentSubcomponentImpl fileTypeSelectionDialogFragmentSubcomponentImpl = this;

      private FileTypeSelectionDialogFragmentSubcomponentImpl(
          NowChatComponentImpl nowChatComponentImpl,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          FileTypeSelectionDialogFragment fragment) {
        this.nowChatComponentImpl = nowChatComponentImpl;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


      }

      private FileTypeSelectionDialogFragment injectFileTypeSelectionDialogFragment(
          FileTypeSelectionDialogFragment instance) {
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        FileTypeSelectionDialogFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
        return instance;
      }

      @Override
      public void inject(FileTypeSelectionDialogFragment fragment) {
        injectFileTypeSelectionDialogFragment(fragment);
      }
    }
  }

  /**
   * Bound only to the root component. Each injection gives the view a new MarkdownUtils and
   * nothing else.
   */
  private static final class OptionSelectViewSubcomponentImpl implements OptionSelectViewSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final OptionSelectViewSubcomponentImpl optionSelectViewSubcomponentImpl = this;

    private OptionSelectViewSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
        OptionSelectView view) {
      this.nowChatComponentImpl = nowChatComponentImpl;


    }

    private OptionSelectView injectOptionSelectView(OptionSelectView instance) {
      OptionSelectView_MembersInjector.injectMarkdownUtils(instance, new MarkdownUtils());
      return instance;
    }

    @Override
    public void inject(OptionSelectView view) {
      injectOptionSelectView(view);
    }
  }

  /**
   * inject leaves the activity unchanged; the subcomponent lets PermissionsActivity pass through
   * the root dispatcher without a missing-binding failure.
   */
  private static final class PermissionsActivitySubcomponentImpl implements PermissionsActivitySubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final PermissionsActivitySubcomponentImpl permissionsActivitySubcomponentImpl = this;

    private PermissionsActivitySubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
        PermissionsActivity activity) {
      this.nowChatComponentImpl = nowChatComponentImpl;


    }

    @Override
    public void inject(PermissionsActivity activity) {
    }
  }
}
