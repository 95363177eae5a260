/*
 * Turns output items of the conversation into inline view models, with one transformer class for
 * each kind of output. Most of them read the richControl value through richValue, cast it to the
 * shape they expect and fall back to the label, uiMetadata or a resource string. None returns more
 * than one view model. Most return an empty list when the value is missing or has the wrong type,
 * while the error and separator transformers always return one. Each id pairs the item's messageId
 * with a fixed suffix for its kind.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.ImageOutputViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LinkViewModel
import com.zennetec.nowchat.ui.models.MultiLinkItem
import com.zennetec.nowchat.ui.models.MultiLinkViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlViewModel
import com.zennetec.nowchat.ui.models.SeparatorViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.ui.models.SystemActionMessageViewModel
import com.zennetec.nowchat.ui.models.TableOutputViewModel

/**
 * Gives null when data, richControl or its value entry is missing, and each caller casts the
 * result to the shape it needs.
 */
private fun ConversationItem.richValue(): Any? = TransformerUtils.richControl(this)?.get("value")

private fun ConversationItem.id(otherId: String) = InlineViewModel.Id(messageId, otherId)

/**
 * A text message.
 */
class OutputTextTransformer : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        // A value that is not a string, such as a map, falls through to the label. With neither,
        // the text is empty and no bubble is produced.
        val text = item.richValue() as? String ?: TransformerUtils.label(item)
        return if (text.isEmpty()) emptyList() else listOf(ServerMessageViewModel(item.id("text"), null, text))
    }
}

/**
 * An error the server reports, shown in the error colors.
 */
class SystemErrorTransformer(private val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        // An error is never dropped: if there is no string value and the label is empty, the
        // generic error dialog message is shown instead.
        val text = item.richValue() as? String ?: TransformerUtils.label(item).ifEmpty { resources.getString(R.string.error_dialog_message) }
        return listOf(ServerMessageViewModel(item.id("error"), null, text, isError = true))
    }
}

/**
 * An image.
 */
class ImageOutputTransformer(private val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        // Without a string URL there is nothing to load, so the item yields no view.
        val url = item.richValue() as? String ?: return emptyList()
        // altText must be a string in uiMetadata. Otherwise a stock image description from the
        // resources is used.
        val altText = TransformerUtils.uiMetadata(item)?.get("altText") as? String ?: resources.getString(R.string.nowchat_image)
        return listOf(ImageOutputViewModel(item.id("image"), Alignment.START, null, url, altText))
    }
}

/**
 * A link with a description.
 */
class LinkTransformer : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        val value = item.richValue()
        // Accepts either a map holding an action string or the URL as a plain string. A map
        // without a string action also fails the second cast, so it yields nothing.
        val link = (value as? Map<*, *>)?.get("action") as? String ?: value as? String ?: return emptyList()
        val uiMetadata = TransformerUtils.uiMetadata(item)
        val label = uiMetadata?.get("header") as? String ?: link
        return listOf(LinkViewModel(item.id("link"), Alignment.START, null, TransformerUtils.label(item), link, label))
    }
}

/**
 * A group of links.
 */
class MultiLinkTransformer : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        // Drops entries that are not maps or that lack a string action. For example,
        // [{action:"a"}, "x"] gives one item with label "a" and an empty description and context.
        val links = (item.richValue() as? List<*>).orEmpty().mapNotNull { entry ->
            val map = entry as? Map<*, *> ?: return@mapNotNull null
            val action = map["action"] as? String ?: return@mapNotNull null
            MultiLinkItem(
                map["label"] as? String ?: action,
                action,
                map["description"] as? String ?: "",
                map["context"] as? String ?: ""
            )
        }
        return if (links.isEmpty()) emptyList() else listOf(MultiLinkViewModel(item.id("links"), null, links))
    }
}

/**
 * HTML content, or a page given by its URL.
 */
class HtmlTransformer : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        val content = item.richValue() as? String ?: return emptyList()
        // Only a Boolean true counts here. A missing flag, or the string "true", treats the
        // content as HTML markup.
        val isUrl = TransformerUtils.uiMetadata(item)?.get("isUrl") == true
        return listOf(OutputHtmlViewModel(item.id("html"), null, content, isUrl))
    }
}

/**
 * A link preview card.
 */
class UnfurlingCardTransformer : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        val value = item.richValue()
        // Takes the same two shapes as a link: a map with a url string, or the URL as a plain
        // string.
        val url = (value as? Map<*, *>)?.get("url") as? String ?: value as? String ?: return emptyList()
        return listOf(OutputHtmlCardViewModel(item.id("card"), null, url, true))
    }
}

/**
 * A table.
 */
class TableOutputTransformer(private val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        val value = item.richValue() as? Map<*, *> ?: return emptyList()
        // Only a value that is not a map drops the table. Missing columns or rows just become
        // empty lists.
        val columns = (value["columns"] as? List<*>).orEmpty().map { it.toString() }
        // A row that is not a list becomes an empty row, and null cells become empty strings, so a
        // row's length may differ from the column count.
        val rows = (value["rows"] as? List<*>).orEmpty().map { row -> (row as? List<*>).orEmpty().map { it?.toString() ?: "" } }
        val title = TransformerUtils.label(item).ifEmpty { resources.getString(R.string.nowchat_table) }
        return listOf(TableOutputViewModel(item.id("table"), null, title, columns, rows))
    }
}

/**
 * A notice of the chat itself.
 */
class SystemActionMessageTransformer(private val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        // Reads item.data directly instead of richControl. It tries actionMessage.message first,
        // then a top-level text string, and shows nothing if neither is present.
        val text = (item.data?.get("actionMessage") as? Map<*, *>)?.get("message") as? String
            ?: item.data?.get("text") as? String ?: return emptyList()
        return listOf(SystemActionMessageViewModel(item.id("system"), text))
    }
}

/**
 * A separator between conversations.
 */
class SeparatorTransformer(private val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        // The label may be null, and the separator is produced either way.
        val label = (item.data?.get("actionMessage") as? Map<*, *>)?.get("message") as? String
        return listOf(SeparatorViewModel(item.id("separator"), label))
    }
}
