package com.zennetec.nowchat.network

import com.squareup.moshi.Json

/**
 * Kind of an entry of the contact menu. The ordinal is used as the menu item id.
 */
enum class ContactType {
    @Json(name = "chat") Chat,
    @Json(name = "email") Email,
    @Json(name = "phone") Phone,
    @Json(name = "text") Text,
    @Json(name = "link") Link,
    @Json(name = "unknown") Unknown
}
