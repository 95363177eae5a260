/*
 * Lists every kind of chat message the client knows, each tied to the wire value that identifies
 * it. The ActionMessage entries hold an action type string, the SystemMessage entries name a JSON
 * template file, and the RichControl entries hold a uiType plus an INPUT or OUTPUT direction. The
 * companion lookups turn a wire string back into an entry, with a fallback entry when nothing
 * matches.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.network.RichControl.Type

enum class MessageType(val controlType: ControlType?) {
  CHAT_SUB_HEADER_MESSAGE(controlType = ActionMessage("ChatSubHeader")),
  SUBSCRIBE_TO_SUPPORT_QUEUE(controlType = ActionMessage("SubscribeToSupportQueue")),
  SEPARATOR(controlType = ActionMessage("Separator")),
  SYSTEM(controlType = ActionMessage("System")),
  START_SPINNER(controlType = ActionMessage("StartSpinner")),
  STOP_SPINNER(controlType = ActionMessage("EndSpinner")),
  SWITCH_TO_LIVE_AGENT(controlType = ActionMessage("SwitchToLiveAgent")),
  SWITCH_TO_VIRTUAL_AGENT(controlType = ActionMessage("SwitchToVirtualAgent")),
  CONNECT_TO_LIVE_AGENT(controlType = ActionMessage("ConnectToLiveAgent")),
  SUBSCRIBE_TO_CHAT_PRESENCE(controlType = ActionMessage("SubscribeToChatPresence")),
  TOPIC_FINISHED(controlType = ActionMessage("TopicFinished")),
  AMB_REFLECTED_CLIENT_MESSAGE(controlType = SystemMessage("AmbReflectedMessage.json")),
  AMB_CLIENT_ECHO(controlType = SystemMessage("AmbClientEcho.json")),
  INIT_LOGIN_STAGE_START_MESSAGE(controlType = SystemMessage(jsonTemplateFile = "InitLoginStageStartMessage.template.json")),
  SET_TOP_ACTIONS_MESSAGE(controlType = SystemMessage(jsonTemplateFile = "SystemTopButtonConfig.template.json")),
  VENDOR_TOPIC_FINISHED_MESSAGE(controlType = SystemMessage(jsonTemplateFile = "VendorTopicFinishedMessage.template.json")),
  START_LIVE_AGENT_SUPPORT_ACKNOWLEDGEMENT_MESSAGE(
    controlType = SystemMessage(
      jsonTemplateFile = "StartLiveAgentSupportAcknowledgementMessage.template.json"
    )
  ),
  /**
   * Entries with a null controlType are never returned by either string lookup except as the
   * UNKNOWN_ACTION_MESSAGE fallback, and both direction flags are false for them.
   */
  LIVE_AGENT_MESSAGE(controlType = null),
  TOPIC_PICKER_MESSAGE(controlType = RichControl(uiType = "TopicPickerControl", Type.INPUT)),
  INPUT_TEXT_CONTROL_MESSAGE(controlType = RichControl(uiType = "InputText", Type.INPUT)),
  FILE_UPLOAD_CONTROL_MESSAGE(controlType = RichControl(uiType = "FileUpload", Type.INPUT)),
  SINGLE_LIST_PICKER_CONTROL_MESSAGE(controlType = RichControl(uiType = "Picker", Type.INPUT)),
  BOOLEAN_CONTROL_MESSAGE(controlType = RichControl(uiType = "Boolean", Type.INPUT)),
  MULTI_SELECT_CONTROL_MESSAGE(controlType = RichControl(uiType = "Multiselect", Type.INPUT)),
  DATE_PICKER_CONTROL_MESSAGE(controlType = RichControl(uiType = "Date", Type.INPUT)),
  TIME_PICKER_CONTROL_MESSAGE(controlType = RichControl(uiType = "Time", Type.INPUT)),
  MULTI_PART_CONTROL_MESSAGE(controlType = RichControl(uiType = "MultiPartOutput", Type.INPUT)),
  DATE_TIME_PICKER_CONTROL_MESSAGE(controlType = RichControl(uiType = "DateTime", Type.INPUT)),
  CUSTOM_CONTROL_MESSAGE(controlType = RichControl(uiType = "CustomControl", Type.INPUT)),
  OUTPUT_TEXT_CONTROL_MESSAGE(controlType = RichControl(uiType = "OutputText", Type.OUTPUT)),
  IMAGE_OUTPUT_CONTROL_MESSAGE(controlType = RichControl(uiType = "OutputImage", Type.OUTPUT)),
  LINK_CONTROL_MESSAGE(controlType = RichControl(uiType = "OutputLink", Type.OUTPUT)),
  GROUPED_PARTS_OUTPUT_CONTROL_MESSAGE(controlType = RichControl(uiType = "GroupedPartsOutputControl", Type.OUTPUT)),
  OUTPUT_HTML_CONTROL_MESSAGE(controlType = RichControl(uiType = "OutputHtml", Type.OUTPUT)),
  OUTPUT_UNFURLING_CARD_CONTROL_MESSAGE(controlType = RichControl(uiType = "OutputUnfurlingCard", Type.OUTPUT)),
  OUTPUT_VIDEO_CONTROL_MESSAGE(controlType = RichControl(uiType = "OutputVideo", Type.OUTPUT)),
  SYSTEM_ERROR_CONTROL_MESSAGE(controlType = RichControl(uiType = "SystemError", Type.OUTPUT)),
  OUTPUT_TABLE_CONTROL_MESSAGE(controlType = RichControl(uiType = "OutputTable", Type.OUTPUT)),
  /**
   * Its null uiType means fromUiTypeString(null) finds this entry by a direct match, not only as
   * the fallback.
   */
  UNKNOWN_RICH_CONTROL(controlType = RichControl(uiType = null, Type.OUTPUT)),
  UNKNOWN_ACTION_MESSAGE(controlType = null),
  UNKNOWN_MESSAGE(controlType = null);

  /**
   * Both flags need a RichControl, so SystemMessage and ActionMessage entries report false for
   * each.
   */
  val isInputRichControl: Boolean
    get() = controlType is RichControl && controlType.type == Type.INPUT
  val isOutputRichControl: Boolean
    get() = controlType is RichControl && controlType.type == Type.OUTPUT

  companion object {
    /**
     * Scans entries in declaration order with exact, case-sensitive equality and returns the first
     * match: "EndSpinner" gives STOP_SPINNER, while "endspinner" gives UNKNOWN_ACTION_MESSAGE.
     */
    fun fromActionMessageTypeString(type: String?): MessageType {
      return values().find {
        it.controlType is ActionMessage && it.controlType.actionMessageType == type
      } ?: UNKNOWN_ACTION_MESSAGE
    }

    /**
     * Same ordered exact match on uiType: "Picker" gives SINGLE_LIST_PICKER_CONTROL_MESSAGE,
     * "picker" or any unlisted value gives UNKNOWN_RICH_CONTROL.
     */
    fun fromUiTypeString(type: String?): MessageType {
      return values().find {
        it.controlType is RichControl && it.controlType.uiType == type
      } ?: UNKNOWN_RICH_CONTROL
    }
  }
}
