/*
 * Provides an edit text that inserts chosen @mention suggestions as spans, counts how often each
 * name is bound, and switches between a full-size editing layout and a one-line collapsed height.
 * While it is being constructed, it injects its mention parser from the app component and installs
 * a MentionTextWatcher. That watcher reads the counts, listener and parser held here. bindItem
 * replaces the '@query' before the cursor with the chosen name plus a trailing space. As the text
 * changes, the watcher re-places spans through insertMentionSpans.
 */
package com.zennetec.mobilesky.ui.core.mentions

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.nowchat.R
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.rest.models.general.Mention
import app.scroll.EditorView
import extensions.activity
import javax.inject.Inject
import app.mentions.AtMentionParser
import util.dpToPx
import util.spToPx

class MentionsEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs), EditorView<Mention> {

    internal var mentionsTextChangedListener: MentionsTextChangedListener? = null
    /**
     * Maps each name to its number of bound occurrences. bindItem increments an entry, and the
     * watcher decrements or removes it when a mention is shortened. Empty or null names are never
     * counted.
     */
    internal val mentionCounts = HashMap<String, Int>()

    /**
     * Property initialisers run in declaration order, so this is already set when the init block
     * below registers it.
     */
    private val textWatcher: MentionTextWatcher = MentionTextWatcher(this)

    @Inject
    lateinit var mentionTokenizer: AtMentionParser

    init {
        // Injects mentionTokenizer before the watcher is attached, because afterTextChanged reads
        // it.
        init(context)
    }

    private fun init(context: Context) {
        (context.activity.application as SkyNowApp)
            .appComponent
            .inject(this)

        addTextChangedListener(textWatcher)
    }

    /**
     * characters that signal a mention ("at mention") is complete
     */
    private fun Char.isTerminator() = this in listOf(' ', '@', '\n', '\t')

    /**
     * Lets the watcher test the private terminator extension.
     */
    internal fun isMentionDelimiter(char: Char): Boolean = char.isTerminator()

    internal fun insertMentionSpans(editable: Editable, start: Int) {
        applyMentionSpans(editable, start)
    }

    private fun applyMentionSpans(s: Editable, atSymbolPosition: Int) {
        val mentionSpans = mutableListOf<Mention>()
        for (span in s.getSpans(atSymbolPosition, selectionEnd, MentionSpan::class.java)) {
            mentionSpans.add(span.mention)
            s.removeSpan(span)
        }

        mentionSpans.forEach {
            val name = it.name ?: ""
            if (name.isNotEmpty()) {
                val searchString = "@$name"
                val foundPosition = s.indexOf(searchString, atSymbolPosition)
                if (foundPosition > -1 && s[foundPosition] == '@') {
                    s.setSpan(
                        MentionSpan(it),
                        foundPosition,
                        foundPosition + searchString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    override fun startEditing() {
        // Params are replaced only when not already MATCH_PARENT both ways, so repeated calls keep
        // the existing params and margin.
        if (!(layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_9x)
            }
        }
    }

    override fun stopEditing() {
        val resources = context.resources
        // Always replaces the params. The constructor's MATCH_PARENT height is overridden by one
        // line of text size plus padding, each converted to pixels.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            height = resources.getDimension(R.dimen.text_size_14_default).spToPx(resources) +
                resources.getDimension(com.zennetec.requestor.mam.intune.R.dimen.mentions_single_line_padding).dpToPx(resources)
        }
    }

    override fun getEditTextSelectionEnd(): Int {
        return selectionEnd
    }

    override fun bindItem(t: Mention) {
        val name = t.name ?: ""
        var newText = ""
        var newTextPosition = 0
        // Find the "mention" that we want to replace using suggestion.
        val textBefore = selectionStart - 1
        // Scans backwards from the character before the cursor to the nearest '@'. Reaching index
        // -1 stops the scan without changes.
        for (i in textBefore downTo -1) {
            if (i < 0) {
                // Leave everything as-is.
                break
            }

            // The buffer is sized to selectionStart, which fits the slice from i to the cursor,
            // and only its first character is checked.
            val chars = CharArray(selectionStart)
            text?.getChars(i, selectionStart, chars, 0)
            if (chars[0] == '@') {
                removeTextChangedListener(textWatcher)
                newTextPosition = i
                // For example, with "hi @an" and the cursor at 6, the '@' is found at 3 and the
                // slice becomes "@Ann ". The span then covers 3 to 8, and the cursor moves to 8.
                newText = "@$name "
                text?.replace(i, selectionStart, newText)
                // The listener is told directly because the watcher is detached during this
                // replace.
                mentionsTextChangedListener?.onTextChangedAtCursor(text.toString(), selectionEnd, false)
                addTextChangedListener(textWatcher)
                break
            }
        }

        // Add the span
        text?.setSpan(
            MentionSpan(t),
            newTextPosition,
            newTextPosition + newText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Move selection to end of new text
        setEditTextSelection(newTextPosition + newText.length)
        if (name.isNotEmpty()) {
            // The watcher looks names up in this map when deciding whether a deletion should
            // shorten a mention.
            mentionCounts[name] = (mentionCounts[name] ?: 0) + 1
        }
    }

    override fun setEditTextSelection(newCursorPosition: Int) {
        // Posted to the view's queue, so the selection changes after the current edit finishes.
        // Until then, selectionEnd still reports the old position.
        post {
            setSelection(newCursorPosition)
        }
    }

    fun setMentionsTextChangedListener(listener: MentionsTextChangedListener) {
        mentionsTextChangedListener = listener
    }

    /**
     * Implemented outside this view and set through setMentionsTextChangedListener. Every call
     * goes through a nullable reference, so no listener means no callbacks.
     */
    interface MentionsTextChangedListener {
        fun onSuggestionQueryChanged(query: String, isDelete: Boolean)

        fun onMentionRemoved(suggestion: Mention)

        /**
         * Called with the whole text and the cursor position after the text has changed.
         */
        fun onTextChangedAtCursor(wholeString: String, cursorPosition: Int, isDeleteOrBackspace: Boolean)
    }

    companion object
}
