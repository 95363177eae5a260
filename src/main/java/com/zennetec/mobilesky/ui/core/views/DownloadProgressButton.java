package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import databinding.DownloadProgressBinding;

import com.zennetec.requestor.mam.intune.R;

/**
 * Class for displaying either a button (idle state) or a progress bar (loading state).
 *
 * The theory here is that the caller needs to do some work to determine the loading
 * or idle state and call the correct setter.
 */
public class DownloadProgressButton extends FrameLayout {

	private DownloadProgressState state;
	private ClickListener clickListener;
	private boolean loading;

	public DownloadProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attaching to this FrameLayout makes the inflated layout its child.
		DownloadProgressBinding binding = DataBindingUtil.inflate(inflater, R.layout.download_progress, this, true);
		this.state = new DownloadProgressState();
		// The view starts idle: idle is visible and loading and progress are gone. This matches
		// loading's default of false.
		this.state.updateVisibility(false);
		binding.setState(this.state);
		this.setOnClickListener(this::handleClick);
	}

	/**
	 * Allows the parent to respond to user clicks.
	 */
	private void handleClick(View view) {
		ClickListener listener = this.clickListener;
		if (listener != null) {
			// While loading, a click fires onPrimaryAction; while idle, it fires
			// onSecondaryAction. With no listener, clicks are ignored.
			if (this.loading) {
				listener.onPrimaryAction();
			} else {
				listener.onSecondaryAction();
			}
		}
	}

	/**
	 * Sets the listener notified on clicks.
	 */
	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Shown when the view is in the idle state.
	 */
	public void setIdleDrawable(Drawable idleDrawable) {
		this.state.idleDrawable.set(idleDrawable);
	}

	/**
	 * State of the progress bar
	 */
	public void setIndeterminate(boolean indeterminate) {
		this.state.indeterminate.set(indeterminate);
	}

	/**
	 * Show or hide content based on state.
	 */
	public void setIsLoading(boolean isLoading) {
		// Only this setter changes loading, so the click routing and the visibilities stay in
		// step.
		this.loading = isLoading;
		state.updateVisibility(isLoading);
	}

	/**
	 * Shown when the view is in the loading state.
	 */
	public void setLoadingDrawable(Drawable loadingDrawable) {
		this.state.loadingDrawable.set(loadingDrawable);
	}

	/**
	 * Value of the progress bar.
	 */
	public void setProgress(int progress) {
		// The value is not clamped and goes to the binding as given.
		this.state.progress.set(progress);
	}

	/**
	 * Callback so the parent view can respond to clicks.
	 */
	public interface ClickListener {
		void onPrimaryAction();

		void onSecondaryAction();
	}

	/**
	 * Observables for data binding.
	 */
	public static class DownloadProgressState {
		/**
		 * These are read by the download_progress layout through data binding. They are final so
		 * the binding keeps observing the same objects.
		 */
		public final ObservableInt          progress;
		public final ObservableInt          loadingVisibility;
		public final ObservableInt          idleVisibility;
		public final ObservableInt          progressVisibility;
		public final ObservableField<Drawable> idleDrawable;
		public final ObservableField<Drawable> loadingDrawable;
		public final ObservableBoolean      indeterminate;

		public DownloadProgressState() {
			this.progress = new ObservableInt();
			this.loadingVisibility = new ObservableInt();
			this.idleVisibility = new ObservableInt();
			this.progressVisibility = new ObservableInt();
			this.idleDrawable = new ObservableField<>();
			this.loadingDrawable = new ObservableField<>();
			this.indeterminate = new ObservableBoolean();
		}

		/**
		 * progressVisibility always matches loadingVisibility.
		 */
		void updateVisibility(boolean isLoading) {
			idleVisibility.set(isLoading ? View.GONE : View.VISIBLE);
			loadingVisibility.set(isLoading ? View.VISIBLE : View.GONE);
			progressVisibility.set(isLoading ? View.VISIBLE : View.GONE);
		}
	}
}
