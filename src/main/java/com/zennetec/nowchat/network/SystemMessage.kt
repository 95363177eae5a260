package com.zennetec.nowchat.network

/**
 * A message the client builds itself from a JSON template in the assets.
 */
data class SystemMessage(val jsonTemplateFile: String) : ControlType()
