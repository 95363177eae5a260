/*
 * Bottom-anchored, full-width sheet that lets the user choose the camera, the photo library or a
 * file attachment. Each option passes its FileTypeSelection to a FileTypeSelectionViewModel and
 * then dismisses the sheet. Tapping the surrounding parent view dismisses it with no selection.
 * The binding created in onCreateView must exist before onViewCreated wires the listeners.
 */
package com.zennetec.nowchat.ui.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.DialogFileTypeSelectionBinding
import com.zennetec.nowchat.ui.models.FileTypeSelection
import com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel

import dagger.android.support.DaggerDialogFragment

import javax.inject.Inject

class FileTypeSelectionDialogFragment : DaggerDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: DialogFileTypeSelectionBinding
    private lateinit var viewModel: FileTypeSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for Dialog_FullScreen to apply.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
        // Passing this to ViewModelProvider ties the view model to this dialog fragment's
        // lifetime, and the injected factory builds it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(FileTypeSelectionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFileTypeSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. It pins the window to the bottom edge, makes it full width and only
        // as tall as its content. setLayout repeats the size after the attributes are written
        // back.
        dialog?.let { dialog ->
            val params = dialog.window?.attributes
            params?.gravity = Gravity.BOTTOM
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = params
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.selectionParent.setOnClickListener {
            dismiss()
        }
        binding.openCamera.setOnClickListener {
            viewModel.onTextClick(FileTypeSelection.OPEN_CAMERA)
            dismiss()
        }
        binding.openLibrary.setOnClickListener {
            viewModel.onTextClick(FileTypeSelection.OPEN_LIBRARY)
            dismiss()
        }
        binding.attachFile.setOnClickListener {
            viewModel.onTextClick(FileTypeSelection.ATTACH_FILE)
            dismiss()
        }
    }
}
