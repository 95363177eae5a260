/*
 * Binds a media cell into the video layout and shows exactly one of three views. The error view
 * appears when the cell lacks media, a URL or a valid full video URL. The offline view appears in
 * offline mode, and otherwise the video view is loaded with the URL. A launch from the video view
 * is passed, with the cell and URL, to the optional media click listener.
 */
package app.attachments;

import android.view.View;
import android.webkit.URLUtil;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;

import app.core2.OfflineModeManager;
import app.databinding.CellMediaVideoBinding;
import app.theme.ThemeColors2;
import app.util.AccessibilityUtil;

public class VideoCellRenderer extends BaseCellViewHolder<CellMediaVideoBinding, MediaCell> {
    private final CellsAdapter.MediaClickListener listener3;
    private final OfflineModeManager flags;

    VideoCellRenderer(CellMediaVideoBinding videoBind,
                      CellsAdapter.MediaClickListener videoCellListener2,
                      DocumentRepository repository,
                      OfflineModeManager flags,
                      ThemeColors2 tc) {
        super(videoBind, repository, null, tc);
        this.listener3 = videoCellListener2;
        this.flags = flags;
    }

    /**
     * True only when the media and URL both exist and the full video URL passes
     * URLUtil.isValidUrl; for example, null media gives false.
     */
    private boolean hasValidVideoUrl(MediaCell mediaCell) {
        final MediaModel mediaModel = mediaCell.getMedia();
        if (mediaModel != null) {
            final UrlModel url = mediaModel.getUrl();
            return url != null && URLUtil.isValidUrl(url.getFullVideoUrl());
        }
        return false;
    }

    @Override
    protected void bindCell(final MediaCell cell, final CellMediaVideoBinding holder) {
        // Set accessibility hint
        AccessibilityUtil.Helper.setMediaDescription(holder.descriptionView, cell.getMedia());

        // URL validity is checked before offline mode, so a cell without a valid URL shows the
        // error view even while offline.
        if (!hasValidVideoUrl(cell)) {
            holder.videoView.setVisibility(View.GONE);
            holder.offlineView.setVisibility(View.GONE);
            holder.errorState.errorView.setVisibility(View.VISIBLE);
        } else if (flags.isOffline()) {
            holder.videoView.setVisibility(View.GONE);
            holder.errorState.errorView.setVisibility(View.GONE);
            holder.offlineView.setVisibility(View.VISIBLE);
        } else {
            holder.errorState.errorView.setVisibility(View.GONE);
            holder.offlineView.setVisibility(View.GONE);
            holder.videoView.setVisibility(View.VISIBLE);

            final MediaModel mediaModel = cell.getMedia();
            if (mediaModel != null) {
                final UrlModel url = mediaModel.getUrl();
                if (url != null) {
                    holder.videoView.setVideoURL(url);
                    // The listener captures this cell and URL, so a launch reports the cell that
                    // was bound when it was set.
                    holder.videoView.setLaunchListener(() -> notifyLaunch(cell, url));
                }
            }
        }
    }

    /**
     * Does nothing when no listener was supplied to the constructor.
     */
    private void notifyLaunch(MediaCell cell,UrlModel url) {
        if (listener3 != null) listener3.onMediaUrlClick(cell, url);
    }
}
