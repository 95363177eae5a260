/*
 * Full-screen preview of a single image with an optional caption. create stores the URL and label
 * in the arguments bundle. onViewCreated reads them back, loads the image through ImageLoader and
 * shows the label only when it is non-empty. Tapping outside the dialog or on the container
 * dismisses it.
 */
package com.zennetec.nowchat.ui.views

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.DialogLargeImageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.utilities.ImageLoader

import dagger.android.support.DaggerDialogFragment

import javax.inject.Inject

class LargeImagePreviewDialogFragment : DaggerDialogFragment() {
    @Inject lateinit var themingManager: ThemingManager
    @Inject lateinit var imageLoader: ImageLoader

    private lateinit var binding: DialogLargeImageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog already exists when onCreateView runs, so this sets outside-tap cancelling on
        // it.
        dialog?.setCanceledOnTouchOutside(true)
        binding = DialogLargeImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Clearing the window background leaves only the layout's own background behind the image.
        dialog?.window?.setBackgroundDrawable(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there is no URL argument, nothing is loaded.
        arguments?.getString(URL)?.let {
            NowChatLog.d("LargeImagePreviewDialog: Loading $it")
            imageLoader.loadImage(binding.imageView, it, R.drawable.ic_image_black_128dp)
        }

        val label = arguments?.getString(LABEL)
        binding.labelTextView.text = label

        // create never stores an empty label, and a null or empty label hides the view. For
        // example, create(url, "") leaves the label GONE.
        binding.labelTextView.visibility = if (TextUtils.isEmpty(label)) View.GONE else View.VISIBLE
        themingManager.themeSelectableImageLabel(binding.labelTextView)

        binding.container.setOnClickListener { dismiss() }
    }

    companion object {
        const val URL = "url"
        const val LABEL = "label"

        fun create(imageUrl: String, label: String?) = LargeImagePreviewDialogFragment().apply {
            arguments = Bundle().apply {
                putString(URL, imageUrl)

                if (!TextUtils.isEmpty(label)) {
                    putString(LABEL, label)
                }
            }
        }
    }
}
