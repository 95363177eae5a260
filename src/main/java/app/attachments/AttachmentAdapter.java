/*
 * Shows the attachments of one AttachmentCell as rows in a RecyclerView, choosing an image, video
 * or generic file row for each attachment. Edit and remove taps are turned into actions for a
 * CellsAdapter.ActionListener. The cell must be set through setCell before the list is laid out,
 * since item count, view type and binding all index its attachment list by position.
 * onCreateViewHolder inflates one data-bound layout per view type, and onBindViewHolder casts the
 * holder back by the same type, so the two switches must stay in step. Each holder's bind runs the
 * base bind first, which toggles the offline marker, then wires its own views.
 */
package app.attachments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

import app.image2.ImageLoadDelegate;

import app.databinding.AttachmentItemFileBinding;
import app.databinding.AttachmentItemImageBinding;
import app.databinding.AttachmentItemVideoBinding;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AttachmentOptionsFragment.AttachmentOptionsListener {

    /**
     * Kinds of request reported to the listener, alongside the cell's own action object.
     */
    public enum AttachmentAction {
        EDIT_ATTACHMENT,
        DELETE_ATTACHMENT
    }

    /**
     * Only their distinctness matters: getItemViewType returns these codes and both switch
     * statements compare against them.
     */
    private static final int VIEW_TYPE_IMAGE = 7;
    private static final int VIEW_TYPE_FILE = 8;
    private static final int VIEW_TYPE_VIDEO = 11;

    /**
     * Bundle keys filled by the edit and remove handlers; whoever receives onAction reads the
     * payload back under these same strings.
     */
    private static final String EXTRA_ATTACHMENT_FIELD_ID = "ATTACHMENT_FIELD_ID";
    private static final String EXTRA_ATTACHMENT_ID = "ATTACHMENT_ID";
    private static final String EXTRA_ATTACHMENT_NAME = "ATTACHMENT_NAME";
    private static final String EXTRA_FILE_NAME_FIELD_ID = "FILE_NAME_FIELD_ID";
    private static final String EXTRA_ATTACHMENT_EXTENSION = "ATTACHMENT_EXTENSION";

    /**
     * Backs the whole adapter; positions index straight into its getAttachments() list.
     */
    private AttachmentCell cell;

    /**
     * Gets every edit and remove request from all three holder types, and is invoked without a
     * null check.
     */
    private final CellsAdapter.ActionListener listener;

    public AttachmentAdapter(CellsAdapter.ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Same indexing as getItemCount, so a position is valid only for the list that the count was
     * taken from.
     */
    private Attachment getAttachment(int position) {
        //noinspection ConstantConditions
        return getCell().getAttachments().get(position);
    }

    /**
     * Loads an image attachment into imageLoader and opens a full-screen preview on tap; edit and
     * remove visibility is set only once the load reports completion or failure.
     */
    public class ImageViewHolder extends BaseAttachmentViewHolder<AttachmentItemImageBinding, Attachment, AttachmentCell> {

        ImageViewHolder(AttachmentItemImageBinding binding) {
            super(binding);
        }

        /**
         * The bundle is shared with the edit handler of the same bind, so keys put there by an
         * earlier edit tap are still present when remove is sent.
         */
        private void onRemoveClick(Bundle bundle, AttachmentCell cell, Attachment attachment,
                View view) {
            bundle.putString(EXTRA_ATTACHMENT_FIELD_ID, cell.getRemove().getAttachmentIdFieldId());
            bundle.putString(EXTRA_ATTACHMENT_ID, attachment.getId());
            listener.onAction(
                    cell.getRemove().action, AttachmentAction.DELETE_ATTACHMENT, bundle);
        }

        /**
         * Splits the file name at its last dot, so "report.v2.pdf" is sent as name "report.v2"
         * with extension ".pdf", along with the edit field ids and the attachment id.
         */
        private void onEditClick(Bundle bundle, Attachment attachment, AttachmentCell cell, View view) {
            bundle.putString(EXTRA_ATTACHMENT_NAME, stripFileExtension(attachment.getFileName()));
            bundle.putString(EXTRA_FILE_NAME_FIELD_ID, cell.getEdit().getFileNameFieldId());
            bundle.putString(EXTRA_ATTACHMENT_FIELD_ID, cell.getEdit().getAttachmentIdFieldId());
            bundle.putString(EXTRA_ATTACHMENT_ID, attachment.getId());
            bundle.putString(EXTRA_ATTACHMENT_EXTENSION, getFileExtension(attachment.getFileName()));
            listener.onAction(
                    cell.getEdit().action, AttachmentAction.EDIT_ATTACHMENT, bundle);
        }

        /**
         * Starts the preview only for a non-empty download URL; the URL object itself is
         * dereferenced unchecked.
         */
        private void openPreview(Attachment attachment, View view) {
            UrlModel downloadUrl = attachment.getDownloadUrl();
            if (!downloadUrl.isEmpty()) {
                PreviewMediaActivity.startWithUrl(view.getContext(), downloadUrl, PreviewMediaActivity.MediaType.IMAGE);
            }
        }

        /**
         * For an encrypted attachment the error view is hidden, the loading view is left showing
         * and both buttons are hidden whatever the permissions say.
         */
        private void showEncryptedError() {
            binding.errorView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
            updateButtons(false, false);

        }

        /**
         * The error view replaces the loading view; buttons still follow the computed permissions,
         * so a failed image can be removed or edited.
         */
        private void showLoadError(boolean showEdit, boolean showRemove) {
            binding.errorView.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);
            updateButtons(showEdit, showRemove);
        }

        private void showLoadComplete(boolean showEdit, boolean showRemove) {
            binding.errorView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            updateButtons(showEdit, showRemove);
        }

        /**
         * GONE rather than INVISIBLE, so hidden buttons take no room in the row.
         */
        private void updateButtons(boolean showEdit, boolean showRemove) {
            binding.actions.editButton.setVisibility(showEdit ? View.VISIBLE : View.GONE);
            binding.actions.removeButton.setVisibility(showRemove ? View.VISIBLE : View.GONE);
        }

        @Override
        public void bind(Attachment item, AttachmentCell cell) {
            super.bind(item, cell);
            binding.setAttachment(item);
            binding.setCell(cell);
            Bundle bundle = new Bundle();

            // Placeholder and error use the same icon, so a failed load looks like an empty slot.
            binding.imageLoader.setPlaceholder(R.drawable.ic_no_attachment);
            binding.imageLoader.setErrorDrawable(R.drawable.ic_no_attachment);
            binding.imageLoader.setTransformation(ImageLoadDelegate.Transformation.CENTER_CROP);
            binding.imageLoader.setScaleType(ImageView.ScaleType.CENTER);
            // A new loader is created on every bind and fetches the thumbnail from the
            // attachment's download URL into imageLoader.
            VideoThumbnailLoader videoThumbnailLoader = new VideoThumbnailLoader();
            videoThumbnailLoader.loadThumbnail(binding.imageLoader, item.getDownloadUrl());
            // The lambdas capture this bind's item, cell and bundle; rebinding replaces them, so a
            // recycled holder acts on its current attachment.
            binding.actions.removeButton.setOnClickListener(
                    view -> onRemoveClick(bundle, cell, item, view));
            binding.actions.editButton.setOnClickListener(
                    view -> onEditClick(bundle, item, cell, view));
            binding.imageLoader.setOnClickListener(view -> openPreview(item, view));

            // Needs all three: the item's permission, an action on the cell, and no encryption;
            // for example allowEdit true on an encrypted item gives false. These are computed once
            // here so both load callbacks use this bind's values.
            boolean editable = item.isAllowEdit() && cell.getEdit().action != null && !item.isEncrypted();
            boolean removable = item.isAllowRemove() && cell.getRemove().action != null && !item.isEncrypted();
            binding.imageLoader.setLoadListener(new ImageLoadDelegate.LoadListener() {
                @Override
                public void onError(Exception e) {
                    // Only EncryptedAttachmentException leads to the encrypted state; any other
                    // failure shows the ordinary error view.
                    if (e instanceof EncryptedAttachmentException) {
                        showEncryptedError();
                    } else {
                        showLoadError(editable, removable);
                    }
                }

                @Override
                public void onComplete() {
                    showLoadComplete(editable, removable);
                }
            });
        }
    }

    /**
     * Renders a non-image, non-video attachment through DownloadFileView; its buttons are toggled
     * here only when the file view reports encryption.
     */
    public class FileViewHolder extends BaseAttachmentViewHolder<AttachmentItemFileBinding, Attachment, AttachmentCell> {

        FileViewHolder(AttachmentItemFileBinding binding) {
            super(binding);
        }

        private void onRemoveClick(Bundle bundle, AttachmentCell cell, Attachment attachment,
                View view) {
            bundle.putString(EXTRA_ATTACHMENT_FIELD_ID, cell.getRemove().getAttachmentIdFieldId());
            bundle.putString(EXTRA_ATTACHMENT_ID, attachment.getId());
            listener.onAction(
                    cell.getRemove().action, AttachmentAction.DELETE_ATTACHMENT, bundle);
        }

        private void onEditClick(Bundle bundle, Attachment attachment, AttachmentCell cell, View view) {
            bundle.putString(EXTRA_ATTACHMENT_NAME, stripFileExtension(attachment.getFileName()));
            bundle.putString(EXTRA_FILE_NAME_FIELD_ID, cell.getEdit().getFileNameFieldId());
            bundle.putString(EXTRA_ATTACHMENT_FIELD_ID, cell.getEdit().getAttachmentIdFieldId());
            bundle.putString(EXTRA_ATTACHMENT_ID, attachment.getId());
            bundle.putString(EXTRA_ATTACHMENT_EXTENSION, getFileExtension(attachment.getFileName()));
            listener.onAction(
                    cell.getEdit().action, AttachmentAction.EDIT_ATTACHMENT, bundle);
        }

        /**
         * Sets the flag on the attachment model itself, so the same object reads as encrypted on
         * later binds, and hides both buttons.
         */
        private void markEncrypted(Attachment attachment) {
            attachment.setEncrypted(true);
            binding.actions.editButton.setVisibility(View.GONE);
            binding.actions.removeButton.setVisibility(View.GONE);
        }

        @Override
        public void bind(Attachment item, AttachmentCell cell) {
            super.bind(item, cell);
            // Registered before bindFile so that the listener is already in place for any report
            // the file view makes for this item.
            binding.fileView.setOnEncryptedFileListener(new DownloadFileView.EncryptedFileListener() {
                @Override
                public void onEncryptedFile(Exception e) {
                    // Other exception types are ignored and leave the buttons as they are.
                    if (e instanceof EncryptedAttachmentException) {
                        markEncrypted(item);
                    }
                }
            });
            binding.setAttachment(item);
            binding.setCell(cell);
            Bundle bundle = new Bundle();
            binding.actions.removeButton.setOnClickListener(
                    view -> onRemoveClick(bundle, cell, item, view));
            binding.actions.editButton.setOnClickListener(
                    view -> onEditClick(bundle, item, cell, view));
            binding.fileView.bindFile(item.getDownloadUrl(), item.getFileName(), item.getFileSize(), item.getContentType());
        }
    }

    /**
     * Same edit and remove wiring as the file row, but the file view is bound as video, with the
     * size and type passed before the name.
     */
    public class VideoViewHolder extends BaseAttachmentViewHolder<AttachmentItemVideoBinding, Attachment, AttachmentCell> {

        VideoViewHolder(AttachmentItemVideoBinding binding) {
            super(binding);
        }

        private void onRemoveClick(Bundle bundle, AttachmentCell cell, Attachment attachment,
                View view) {
            bundle.putString(EXTRA_ATTACHMENT_FIELD_ID, cell.getRemove().getAttachmentIdFieldId());
            bundle.putString(EXTRA_ATTACHMENT_ID, attachment.getId());
            listener.onAction(
                    cell.getRemove().action, AttachmentAction.DELETE_ATTACHMENT, bundle);
        }

        private void onEditClick(Bundle bundle, Attachment attachment, AttachmentCell cell, View view) {
            bundle.putString(EXTRA_ATTACHMENT_NAME, stripFileExtension(attachment.getFileName()));
            bundle.putString(EXTRA_FILE_NAME_FIELD_ID, cell.getEdit().getFileNameFieldId());
            bundle.putString(EXTRA_ATTACHMENT_FIELD_ID, cell.getEdit().getAttachmentIdFieldId());
            bundle.putString(EXTRA_ATTACHMENT_ID, attachment.getId());
            bundle.putString(EXTRA_ATTACHMENT_EXTENSION, getFileExtension(attachment.getFileName()));
            listener.onAction(
                    cell.getEdit().action, AttachmentAction.EDIT_ATTACHMENT, bundle);
        }

        @Override
        public void bind(Attachment item, AttachmentCell cell) {
            super.bind(item, cell);
            binding.setAttachment(item);
            binding.setCell(cell);
            binding.fileView.bindVideo(item.getDownloadUrl(), item.getFileSize(), item.getContentType(), item.getFileName());
            Bundle bundle = new Bundle();
            binding.actions.removeButton.setOnClickListener(
                    view -> onRemoveClick(bundle, cell, item, view));
            binding.actions.editButton.setOnClickListener(
                    view -> onEditClick(bundle, item, cell, view));
        }
    }

    /**
     * Common base for the three rows: it holds the typed binding and looks up the offline-marker
     * views by id.
     */
    public abstract static class BaseAttachmentViewHolder<B extends ViewDataBinding, C extends Attachment, D extends AttachmentCell> extends RecyclerView.ViewHolder {
        protected final B binding;
        private final CornerOfflineCloudView cornerOfflineView;
        private final View offlineContainer;

        BaseAttachmentViewHolder(B bind) {
            super(bind.getRoot());
            binding = bind;
            // These ids may be absent from a layout, in which case findViewById gives null and
            // setOfflineVisible does nothing.
            cornerOfflineView = bind.getRoot().findViewById(R.id.cornerOfflineCloud);
            offlineContainer = bind.getRoot().findViewById(R.id.offlineOutlineContainer);
        }

        /**
         * Subclasses call this first, so the offline state is set before their own wiring.
         */
        public void bind(C item, D cell) {
            setOfflineVisible(cell.isModifiedOffline());

        }

        /**
         * Acts only when both views were found. When the state is off, the background is cleared
         * rather than left alone, so a recycled row does not keep another cell's offline styling.
         */
        void setOfflineVisible(boolean isOfflineMode) {
            if (cornerOfflineView != null && offlineContainer != null) {
                cornerOfflineView.setVisibility(isOfflineMode ? View.VISIBLE : View.GONE);
                if (isOfflineMode) {
                    offlineContainer.setBackgroundResource(R.drawable.shape_offline_cell_background);
                } else {
                    offlineContainer.setBackground(null);
                }
            }
        }
    }

    /**
     * Keeps the last dot: "a.b.pdf" gives ".pdf". With no dot, lastIndexOf returns -1,
     * substring(-1) throws and the result is ""; a null name also gives "".
     */
    private String getFileExtension(String fileName) {
            try {
                return fileName.substring(fileName.lastIndexOf("."));
            } catch (StringIndexOutOfBoundsException | NullPointerException e) {
                return "";
            }
    }

    /**
     * "photo.jpg" gives "photo" and ".gitignore" gives "". With no dot, substring(0, -1) throws
     * and the name comes back unchanged; null comes back as null.
     */
    private String stripFileExtension(String fileName) {
            try {
                return fileName.substring(0, fileName.lastIndexOf("."));
            } catch (StringIndexOutOfBoundsException | NullPointerException e) {
                return fileName;
            }
    }

    public AttachmentCell getCell() {
        return cell;
    }

    @Override
    public int getItemCount() {
        //noinspection ConstantConditions
        return getCell().getAttachments().size();
    }

    /**
     * Image is tested before video, so an attachment flagged as both becomes an image row;
     * anything flagged as neither is a file row.
     */
    @Override
    public int getItemViewType(int position) {
        if (getAttachment(position).isImage()) {
            return VIEW_TYPE_IMAGE;
        } else if (getAttachment(position).isVideo()) {
            return VIEW_TYPE_VIDEO;
        } else {
            return VIEW_TYPE_FILE;
        }
    }

    /**
     * Only swaps the reference; it does not notify the adapter of the change.
     */
    public void setCell(AttachmentCell cell) {
        this.cell = cell;
    }

    /**
     * The type is recomputed for the position, which matches the type RecyclerView used to create
     * this holder, so each cast lands on the right class.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_IMAGE:
                ((AttachmentAdapter.ImageViewHolder) holder).bind(getAttachment(position), getCell());
                break;
            case VIEW_TYPE_FILE:
                ((AttachmentAdapter.FileViewHolder) holder).bind(
                        getAttachment(position), getCell());
                break;
            case VIEW_TYPE_VIDEO:
                ((AttachmentAdapter.VideoViewHolder) holder).bind(getAttachment(position), getCell());
                break;
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; any other
     * view type throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_IMAGE:
                return new AttachmentAdapter.ImageViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attachment_item_image, parent, false));
            case VIEW_TYPE_FILE:
                return new AttachmentAdapter.FileViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attachment_item_file, parent, false));
            case VIEW_TYPE_VIDEO:
                return new AttachmentAdapter.VideoViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attachment_item_video, parent, false));
        }
        throw new IllegalArgumentException("Unsupported view type");
    }

    /**
     * Required by AttachmentOptionsListener; no option is handled here.
     */
    @Override
    public void onOptionSelected(int option) {

    }
}
