/*
 * Splits a content-type string: "text/html; charset=UTF-8" gives mimeType "text/html" and charset
 * "UTF-8", matched case-insensitively up to the next semicolon; charset is null when absent.
 */
package app.offline3

import java.io.FileInputStream
import kotlin.text.RegexOption

class MimeTypeInfo(val stream: FileInputStream, private val mimeString: String) {
    val mimeType: String
        get() = mimeString.split(";")[0]

    val charset: String?
        get() {
            val pattern = ".+charset=([^;]+)".toRegex(RegexOption.IGNORE_CASE)
            val matcher = pattern.find(mimeString)
            return matcher?.groupValues?.get(1)
        }

}
