package com.zennetec.mobilesky.ui.core.mentions

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.zennetec.sdk.rest.models.general.Mention

/**
 * Marks the text of an inserted mention ("@name") in bold and keeps the mention it stands for.
 */
class MentionSpan(val mention: Mention) : StyleSpan(Typeface.BOLD)
