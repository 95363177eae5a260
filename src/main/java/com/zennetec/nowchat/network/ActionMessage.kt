package com.zennetec.nowchat.network

/**
 * An action message of the chat server, matched by the type string it carries.
 */
data class ActionMessage(val actionMessageType: String) : ControlType()
