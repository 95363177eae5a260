/*
 * Declares what the chat screens need from the local conversation store. LiveData getters observe
 * conversation state, chat state, menu items, top buttons and the newest item. Plain getters
 * return items directly, by count or around a message id. Writes save, update or delete items and
 * seed the store from a session id, a history and the current conversation id.
 */
package com.zennetec.nowchat.repo;

import androidx.lifecycle.LiveData;

import com.zennetec.nowchat.network.ChatState;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.TopButtons;

import java.util.List;

import io.reactivex.Maybe;

/**
 * The conversation as the chat screens see it: stored items, the state derived from them, and the
 * operations on them.
 */
public interface ChatRepo {
    LiveData<ConversationState> getConversationStateLiveData();

    LiveData<ChatState> getCurrentChatStateLiveData();

    LiveData<StartSessionInformation> getMenuItemsLiveData();

    LiveData<TopButtons> getCurrentTopButtonsLiveData();

    List<ConversationItem> getAfterMessageId(String messageId, int limit);

    List<ConversationItem> getAll(int limit);

    List<ConversationItem> getBeforeMessageId(String messageId, int limit);

    ConversationItem loadById(String messageId);

    ConversationItem getConversationItem(String messageId);

    ConversationItem getOldestConversationItem();

    ConversationItem getMostRecentConversationItem();

    LiveData<ConversationItem> getMostRecentConversationItemLiveData();

    LiveData<ConversationItem> getMostRecentMessageWithNewIdLiveData();

    void saveConversationItems(List<ConversationItem> conversationItems, boolean isDirectOpen);

    void deleteEverything();

    void deleteAfterMessageId(String messageId);

    void updateConversationItem(ConversationItem conversationItem);

    void initializeChatRepo(String sessionId, List<Conversation> history, String currentConversationId);

    /**
     * Maybe lets the avatar arrive later, and lets the call end with no value at all instead of a
     * null string.
     */
    Maybe<String> getLiveAgentAvatar();

    void abandonUnrespondedInputControls();
}
