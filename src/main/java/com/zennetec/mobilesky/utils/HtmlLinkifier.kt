/*
 * Turns rich or plain text into a Spannable where HTML anchors and the URLs Linkify finds become
 * clickable spans made by a ClickableSpanBuilder. Each entry point first rewrites its input as
 * HTML and parses it. It then swaps the existing URLSpans, runs Linkify, and swaps the URLSpans
 * that Linkify added. The helpers change span objects in place on the parsed spannable.
 * containsHtmlTag is a separate check that callers can use to tell markup from plain text.
 */
@file:JvmName("HtmlLinkifier")

package com.zennetec.mobilesky.utils

import android.text.Html
import android.text.Spannable
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import app.activitystream.ClickableSpanBuilder
import java.util.regex.Pattern
import timber.log.Timber

fun toLinkifiedText(clickableSpanBuilder: ClickableSpanBuilder, description: CharSequence): CharSequence {
    val descriptionWithCodeTags = description
            .toString()
            .replace("[code]", "<code>", true)
            .replace("[/code]", "</code>", true)

    val spannedDescription = Html.fromHtml(
            descriptionWithCodeTags,
            Html.FROM_HTML_MODE_LEGACY
    )

    // If parsing gives a result that is not Spannable, its spans cannot be edited, so the
    // unmodified input is returned without links.
    if (spannedDescription !is Spannable) {
        Timber.e("Unable to add links due to wrong spannable type %s", spannedDescription.javaClass)

        return description
    }

    // HTML anchors are converted before Linkify runs, because Linkify.addLinks removes any
    // URLSpans already on the text.
    val parsedDescription = replaceUrlSpans(
            clickableSpanBuilder,
            replaceUrlSpans(clickableSpanBuilder, spannedDescription)
    )

    Linkify.addLinks(parsedDescription, Linkify.ALL)

    // replaceUrlSpans returns the same spannable it was given, so original and parsedDescription
    // are one object. The ClickableSpans are therefore set again at their existing ranges and
    // flags.
    return replaceUrlSpans(
            clickableSpanBuilder,
            parsedDescription
    ).let { original ->
        copyClickableSpans(original, parsedDescription)
    }
}

fun textToLinkifiedText(clickableSpanBuilder: ClickableSpanBuilder, text: String): CharSequence {
    // "\r\n" is replaced first so that a Windows line ending becomes a single break: "a\r\nb"
    // gives "a<br/>b", not two breaks.
    val valueWithBreaks = text
            .replace("\r\n", "<br/>", true)
            .replace("\r", "<br/>", true)
            .replace("\n", "<br/>", true)

    val spannedDescription = Html.fromHtml(
            valueWithBreaks,
            Html.FROM_HTML_MODE_LEGACY
    )

    if (spannedDescription !is Spannable) {
        Timber.e("Unable to add links due to wrong spannable type %s", spannedDescription.javaClass)

        return text
    }

    val parsedDescription = replaceUrlSpans(
            clickableSpanBuilder,
            replaceUrlSpans(clickableSpanBuilder, spannedDescription)
    )

    Linkify.addLinks(parsedDescription, Linkify.ALL)

    return replaceUrlSpans(
            clickableSpanBuilder,
            parsedDescription
    ).let { original ->
        copyClickableSpans(original, parsedDescription)
    }
}

/**
 * This uses a Regexp to determine if [str] contains an HTML tag.
 *
 * @return True if the string appears to contain HTML tags.
 * Note: this alone does not determine if the string is actually *formatted* with HTML.
 */
@SuppressWarnings("MaxLineLength")
fun containsHtmlTag(str: CharSequence): Boolean {
    if (str.isEmpty()) return false
    // The pattern matches "<", then any mix of quoted runs and characters other than quotes and
    // ">", then ">". So "<a title='x>y'>" matches as one tag, while "a < b" has no closing ">" and
    // does not match.
    return Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>").matcher(str).find()
}

private fun copyClickableSpans(
        destination: Spannable,
        source: Spannable
): Spannable {
    val spans = source.getSpans(
            0,
            source.length,
            ClickableSpan::class.java
    )

    spans.forEach { span ->
        destination.setSpan(
                span,
                source.getSpanStart(span),
                source.getSpanEnd(span),
                source.getSpanFlags(span)
        )
    }

    return destination
}

private fun replaceUrlSpans(spanBuilder: ClickableSpanBuilder, spannable: Spannable): Spannable {
    val spans = spannable.getSpans(
            0,
            spannable.length,
            URLSpan::class.java
    )

    // Start, end and flags are read before removeSpan, because a span that has been removed no
    // longer reports its position.
    spans.forEach { span ->
        val spanStart = spannable.getSpanStart(span)
        val spanEnd = spannable.getSpanEnd(span)
        val spanFlags = spannable.getSpanFlags(span)

        val newSpan = spanBuilder.createClickableSpan(span)

        spannable.removeSpan(span)

        spannable.setSpan(
                newSpan,
                spanStart,
                spanEnd,
                spanFlags
        )
    }

    return spannable
}
