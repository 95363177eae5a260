/*
 * Flattens grouped activity stream data into one list of activity models and shows each model as a
 * RecyclerView row. getItemViewType derives an ActivityItemType code from the model,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the model
 * and holder back and fills the row, so all three must agree on the mapping. Attachment rows
 * become a bare hidden placeholder when currentUser.isUserExt is true and showHidden is false, and
 * both creation and binding repeat that test. Every non-hidden holder builds a participant header
 * in its own container, using a larger layout at the largest font scale. currentUser must be
 * assigned before any row is created or bound.
 */
package app.activitystream

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core2.OfflineModeManager
import app.databinding.FieldChangeBinding
import app.databinding.NoteActivityItemBaseBinding
import app.databinding.ParticipantBinding
import app.databinding.ParticipantLargeBinding
import app.databinding.RowAttachmentBinding
import app.databinding.RowAttachmentImageBinding
import app.databinding.RowAttachmentVideoBinding
import app.databinding.RowFieldChangeBinding
import app.databinding.RowFieldChangesBinding
import app.databinding.RowHiddenBinding
import app.destination.FontScale
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity.MediaType
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.utils.textToLinkifiedText
import com.zennetec.mobilesky.utils.toLinkifiedText
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.mobilesky.utils.VideoThumbnailLoader
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityType
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.ui.views.NowImageView
import java.util.Date

/**
 * longClickable is copied onto every linkified note and field-change label. clickableSpanBuilder
 * is shared by all rows and builds their link spans.
 */
class ActivityStreamAdapter(
    private val offlineModeTracker: OfflineModeManager,
    private val offlineAttachmentUtils: VideoThumbnailLoader,
    private val clickableSpanBuilder: ClickableSpanBuilder,
    private val longClickable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One entry per row, in display order, so an adapter position indexes it directly; the list is
     * only replaced as a whole by setData.
     */
    private val items = mutableListOf<ActivityModel>()

    private var dynamicMenu: DestinationStack? = null

    /**
     * Read by onCreateViewHolder and onBindViewHolder for attachment rows; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var currentUser: UserModel

    /**
     * Drops the group and item nesting and appends each item's activity models in order. For
     * example, two groups whose items hold 2 and 3 models give 5 rows.
     */
    private fun flattenItems(activityStreamData: ActivityStreamData) {
        items.clear()
        activityStreamData.groups.forEach { group ->
            group.items.forEach { item ->
                items.addAll(item.activityModels)
            }
        }
    }

    /**
     * Replaces all rows and signals a full data change, so every visible row is recreated or
     * rebound with no diffing or animation.
     */
    fun setData(activityStreamData: ActivityStreamData) {
        flattenItems(activityStreamData)
        notifyDataSetChanged()
    }

    /**
     * The stack is given to clickableSpanBuilder, which the note and field-change labels use when
     * they build links.
     */
    fun setDynamicMenu(contentMenu: DestinationStack) {
        clickableSpanBuilder.destinationStack = contentMenu
        dynamicMenu = contentMenu
    }

    override fun getItemCount(): Int = items.size

    /**
     * The returned code drives both onCreateViewHolder and onBindViewHolder. For attachments
     * isImage is tested before isVideo, so a model flagged as both becomes an image row.
     */
    override fun getItemViewType(position: Int): Int {
        items[position].let {
            return when (it.type) {
                ActivityType.NOTE -> ActivityItemType.ItemNote.value
                // The cast assumes every model of type ATTACHMENT is an AttachmentActivityModel;
                // any other class would throw ClassCastException here.
                ActivityType.ATTACHMENT -> {
                    (it as AttachmentActivityModel).isImage.let { isImage ->
                        if (isImage)
                            // This return leaves getItemViewType itself, not only the let block.
                            return ActivityItemType.ItemAttachmentImage.value
                        with(it.isVideo) {
                            if (this) return ActivityItemType.ItemAttachmentVideo.value
                            else return ActivityItemType.ItemAttachmentOther.value
                        }
                    }
                }
                // Any other activity type maps to ItemNone and gets an empty, unbound row.
                ActivityType.FIELD_CHANGES -> ActivityItemType.ItemFieldChange.value
                else -> ActivityItemType.ItemNone.value
            }
        }
    }

    /**
     * The type is recomputed from the position, and both the model and the holder are cast to
     * match it. A holder made for another view type would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (ActivityItemType.fromValue(getItemViewType(position))) {
            ActivityItemType.ItemNote -> {
                val noteModel = items[position] as NoteActivityModel
                (holder as NoteViewHolder).bindNote(noteModel)
            }

            ActivityItemType.ItemAttachmentImage -> {
                // A HiddenViewHolder, or the same test as in onCreateViewHolder, means there is
                // nothing to bind.
                if (holder is HiddenViewHolder || (currentUser.isUserExt && !showHidden))
                    return

                val attachmentModel = items[position] as AttachmentActivityModel
                // Set only when offline and resolveModelUrl returns null for the URL. When online
                // this is false whatever the resolver would say.
                val showBroken = offlineModeTracker.isOffline &&
                        offlineAttachmentUtils.resolveModelUrl(attachmentModel.url) == null
                val imageHolder = holder as ImageViewHolder

                imageHolder.bindImage(attachmentModel, showBroken)
            }

            // The same hidden test as for images: a placeholder holder, or the current hidden
            // setting, leaves the row unbound.
            ActivityItemType.ItemAttachmentVideo -> {
                if (holder is HiddenViewHolder || (currentUser.isUserExt && !showHidden))
                    return

                val attachmentModel = items[position] as AttachmentActivityModel
                (holder as VideoViewHolder).bindVideo(attachmentModel)
            }

            ActivityItemType.ItemAttachmentOther -> {
                if (holder is HiddenViewHolder || (currentUser.isUserExt && !showHidden))
                    return

                val attachmentModel = items[position] as AttachmentActivityModel
                (holder as AttachmentViewHolder).bindAttachment(attachmentModel)
            }

            ActivityItemType.ItemFieldChange -> {
                val fieldChangeModel = items[position] as FieldChangesActivityModel
                (holder as FieldChangeViewHolder).bindFieldChanges(fieldChangeModel)
            }

            // An empty View has nothing to bind.
            ActivityItemType.ItemNone -> {}
        }
    }

    /**
     * The hidden choice is made here, but the view-type code does not record it. A holder built
     * under one showHidden value can therefore be reused after the value changes, which is why
     * binding also checks whether the holder is a HiddenViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ActivityItemType.fromValue(viewType)) {
            ActivityItemType.ItemNote -> {
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is passed only so the layout parameters resolve.
                val noteBinding = DataBindingUtil.inflate<NoteActivityItemBaseBinding>(
                    LayoutInflater.from(parent.context), R.layout.row_activity_stream_activity_note, parent, false
                )
                return NoteViewHolder(noteBinding)
            }

            ActivityItemType.ItemAttachmentImage -> {
                if (currentUser.isUserExt && !showHidden) {
                    val hiddenBinding = DataBindingUtil.inflate<RowHiddenBinding>(
                        LayoutInflater.from(parent.context), R.layout.row_activity_stream_activity_hidden, parent, false
                    )
                    return HiddenViewHolder(hiddenBinding)
                } else {
                    val imageBinding = DataBindingUtil.inflate<RowAttachmentImageBinding>(
                        LayoutInflater.from(parent.context), R.layout.row_activity_stream_activity_attachment_image, parent, false
                    )
                    return ImageViewHolder(imageBinding)
                }
            }

            ActivityItemType.ItemAttachmentVideo -> {
                if (currentUser.isUserExt && !showHidden) {
                    val hiddenBinding = DataBindingUtil.inflate<RowHiddenBinding>(
                        LayoutInflater.from(parent.context), R.layout.row_activity_stream_activity_hidden, parent, false
                    )
                    return HiddenViewHolder(hiddenBinding)
                } else {
                    val videoBinding = DataBindingUtil.inflate<RowAttachmentVideoBinding>(
                        LayoutInflater.from(parent.context), R.layout.row_activity_stream_activity_attachment_video, parent, false
                    )
                    return VideoViewHolder(videoBinding)
                }
            }

            ActivityItemType.ItemAttachmentOther -> {
                if (currentUser.isUserExt && !showHidden) {
                    val hiddenBinding = DataBindingUtil.inflate<RowHiddenBinding>(
                        LayoutInflater.from(parent.context), R.layout.row_activity_stream_activity_hidden, parent, false
                    )
                    return HiddenViewHolder(hiddenBinding)
                } else {
                    val attachmentBinding = DataBindingUtil.inflate<RowAttachmentBinding>(
                        LayoutInflater.from(parent.context), R.layout.row_activity_stream_activity_attachment, parent, false
                    )
                    return AttachmentViewHolder(attachmentBinding)
                }
            }

            ActivityItemType.ItemFieldChange -> {
                val fieldChangeBinding = DataBindingUtil.inflate<RowFieldChangesBinding>(
                    LayoutInflater.from(parent.context), R.layout.row_activity_stream_activity_field_changes, parent, false
                )
                return FieldChangeViewHolder(fieldChangeBinding)
            }

            ActivityItemType.ItemNone -> {
                // A plain View with no layout or content stands in for unsupported activity types.
                return EmptyViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Subclasses supply only the FrameLayout that holds the header. The shared bindHeader fills
     * that container, and subclasses can adjust the header it returns.
     */
    abstract inner class BaseViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun getContext(): Context = itemView.context

        abstract fun getParticipantContainer(): FrameLayout

        /**
         * Wraps the standard participant layout so it can be used through ParticipantHeader.
         */
        inner class DefaultParticipantHeader(private val binding: ParticipantBinding) :
            ParticipantHeader() {

            override fun getTitleDot(): NowImageView = binding.activityStreamTitleDot

            override fun getRootView(): View = binding.root

            override fun setActivityType(activityType: String) {
                binding.activityType = activityType
            }

            override fun setDate(date: Date) {
                binding.date = date
            }

            override fun setParticipant(participant: ParticipantModel) {
                binding.participant = participant
            }
        }

        /**
         * Same contract as DefaultParticipantHeader, but backed by the large layout used at the
         * largest font scale.
         */
        inner class LargeParticipantHeader(private val binding: ParticipantLargeBinding) : ParticipantHeader() {

            override fun getTitleDot(): NowImageView = binding.activityStreamTitleDot

            override fun getRootView(): View = binding.root

            override fun setActivityType(activityType: String) {
                binding.activityType = activityType
            }

            override fun setDate(date: Date) {
                binding.date = date
            }

            override fun setParticipant(participant: ParticipantModel) {
                binding.participant = participant
            }
        }

        /**
         * Lets bindHeader and NoteViewHolder set date, participant, title and the title dot
         * without knowing which layout was inflated.
         */
        abstract inner class ParticipantHeader {

            abstract fun getTitleDot(): NowImageView

            abstract fun getRootView(): View

            abstract fun setActivityType(activityType: String)

            abstract fun setDate(date: Date)

            abstract fun setParticipant(participant: ParticipantModel)
        }

        /**
         * Reads fontScale from the application context's configuration; a value at or above
         * FontScale.Largest.scale selects the large layout. A new binding is inflated on every
         * call, with the container passed only for layout parameters and not attached.
         */
        private fun createParticipantHeader(): ParticipantHeader {
            val activityTitleWidthLimit = with(getContext().applicationContext.resources.configuration.fontScale) {
                this >= FontScale.Largest.scale
            }
            return if (activityTitleWidthLimit)
                LargeParticipantHeader(
                    ParticipantLargeBinding.inflate(
                        LayoutInflater.from(getContext()),
                        getParticipantContainer(),
                        false
                    )
                )
            else
                DefaultParticipantHeader(
                    ParticipantBinding.inflate(
                        LayoutInflater.from(getContext()),
                        getParticipantContainer(),
                        false
                    )
                )
        }

        /**
         * Subclasses that override this must call it, because it creates the header that they then
         * customise.
         */
        @CallSuper
        open fun bindHeader(activityModel: ActivityModel): ParticipantHeader {
            val participant = createParticipantHeader()
            // Recycled rows already hold the header from an earlier bind; clearing first keeps
            // exactly one header in the container.
            getParticipantContainer().removeAllViews()
            getParticipantContainer().addView(participant.getRootView())
            participant.setDate(activityModel.date)
            participant.setParticipant(activityModel.participant)
            participant.setActivityType(activityModel.title)

            return participant
        }
    }

    inner class NoteViewHolder(private val binding: NoteActivityItemBaseBinding) :
        BaseViewHolder(binding.root) {

        override fun getParticipantContainer(): FrameLayout = binding.participant

        /**
         * For work notes the title dot is tinted with colorRaw and shown; otherwise it is hidden.
         * Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
         */
        override fun bindHeader(activityModel: ActivityModel): ParticipantHeader {
            val participantHeader = super.bindHeader(activityModel)
            // Title dot
            participantHeader.getTitleDot().let { titleDot ->
                (activityModel as NoteActivityModel).run {
                    if (this.isWorkNote) {
                        titleDot.setColorFilter(
                            Color.parseColor(
                                this.colorRaw
                            )
                        )
                        // Visibility is set in both branches because a recycled header could
                        // otherwise keep the previous note's state.
                        titleDot.visibility = View.VISIBLE
                    } else {
                        titleDot.visibility = View.GONE
                    }
                }
            }
            return participantHeader
        }

        /**
         * The note text is trimmed before linkifying. LinkMovementMethod lets the link spans
         * respond to taps. bindHeader runs last, and the call reaches the work-note override
         * above.
         */
        fun bindNote(activityModel: NoteActivityModel) {
            binding.note = activityModel
            binding.noteText.text =
                textToLinkifiedText(clickableSpanBuilder, activityModel.text.trim())
            binding.noteText.movementMethod = LinkMovementMethod.getInstance()
            binding.noteText.isLongClickable = longClickable

            bindHeader(activityModel)
        }
    }


    inner class AttachmentViewHolder(private val binding: RowAttachmentBinding) :
        BaseViewHolder(binding.root) {

        override fun getParticipantContainer(): FrameLayout = binding.participant

        /**
         * The file details go to the attachment view's bindFile; the header is then rebuilt as for
         * every row.
         */
        fun bindAttachment(activityModel: AttachmentActivityModel) {
            binding.activity = activityModel
            binding.attachment.bindFile(
                activityModel.url,
                activityModel.fileName,
                activityModel.fileSize,
                activityModel.contentType
            )

            bindHeader(activityModel)
        }
    }

    inner class ImageViewHolder(private val binding: RowAttachmentImageBinding) :
        BaseViewHolder(binding.root) {

        override fun getParticipantContainer(): FrameLayout = binding.participant

        // broken: the image is not available while offline, so a click only shows a notice
        fun bindImage(activityModel: AttachmentActivityModel, broken: Boolean) {
            binding.activity = activityModel
            // The listener is replaced on each bind, so it captures this row's model and broken
            // flag rather than those of an earlier row.
            binding.image.setOnClickListener { view ->
                if (broken) {
                    SnackbarBuilder.makeShortText(
                        binding.root.context.resources.getString(R.string.offline_attachment_unavailable)
                    ).show(this.binding.root)
                } else {
                    val url = activityModel.url
                    // An image with an empty URL ignores the click and opens no preview.
                    if (!url.isEmpty()) {
                        PreviewMediaActivity.startWithUrl(view.context, url, MediaType.IMAGE)
                    }
                }
            }

            bindHeader(activityModel)
        }
    }

    /**
     * Unlike the other holders it does not extend BaseViewHolder, so it has no header and is never
     * bound.
     */
    inner class HiddenViewHolder(binding: RowHiddenBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class VideoViewHolder(private val binding: RowAttachmentVideoBinding) :
        BaseViewHolder(binding.root) {

        override fun getParticipantContainer(): FrameLayout = binding.participant

        /**
         * The URL, size, content type and file name go to the video view's bindVideo.
         */
        fun bindVideo(activityModel: AttachmentActivityModel) {
            binding.activity = activityModel
            binding.video.bindVideo(
                activityModel.url,
                activityModel.fileSize,
                activityModel.contentType,
                activityModel.fileName,
            )

            bindHeader(activityModel)
        }
    }

    inner class FieldChangeViewHolder(private val binding: RowFieldChangesBinding) :
        BaseViewHolder(binding.root) {

        override fun getParticipantContainer(): FrameLayout = binding.participant

        /**
         * The container is cleared first because change rows are inflated directly into it;
         * without this, a recycled row would keep the earlier rows and add new ones below them.
         */
        fun bindFieldChanges(activityModel: FieldChangesActivityModel) {
            binding.activity = activityModel
            binding.container.removeAllViews()
            bindHeader(activityModel)

            // Field changes
            val fieldChanges = activityModel.fieldChanges
            bindFieldChangeList(fieldChanges)
        }

        private fun bindFieldChangeList(fieldChanges: List<FieldChangesActivityModel.FieldChange>) {
            val inflater = LayoutInflater.from(getContext())
            // Each change inflates one row appended to binding.container, so rows appear in list
            // order and an empty list leaves the container empty.
            fieldChanges.forEach { fieldChange ->
                val fontScale = with(getContext().applicationContext.resources.configuration.fontScale) {
                    this >= FontScale.Largest.scale
                }

                if (fontScale) {
                    DataBindingUtil.inflate<FieldChangeBinding>(
                        inflater,
                        R.layout.row_field_change_accessibility,
                        binding.container,
                        true
                    ).also {
                        // The accessibility layout's binding is filled through setFieldChange,
                        // while the standard layout below sets its fieldChange property.
                        it.setFieldChange(fieldChange)
                        it.label.text = toLinkifiedText(
                            clickableSpanBuilder,
                            fieldChange.description ?: ""
                        )
                        it.label.movementMethod = LinkMovementMethod.getInstance()
                        it.label.isLongClickable = longClickable
                    }
                    // Acts as a continue: it skips the standard layout for this change only, and
                    // the loop goes on.
                    return@forEach
                }
                DataBindingUtil.inflate<RowFieldChangeBinding>(
                    inflater,
                    R.layout.row_field_change,
                    binding.container,
                    true
                ).also {
                    it.fieldChange = fieldChange
                    it.label.text = toLinkifiedText(
                        clickableSpanBuilder,
                        fieldChange.description ?: ""
                    )
                    it.label.movementMethod = LinkMovementMethod.getInstance()
                    it.label.isLongClickable = longClickable
                }
            }
        }
    }

    /**
     * Holds the plain View that onCreateViewHolder makes for ItemNone rows.
     */
    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Read when attachment rows are created and bound. Setting it does not refresh any row; only
     * rows created or bound afterwards see the new value.
     */
    var showHidden: Boolean = false
}
