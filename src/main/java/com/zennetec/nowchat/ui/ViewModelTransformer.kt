/*
 * Turns each ConversationState emitted by a LiveData into one flat list of InlineViewModel rows
 * for the chat screen. transform builds every list off the main thread through
 * viewModelTransformer. That list has three parts: a head row (a loading indicator or the first
 * topic), the view models made for each conversation item by the MessageType-keyed transformers
 * with unread dividers inserted, and a closing waiting-for-agent row. A subscription opened at
 * construction reads session information on an io thread and keeps the virtual agent avatar path
 * current for later builds. onCleared ends that subscription.
 */
package com.zennetec.nowchat.ui

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.helpers.UnreadMessageHelper
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ContactType
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SyncState
import com.zennetec.nowchat.network.handlers.ActionMessageHandler
import com.zennetec.nowchat.network.virtualAgentProfile
import com.zennetec.nowchat.repo.Conversation
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationState
import com.zennetec.nowchat.repo.ResponseType
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LoadingIndicatorViewModel
import com.zennetec.nowchat.ui.models.UnreadDividerViewModel
import com.zennetec.nowchat.ui.models.WaitingForAgentViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.InputItemTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.ItemTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.UnknownRichControlTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState
import com.zennetec.nowchat.utilities.isNLUControl
import com.zennetec.nowchat.utilities.RxUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

internal class ViewModelTransformer(
    val sessionInformationDao: SessionInformationDao,
    val sessionContextDao: SessionContextDao,
    resources: Resources,
    private val transformers: Map<MessageType, ItemTransformer>,
    private val unreadMessageHelper: UnreadMessageHelper,
    private val actionMessageHandler: ActionMessageHandler,

) {
    /**
     * Both strings are resolved once at construction, so a later change of locale does not reach
     * them.
     */
    private val allTopicsButtonTitle: String = resources.getString(R.string.topic_picker_see_all_topics)
    private val waitingForAgentText: String = resources.getString(R.string.waiting_for_live_agent)
    /**
     * This is the fallback avatar for getAvatarPath until session information supplies a virtual
     * agent avatar.
     */
    private var virtualAgentAvatarPath = "images/default_virtual_agent_avatar.png"
    private var displayWaitTime: Boolean? = null

    /**
     * The subscription starts as soon as the object is built. An emission without an avatar keeps
     * the previous path rather than resetting it.
     */
    private val sessionInfoDisposable =
        sessionInformationDao.flowable
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ sessionInfo ->
                sessionInfo?.virtualAgentProfile?.avatar?.let {
                    virtualAgentAvatarPath = it
                }
                // This takes the flag from the first contact menu entry of type Chat, and it
                // becomes null when no such entry exists.
                displayWaitTime = sessionInfo?.brandingSettings?.contactMenuSettings?.contactMenu?.firstOrNull { contact ->
                        contact.type == ContactType.Chat
                    }?.displayWaitTime
            }, RxUtils::handleError)

    /**
     * This ends only the session subscription; sources added by transform stay on their mediators.
     */
    fun onCleared() {
        sessionInfoDisposable.dispose()
    }

    /**
     * Each call returns a new mediator with its own emission counters, so the stale-result check
     * works per returned LiveData.
     */
    fun transform(conversationStateLiveData: LiveData<ConversationState>)
            : LiveData<List<InlineViewModel>> =
        MediatorLiveData<List<InlineViewModel>>().apply {

            // The lists are built in parallel and may finish out of order: a list built for an
            // older emission than the one shown is dropped.
            var emissions = 0
            var shown = 0

            // Each emitted state gets the next number before its list is built, which fixes the
            // order used to drop stale results.
            addSource(conversationStateLiveData) { conversationState ->
                val emission = ++emissions

                // The list is built on the computation pool and delivered on the main thread,
                // where setting value on the mediator is required.
                Single.fromCallable { viewModelTransformer(conversationState) }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ items ->
                        if (emission < shown) return@subscribe
                        shown = emission
                        NowChatLog.d("Emitting list of size ${items.size}, last id ${items.lastOrNull()?.id}")
                        value = items
                    }, RxUtils::handleError)
            }
        }


    private fun viewModelTransformer(conversationState: ConversationState): List<InlineViewModel> {
        val finalList = ArrayList<InlineViewModel>()

        // The items are copied into a fixed list, so all three stages index the same snapshot.
        val conversationItems = conversationState.allConversationItems.toList()

        finalList.addAll(
            transformBeginning(
                conversationItems,
                conversationState.historySyncState,
                conversationState.allConversations))
        finalList.addAll(transformConversationItems(conversationItems))
        finalList.addAll(transformEnd(conversationItems, conversationState.currentChatState))

        return finalList.toList()
    }


    /**
     * A transformer is picked per item, and UnknownRichControlTransformer is used whenever the map
     * has no entry, including a missing text input entry.
     */
    private fun transformConversationItems(list: List<ConversationItem>): List<InlineViewModel> {
        val conversations = ArrayList<InlineViewModel>()

        list.forEachIndexed { idx, item ->

            val transformer =
                if (item.isNLUControl() &&
                    InputItemTransformer.getItemState(item) is ViewModelPresentationState.Collapsed &&
                    item.responseType == ResponseType.NLU) {

                    // Collapsed NLU controls are rendered by the text input transformer
                    transformers[MessageType.INPUT_TEXT_CONTROL_MESSAGE]
                } else {
                    transformers[item.type]
                } ?: UnknownRichControlTransformer()


            val viewModels = transformer.transformToViewModels(item)

            // Avatar and date are applied after transforming, so every view model produced from
            // one item shares that item's values.
            addAvatarPath(item, viewModels)
            addDate(item, viewModels)

            conversations.addAll(viewModels)

            // The two divider checks are independent, so both may add a divider after the same
            // item.
            if (unreadMessageHelper.isUnreadMessageBoundary(idx, list)) {
                conversations.add(createUnreadMessageDividerViewModel(item))
            }
            if (isConversationBoundary(idx, list)
                && unreadMessageHelper.isUnreadNewConversationBoundary(idx, list)
                ) {
                conversations.add(createUnreadMessageDividerViewModel(item))
            }
        }

        return conversations
    }

    /**
     * The divider id comes from the item's messageId and is null when the item is null.
     */
    private fun createUnreadMessageDividerViewModel(item: ConversationItem?): UnreadDividerViewModel =
        UnreadDividerViewModel(item?.messageId, "divider_other_id_unread")


    /**
     * This returns the topic of the conversation that owns the given item, or null when none
     * matches or the topic is the live agent marker, so no topic row appears for it.
     */
    private fun getTopicName(
        allConversations: List<Conversation>,
        previousItem: ConversationItem?) =
        allConversations.firstOrNull { conv -> conv.conversationId == previousItem?.conversationId }
            ?.topicName?.takeUnless { it == "_live_agent_support_" }

    /**
     * With three items, index 2 returns false because 2 >= 2, while index 0 compares the
     * conversation ids of items 0 and 1.
     */
    private fun isConversationBoundary(currentIdx: Int, list: List<ConversationItem>): Boolean {
        if (currentIdx >= list.size - 1) {
            return false
        }
        val conversationBoundary =
            (list[currentIdx].conversationId != list[currentIdx + 1].conversationId)
        return conversationBoundary
    }

    private fun transformBeginning(list: List<ConversationItem>,
                                   historySyncState: SyncState,
                                   allConversations: List<Conversation>): List<InlineViewModel> {
        val mutableList = mutableListOf<InlineViewModel>()
        // An empty item list yields no head row, even while history is still syncing.
        val firstItem = list.firstOrNull()

        firstItem?.let { item ->
            when {
                // Show a loading indicator while history syncs, then the topic of the first conversation
                historySyncState == SyncState.NOT_COMPLETE ||
                historySyncState == SyncState.FETCHING ->
                    mutableList.add(LoadingIndicatorViewModel())
                // A topic row is added only when getTopicName finds a name, and it is dated with
                // the first item's date.
                historySyncState == SyncState.COMPLETED -> {
                    getTopicName(allConversations, item)?.apply {
                        mutableList.add(
                            createSelectedTopicViewModel(
                                "initial_topic_selected_id", this, item.date)
                        )
                    }
                }
                else -> { }
            }
        }
        return mutableList
    }

    private fun transformEnd(list: List<ConversationItem>, chatState: ChatState): List<InlineViewModel> {
        val mutableList = mutableListOf<InlineViewModel>()

        // Only the WAITING_FOR_LIVE_AGENT state adds a row; every other state leaves the end
        // empty.
        when (chatState) {
            ChatState.WAITING_FOR_LIVE_AGENT -> {
                // The row takes the last item's messageId, which is null when there are no items.
                val id = list.lastOrNull()?.messageId
                // The handler's sub-message is used when it is non-empty; otherwise the localized
                // default text is shown.
                val message = if (actionMessageHandler.actionMessageSubMessage.isNullOrEmpty())
                    waitingForAgentText
                    else actionMessageHandler.actionMessageSubMessage.toString().replace("...", "") //Removing ... from message

                // The ETA and the showWaitTime flag are read from the handler each time a list is
                // built.
                val maxEta = actionMessageHandler.waitTimeForLiveAgent

                mutableList.add(WaitingForAgentViewModel(id,message,maxEta,actionMessageHandler.showWaitTime))
            }
            else ->  {}
        }

        return mutableList
    }

    /**
     * This builds a client-message row whose id pairs userPick with the topic name, already marked
     * as synced.
     */
    private fun createSelectedTopicViewModel(userPick: String, topicName: String, postTime: Long?): InlineViewModel {
        val model = ClientMessageViewModel(
            InlineViewModel.Id(
                userPick,
                topicName
            ),
            topicName,
            ViewModelPresentationState.Collapsed.SyncStatus.COMPLETE,
            null)

        model.date = postTime

        return model
    }

    /**
     * Client message view models are skipped so they keep their own avatar, and every other view
     * model receives the item's path.
     */
    private fun addAvatarPath(item: ConversationItem, viewModels: List<InlineViewModel>) {
        val avatarPath = getAvatarPath(item)

        viewModels.forEach {
            if (it is ClientMessageViewModel) {
                return@forEach
            } else {
                it.avatarPath = avatarPath
            }
        }
    }

    /**
     * The item's own avatarUrl takes precedence over the session-derived virtual agent path.
     */
    fun getAvatarPath(conversationItem: ConversationItem): String =
        conversationItem.avatarUrl ?: virtualAgentAvatarPath


    /**
     * Every view model made from the item receives the item's date, overwriting any date the
     * transformer set.
     */
    private fun addDate(
        item: ConversationItem,
        viewModels: List<InlineViewModel>
    ) = viewModels.forEach {
            it.date = item.date
    }
}
