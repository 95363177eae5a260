/*
 * Data-binding adapters for signature inputs. One loads the stored signature file into an image
 * view, and the other shows or hides a placeholder view. Both read the input's value from
 * ParameterViewModel and hide their view when no file name is stored.
 */
package app.parameter2

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import app.account.GlideHelper
import app.di.ParameterViewModel
import app.storage.FileStore
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType

object SignatureBindingAdapters {
    @JvmStatic
    @BindingAdapter(value = ["input", "parameterViewModel", "fileVault"])
    fun bindSignatureImage(view: AppCompatImageView, input: Input, viewModel: ParameterViewModel, fileVault: FileStore) {
        // For inputs of other types the view is left untouched, visibility included.
        if (input.type != InputType.SIGNATURE) {
            return
        }

        // A value that is not a String counts as absent because of the safe cast, and the view is
        // hidden.
        val signatureFileName = viewModel.getInputValue(input) as? String
        if (signatureFileName != null) {
            // The result of openSubStore for the stored name is handed to Glide, which loads it
            // into the view asynchronously.
            val signatureInputStream = fileVault.openSubStore(signatureFileName)
            GlideHelper.with(view.context).load(signatureInputStream).into(view)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["input", "parameterViewModel"])
    fun bindSignaturePlaceholder(view: ImageView, input: Input, viewModel: ParameterViewModel) {
        if (input.type != InputType.SIGNATURE) {
            return
        }
        val signatureFileName = viewModel.getInputValue(input) as? String
        // Uses the same condition as bindSignatureImage, so the placeholder and the image are
        // shown or hidden together.
        if (signatureFileName != null) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}
