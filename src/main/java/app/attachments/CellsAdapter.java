/*
 * Shows a cells template in a RecyclerView. updateCells diffs the template's visible cells against
 * the current list, recomputes each cell's fulfilled flag, and dispatches the changes. An optional
 * header takes position 0 and shifts every cell down by one, so getItemCount, getItemViewType and
 * getCellAt all account for it. getItemViewType picks a layout for each cell. onCreateViewHolder
 * builds the matching holder with the listeners and services held at that moment. onBindViewHolder
 * casts the holder back using the same view type. Listeners, lifecycle owner and properties
 * provider come through setters and are only read when holders are created, so they must be set
 * before the list first lays out.
 */
package app.attachments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.sgv.SGVContainer;
import app.sgv.SgvViewFactory;

import app.activitystream.ClickableSpanBuilder;

import app.databinding.CellBooleanBinding;
import app.databinding.CellAttachmentBinding;
import app.databinding.CellChecklistBinding;
import app.databinding.CellImageBinding;
import app.databinding.CellLocationBinding;
import app.databinding.CellMediaHtmlBinding;
import app.databinding.CellMediaImageBinding;
import app.databinding.CellMediaPdfBinding;
import app.databinding.CellMediaVideoBinding;
import app.databinding.CellRatingBinding;
import app.databinding.CellTextBinding;
import app.databinding.CellWorkflowBinding;
import databinding.OfflineIndicatorContainerBinding;

import app.deeplink.DeepLinkResolver;
import app.deeplink.LinkResultMapper;

import app.offline3.HtmlOfflineRewriter;
import app.offline3.OfflineRepository;

import app.storage.FileStore;

import app.core2.OfflineModeManager;

import torvivex.domain.WebViewClientNetworkTokenHandler;

import app.destination.PdfPageRenderer;

import app.scroll.UrlRequester;

import app.theme.ThemeColors2;

import app.ui.diff.ItemDiffCallback;

import app.util.CollectionUtils;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.cells.MediaHtmlWebViewClient;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.Header;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.general.Link;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;
import com.zennetec.sdk.rest.models.sgv.cells.BooleanCell;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;
import com.zennetec.sdk.rest.models.sgv.cells.ImageCell;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.PdfMediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.RatingCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;
import com.zennetec.sdk.rest.models.sgv.cells.WorkflowCell;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Provider;

public class CellsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each id must have a case in both onCreateViewHolder and onBindViewHolder; otherwise creation
     * throws and binding silently does nothing.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_TEXT = 2;
    private static final int VIEW_TYPE_IMAGE = 3;
    private static final int VIEW_TYPE_LOCATION = 4;
    private static final int VIEW_TYPE_BOOLEAN = 5;
    private static final int VIEW_TYPE_ATTACHMENT = 6;
    private static final int VIEW_TYPE_MEDIA_FILE = 9;
    private static final int VIEW_TYPE_MEDIA_URL = 10;
    private static final int VIEW_TYPE_MEDIA_VIDEO = 11;
    private static final int VIEW_TYPE_MEDIA_IMAGE = 12;
    private static final int VIEW_TYPE_WORKFLOW = 13;
    private static final int VIEW_TYPE_CHECKLIST = 14;
    private static final int VIEW_TYPE_RATING = 15;

    /**
     * The adapter's own list, replaced in place by updateCells; positions after the header index
     * into it.
     */
    private final List<Cell> cells = new ArrayList<>();
    private final DocumentRepository documentRepository;
    /**
     * Passed to every holder as its theme colors.
     */
    private final ThemeColors2 clickHandler;
    private final IntentFactory intentFactory;
    private final UrlLinkHandler linkResolver;
    private final FileStore fileStore;
    private final Resources resources;
    private final String serverUrl;
    private final String sessionId;

    private final UserModel user;
    private final ViewGroup parentView;
    /**
     * Not final: it is set after construction and handed to PDF holders when they are created.
     */
    private UrlRequester menuHandler;
    private final DestinationStack appFeatures;
    private final PdfPageRenderer inlineMediaResolver;
    private final OfflineModeManager featureFlags;
    private final HtmlOfflineRewriter sessionInfo;
    private final LinkResultMapper sgvTracker;
    private final DeepLinkResolver mediaLoader;
    private final View anchorView;
    private final OfflineRepository webClientFactory;
    private final WebViewClientNetworkTokenHandler mediaCache;
    private final ClickableSpanBuilder reportNavigator;
    private ChecklistListener checklistListener;

    /**
     * When non-null it takes position 0, and every cell position is offset by one.
     */
    private Header header;
    private CellListener cellListener;
    private ActionListener actionListener;
    private MediaListener mediaListener;
    private RatingListener ratingListener;
    private MediaClickListener mediaClickListener;
    private LifecycleOwner lifecycleOwner;
    private Provider<DurationLabels> propertiesProvider;

    public interface MediaClickListener {
        void onMediaUrlClick(MediaCell cell, UrlModel mediaUrl);
    }

    public interface ChecklistListener {
        void onChecklistItemChanged(ChecklistCell cell, String itemId, boolean checked, boolean isMandatory);
    }

    public interface MediaListener {
        void onMediaClick(MediaModel media);
    }

    public interface RatingListener {
        void onRatingSelected(RatingCell cell, int selectedRating);
    }

    public interface ActionListener {
        void onAction(ActionModel action, AttachmentAdapter.AttachmentAction source, Bundle extras);
    }

    /**
     * Only stores its collaborators; no views are created until RecyclerView asks for holders.
     */
    CellsAdapter(OfflineModeManager featureFlags, DocumentRepository documentRepository,
                 ThemeColors2 clickHandler, IntentFactory intentFactory,
                 UrlLinkHandler linkResolver, FileStore fileStore, Resources resources,
                 String serverUrl, View anchorView, ViewGroup parentView,
                 HtmlOfflineRewriter sessionInfo, String sessionId,
                 OfflineRepository webClientFactory,
                 DeepLinkResolver mediaLoader,
                 UserModel user, LinkResultMapper sgvTracker,
                 ClickableSpanBuilder reportNavigator, DestinationStack appFeatures,
                 WebViewClientNetworkTokenHandler mediaCache,
                 PdfPageRenderer inlineMediaResolver) {
        super();
        this.featureFlags = featureFlags;
        this.documentRepository = documentRepository;
        this.clickHandler = clickHandler;
        this.intentFactory = intentFactory;
        this.linkResolver = linkResolver;
        this.fileStore = fileStore;
        this.resources = resources;
        this.serverUrl = serverUrl;
        this.anchorView = anchorView;
        this.parentView = parentView;
        this.sessionInfo = sessionInfo;
        this.sessionId = sessionId;
        this.webClientFactory = webClientFactory;
        this.mediaLoader = mediaLoader;
        this.user = user;
        this.sgvTracker = sgvTracker;
        this.reportNavigator = reportNavigator;
        this.appFeatures = appFeatures;
        this.mediaCache = mediaCache;
        this.inlineMediaResolver = inlineMediaResolver;
    }

    /**
     * Converts an adapter position to a cell index. With a header, position 3 reads cells.get(2);
     * without one, it reads cells.get(3). Position 0 with a header must be handled before calling
     * this, or index -1 is requested.
     */
    private Cell getCellAt(int position) {
        return cells.get(position - (header == null ? 0 : 1));
    }

    /**
     * A MediaCell with no media, or with a media type not listed, falls back to the text layout.
     */
    private int getMediaViewType(MediaCell cell) {
        MediaModel media = cell.getMedia();
        if (media != null) {
            switch (media.getType()) {
                case IMAGE:
                    return VIEW_TYPE_MEDIA_IMAGE;
                case HTML:
                    return VIEW_TYPE_MEDIA_URL;
                case VIDEO:
                    return VIEW_TYPE_MEDIA_VIDEO;
                case FILE:
                    return VIEW_TYPE_MEDIA_FILE;
            }
        }
        return VIEW_TYPE_TEXT;
    }

    /**
     * Derives each cell's fulfilled flag from its content and from what the repository has
     * recorded. Cell types not listed keep whatever flag they already carry.
     */
    private void updateFulfilledState() {
        if (cells == null) {
            return;
        }

        for (Cell cell : cells) {
            switch (cell.getType()) {
                case ATTACHMENT:
                    // The type tag and the Java class are checked separately, so a cell whose
                    // class does not match its tag is skipped instead of failing the cast.
                    if (cell instanceof AttachmentCell) {
                        AttachmentCell attachmentCell = (AttachmentCell) cell;
                        List<Attachment> attachments = attachmentCell.attachments;
                        attachmentCell.setFulfilled(attachments != null && !attachments.isEmpty());
                    }
                    break;
                case TEXT:
                    if (cell instanceof TextCell) {
                        TextCell textCell = (TextCell) cell;
                        ActionModel action = cell.getAction();
                        if (action instanceof LinkActionModel) {
                            Link link = ((LinkActionModel) action).getLink();
                            // A link URL already known to the repository counts as one click. The
                            // count is only raised here and never lowered, so a click recorded on
                            // the cell earlier also keeps it fulfilled.
                            if (link != null && link.getUrl() != null && documentRepository.hasUrlModel(link.getUrl())) {
                                textCell.setClickCount(1);
                            }
                            // Only text cells whose action is a link are evaluated; other text
                            // cells keep their existing flag.
                            textCell.setFulfilled(textCell.getClickCount() > 0);
                        }
                    }
                    break;
                case MEDIA:
                case MEDIA_PDF:
                    if (cell instanceof MediaCell) {
                        MediaCell mediaCell = (MediaCell) cell;
                        MediaModel media = mediaCell.getMedia();
                        // A video is fulfilled once it has been played. A URL the repository
                        // already holds counts as one play, in the same way links count as clicks
                        // above.
                        if (media != null && media.getType() == MediaModel.Type.VIDEO) {
                            UrlModel url = media.getUrl();
                            if (url != null && documentRepository.hasUrlModel(url)) {
                                mediaCell.setPlayCount(1);
                            }
                            mediaCell.setFulfilled(mediaCell.getPlayCount() > 0);
                        } else {
                            mediaCell.setFulfilled(true); // Other media types are auto-fulfilled
                        }
                    }
                    break;
                case CHECKLIST:
                    if (cell instanceof ChecklistCell) {
                        ChecklistCell checklistCell = (ChecklistCell) cell;
                        List<ChecklistCell.Item> items = ((ChecklistCell) cell).getItems();
                        // An empty checklist counts as fulfilled; otherwise every item must be
                        // checked, so items [checked, unchecked] give false.
                        checklistCell.setFulfilled(items.size() == 0 || CollectionUtils.allMatch(items, ChecklistCell.Item::isChecked));
                    }
                    break;
            }
        }
    }


    /**
     * Like the other setters here, the value is only read in onCreateViewHolder, so holders
     * created before the call keep the previous listener.
     */
    void setCellListener(CellListener listener) {
        this.cellListener = listener;
    }

    void setChecklistListener(ChecklistListener listener) {
        this.checklistListener = listener;
    }

    void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    void setMenuHandler(final UrlRequester menuHandler) {
        this.menuHandler = menuHandler;
    }

    @Override
    public int getItemCount() {
        // Example: three cells plus a header give four items.
        return cells.size() + (header == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        ActionModel cellAction;
        // The header check comes first so that getCellAt is never asked for position 0 while a
        // header is present.
        if (position == 0 && header != null) {
            return VIEW_TYPE_HEADER;
        }

        Cell cell = getCellAt(position);

        // A location action with coordinates takes precedence over the cell's own type. Even an
        // image cell with such an action gets the location layout; without coordinates the type
        // decides.
        cellAction = cell.getAction();
        if (cellAction instanceof LocationActionModel) {
            Location location = ((LocationActionModel) cellAction).getLocation();
            if (location != null && location.getCoordinates() != null) {
                return VIEW_TYPE_LOCATION;
            }
        }

        switch (cell.getType()) {
            case IMAGE:
                return VIEW_TYPE_IMAGE;
            case BOOLEAN:
                return VIEW_TYPE_BOOLEAN;
            case ATTACHMENT:
                return VIEW_TYPE_ATTACHMENT;
            case MEDIA:
                // Media cells are cast without a check, so every cell tagged MEDIA must be a
                // MediaCell.
                return getMediaViewType((MediaCell) cell);
            case MEDIA_PDF:
                // PDF media always uses the file layout, whatever its media type.
                return VIEW_TYPE_MEDIA_FILE;
            case WORKFLOW:
                return VIEW_TYPE_WORKFLOW;
            case CHECKLIST:
                return VIEW_TYPE_CHECKLIST;
            case SPANNABLE_RATING:
            case SELECT_RATING:
                return VIEW_TYPE_RATING;
            default:
                return VIEW_TYPE_TEXT;
        }
    }

    void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    void setRatingListener(RatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    void setPropertiesProvider(Provider<DurationLabels> propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    /**
     * A null template empties the list. The diff is calculated before the list is replaced,
     * because the callback receives the live cells list; after clear and addAll it would compare
     * the new list with itself.
     */
    public void updateCells(CellsTemplateModel cellsTemplate) {
        final List<Cell> cellsTemp = cellsTemplate != null ? cellsTemplate.getVisibleCells() : new ArrayList<>();

        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(cells, cellsTemp));
        cells.clear();
        cells.addAll(cellsTemp);
        // Runs before dispatch, so holders rebound by the dispatched changes already see the new
        // fulfilled flags.
        updateFulfilledState();
        diffResult.dispatchUpdatesTo(this);
    }

    void setMediaClickListener(MediaClickListener mediaClickListener) {
        this.mediaClickListener = mediaClickListener;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position, so the holder cast below relies on the
        // cell at that position still mapping to the type the holder was created for.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                ((HeaderAdapter) holder).bindHeader(header);
                return;
            case VIEW_TYPE_TEXT:
                ((TextCellAdapter) holder).bind(getCellAt(position));
                return;
            case VIEW_TYPE_IMAGE:
                ((ImageCellAdapter) holder).bind((ImageCell) getCellAt(position));
                return;
            case VIEW_TYPE_LOCATION:
                ((LocationCellBinder) holder).bind(getCellAt(position));
                return;
            case VIEW_TYPE_BOOLEAN:
                ((BooleanCellBinder) holder).bind((BooleanCell) getCellAt(position));
                return;
            case VIEW_TYPE_ATTACHMENT:
                ((AttachmentCellBinder) holder).bind((AttachmentCell) getCellAt(position));
                return;
            case VIEW_TYPE_MEDIA_FILE:
                ((PdfCellRenderer) holder).bind((PdfMediaCell) getCellAt(position));
                return;
            case VIEW_TYPE_MEDIA_URL:
                MediaCellBinder mediaCellAdapter = (MediaCellBinder) holder;
                MediaCell mediaCell = (MediaCell) getCellAt(position);
                // Offline, the HTML is rewritten through sessionInfo with the server URL before
                // binding, on every bind of this cell.
                if (featureFlags.isOffline()) {
                    mediaCell.rewriteHtml(sessionInfo, serverUrl, resources);
                }
                mediaCellAdapter.bind(mediaCell);
                return;
            case VIEW_TYPE_MEDIA_IMAGE:
                ((MediaCellViewHolder) holder).bind((MediaCell) getCellAt(position));
                return;
            case VIEW_TYPE_MEDIA_VIDEO:
                ((VideoCellRenderer) holder).bind((MediaCell) getCellAt(position));
                return;
            case VIEW_TYPE_WORKFLOW:
                // A holder created while offline is a text holder, so it is bound as text,
                // whatever the current mode.
                if (holder instanceof TextCellAdapter) {
                    ((TextCellAdapter) holder).bind(getCellAt(position));
                } else {
                    ((WorkflowCellAdapter) holder).bind((WorkflowCell) getCellAt(position));
                }
                return;
            case VIEW_TYPE_CHECKLIST:
                ((ChecklistCellAdapter) holder).bind((ChecklistCell) getCellAt(position));
                return;
            case VIEW_TYPE_RATING:
                ((ParameterCustomMapViewModel) holder).bind((RatingCell) getCellAt(position));
                return;
            default:
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are inflated with the parent's context, so themed attributes resolve against the
        // list's own view.
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                OfflineIndicatorContainerBinding layoutHeaderBinding = (OfflineIndicatorContainerBinding) DataBindingUtil.inflate(
                        inflater, R.layout.offline_indicator_container, parent, false);

                // Builds the header view from the root of the header's item view and inserts it at
                // index 0, ahead of any children the container layout already has. This requires
                // header to be non-null, which holds because this type is only returned while a
                // header exists.
                SGVContainer headerView = SgvViewFactory.create(context, header.getItemView().getRootView());
                layoutHeaderBinding.container.addView(headerView, 0);
                return new HeaderAdapter(headerView, layoutHeaderBinding, clickHandler);
            case VIEW_TYPE_TEXT:
                CellTextBinding textCellBinding = (CellTextBinding) DataBindingUtil.inflate(inflater, R.layout.cell_text, parent, false);
                // Without a properties provider, both text properties are passed as null. With
                // one, get() is called once for each property.
                return new TextCellAdapter(textCellBinding, documentRepository, cellListener, clickHandler, 
                        propertiesProvider != null ? propertiesProvider.get().getPrimaryTextCellProperty() : null,
                        propertiesProvider != null ? propertiesProvider.get().getSecondaryTextCellProperty() : null,
                        appFeatures, reportNavigator);
            case VIEW_TYPE_IMAGE:
                CellImageBinding imageCellBinding = (CellImageBinding) DataBindingUtil.inflate(inflater, R.layout.cell_image, parent, false);
                return new ImageCellAdapter(imageCellBinding, cellListener, clickHandler);
            case VIEW_TYPE_LOCATION:
                CellLocationBinding appComponent = (CellLocationBinding) DataBindingUtil.inflate(inflater, R.layout.cell_location, parent, false);
                return new LocationCellBinder(appComponent, cellListener, clickHandler);
            case VIEW_TYPE_BOOLEAN:
                CellBooleanBinding booleanCellBinding = (CellBooleanBinding) DataBindingUtil.inflate(inflater, R.layout.cell_boolean, parent, false);
                return new BooleanCellBinder(booleanCellBinding, cellListener, clickHandler);
            case VIEW_TYPE_ATTACHMENT:
                // Internal users always see attachments; external users see them only when the
                // property allows it. For example, an external user with the property off gets
                // shouldShowAttachment false.
                boolean isLabelEnabled = propertiesProvider != null && propertiesProvider.get().isExternalUserAttachmentEnabled();
                boolean shouldShowAttachment = !user.isUserExt() || isLabelEnabled;
                CellAttachmentBinding attachmentBinding = (CellAttachmentBinding) DataBindingUtil.inflate(inflater, R.layout.cell_attachment, parent, false);
                return new AttachmentCellBinder(attachmentBinding, actionListener, clickHandler, shouldShowAttachment);
            case VIEW_TYPE_MEDIA_FILE:
                CellMediaPdfBinding pdfCellAdapter = (CellMediaPdfBinding) DataBindingUtil.inflate(inflater, R.layout.cell_media_pdf, parent, false);
                // Gives the binding the lifecycle owner, so LiveData used in the layout is
                // observed with the screen's lifecycle.
                pdfCellAdapter.setLifecycleOwner(lifecycleOwner);
                return new PdfCellRenderer(pdfCellAdapter, menuHandler, featureFlags, clickHandler, intentFactory, fileStore, context, inlineMediaResolver);
            case VIEW_TYPE_MEDIA_URL:
                CellMediaHtmlBinding mediaCellBinding = (CellMediaHtmlBinding) DataBindingUtil.inflate(inflater, R.layout.cell_media_html, parent, false);
                // Each HTML media holder gets its own web view client, registered on the lifecycle
                // so it receives lifecycle events. lifecycleOwner must be set before the first
                // such holder is created, or getLifecycle() is called on null.
                MediaHtmlWebViewClient webViewClientFactory = new MediaHtmlWebViewClient(webClientFactory, featureFlags, linkResolver, sgvTracker, appFeatures, mediaCache);
                lifecycleOwner.getLifecycle().addObserver(webViewClientFactory);
                return new MediaCellBinder(context, mediaCellBinding, anchorView, parentView, clickHandler,
                                propertiesProvider != null && propertiesProvider.get() != null
                                        && propertiesProvider.get().isHtmlMediaOptionEnabled(),
                                serverUrl, sessionId, webViewClientFactory);
            case VIEW_TYPE_MEDIA_IMAGE:
                CellMediaImageBinding mediaCellBinder = (CellMediaImageBinding) DataBindingUtil.inflate(inflater, R.layout.cell_media_image, parent, false);
                return new MediaCellViewHolder(mediaCellBinder, mediaListener, clickHandler);
            case VIEW_TYPE_MEDIA_VIDEO:
                CellMediaVideoBinding mediaCellBinder2 = (CellMediaVideoBinding) DataBindingUtil.inflate(inflater, R.layout.cell_media_video, parent, false);
                return new VideoCellRenderer(mediaCellBinder2, mediaClickListener, documentRepository, featureFlags, clickHandler);
            case VIEW_TYPE_WORKFLOW:
                // Offline, a workflow cell is given a text holder instead; onBindViewHolder checks
                // the holder's class for this reason.
                if (featureFlags.isOffline()) {
                    return onCreateViewHolder(parent, VIEW_TYPE_TEXT);// fallback to text in offline
                }
                CellWorkflowBinding workflowCellBinding = (CellWorkflowBinding) DataBindingUtil.inflate(inflater, R.layout.cell_workflow, parent, false);
                return new WorkflowCellAdapter(workflowCellBinding, clickHandler);
            case VIEW_TYPE_CHECKLIST:
                CellChecklistBinding checklistCellBinding = (CellChecklistBinding) DataBindingUtil.inflate(inflater, R.layout.cell_checklist, parent, false);
                return new ChecklistCellAdapter(checklistCellBinding, checklistListener, clickHandler);
            case VIEW_TYPE_RATING:
                CellRatingBinding cellRatingBinding = (CellRatingBinding) DataBindingUtil.inflate(inflater, R.layout.cell_rating, parent, false);
                return new ParameterCustomMapViewModel(cellRatingBinding, ratingListener, clickHandler);
            default:
                // Any view type without a case here fails at creation rather than producing a
                // holder that cannot be bound.
                throw new IllegalArgumentException("Unsupported view type");
        }
    }
}
