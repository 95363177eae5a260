/*
 * Carries List<String?> as a runtime type for Gson to parse string arrays.
 */
package app.offline3

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String?>>()
