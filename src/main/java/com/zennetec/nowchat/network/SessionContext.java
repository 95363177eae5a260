package com.zennetec.nowchat.network;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * State of the chat session kept on the device: ids of the current conversation, chat and
 * connection states, and the sync positions. One row of it exists (singleton 0); the DAO changes
 * it in place with applyUpdate.
 */
@Entity
public class SessionContext {
    @PrimaryKey
    public int singleton = 0;

    public String sessionId;

    public String currentConversationId;

    public String currentTaskId;

    public ChatState currentChatState = ChatState.NO_ACTIVE_CHAT;

    public SyncState historySyncState = SyncState.NOT_COMPLETE;

    public AMBConnectionState ambState = AMBConnectionState.NOT_CONNECTED;

    public NetworkConnectionState networkConnectionState;

    public DynamicTranslationState dynamicTranslationState;

    public boolean mediaUploadInProgress;

    public String liveAgentAvatar;

    public Integer lastSerialNumber;

    public Integer lastReadSerialNumber;

    public TopButtons topButtons;

    public boolean isMediaUploadInProgress() {
        return mediaUploadInProgress;
    }
}
