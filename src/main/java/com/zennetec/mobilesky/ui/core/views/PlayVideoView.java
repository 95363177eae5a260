/*
 * A tappable layout that, when clicked, resolves a stored URL model through an injected link
 * handler off the main thread, then launches the result on the main thread. The URL comes from
 * setVideoURL. Dependencies are injected from the app component before the layout is inflated.
 * Pending work is cancelled when the view leaves the window.
 */
package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import databinding.PlayVideoBinding;
import app.deeplink.LinkResultMapper;
import com.zennetec.mobilesky.utils.ContextUtils;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.UrlModel;

import errors.ErrorConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A clickable view that launches the video at the given URL.
 */
public class PlayVideoView extends ConstraintLayout {

    private UrlModel videoUrl;
    private LaunchListener launchListener;
    private final CompositeDisposable disposables = new CompositeDisposable();

    // Constructor
    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        // The cast requires the activity's application to be a SkyNowApp.
        SkyNowApp app = (SkyNowApp) ContextUtils.findActivity(context).getApplication();
        app.getAppComponent().inject(this);

        LayoutInflater inflater = LayoutInflater.from(context);
        PlayVideoBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_play_video, this, true);

        binding.getRoot().setOnClickListener(this::onViewClicked);
    }

    // Methods
    private void loadVideo() {
        Context context = this.getContext();

        UrlLinkHandler handler = this.videoService;
        // videoUrl is passed as set by setVideoURL. On success playVideo runs; errors go to
        // ErrorConsumer.accept.
        disposables.add(handler.openUrlModel(context, this.videoUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultData -> this.playVideo(context, resultData), ErrorConsumer::accept));

        // The launch listener fires as soon as the request is subscribed, before the link has
        // resolved or the video has started.
        LaunchListener listener = this.launchListener;
        if (listener != null) {
            listener.onLaunch();
        }
    }

    private void playVideo(Context context, UrlLinkHandler.LinkHandlingResult resultData) throws Exception {
        // videoUrl is read when the result arrives, so a setVideoURL call made in between changes
        // which full URL is launched.
        this.videoLauncher.launchActivity(resultData, context, this.videoUrl.getFullVideoUrl());
    }

    private void onViewClicked(View e) {
        this.loadVideo();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing drops pending subscriptions, so no playVideo call reaches a detached view.
        // Unlike dispose, clear leaves the container usable if the view is attached again.
        disposables.clear();
        super.onDetachedFromWindow();
    }

    // Setters
    public void setLaunchListener(LaunchListener listener) {
        this.launchListener = listener;
    }

    public void setVideoURL(UrlModel videoUrl) {
        this.videoUrl = videoUrl;
    }

    // Listener
    public interface LaunchListener {
        void onLaunch();
    }

    //Injects
    LinkResultMapper videoLauncher;

    UrlLinkHandler videoService;
}
