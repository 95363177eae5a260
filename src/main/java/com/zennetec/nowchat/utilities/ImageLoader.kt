package com.zennetec.nowchat.utilities

import android.widget.ImageView
import com.zennetec.nowchat.helpers.UrlUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * Loads the images of the chat (avatars, image messages) through the chat's Picasso, which sends
 * the user's credentials.
 */
class ImageLoader(
    private val picasso: Picasso,
    private val urlUtils: UrlUtils
) {
    fun loadImage(
        imageView: ImageView,
        url: String,
        placeholderResId: Int?,
        transformation: Transformation? = null,
        callback: Callback? = null
    ) {
        val request = picasso.load(urlUtils.absolutePathifyUrlString(url))
        placeholderResId?.let { request.placeholder(it) }
        transformation?.let { request.transform(it) }
        request.into(imageView, callback)
    }
}
