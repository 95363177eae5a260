/*
 * A ControlType that carries a name and a type string, both required in JSON.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Model(
  val name: String,
  val type: String
) : ControlType()
