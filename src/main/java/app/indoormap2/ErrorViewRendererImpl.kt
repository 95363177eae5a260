/*
 * Replaces everything in the given container with a layout chosen by error type, and hides the
 * parent binding's progress view so only the error layout remains visible.
 */
package app.indoormap2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.IndoorMapReservationBinding
import app.databinding.IndoorMapErrorBinding
import app.databinding.IndoorMapNoReservableItemsBinding as NoReservableItemsBinding

class ErrorViewRendererImpl : ErrorRenderer {
    override fun showError(
        indoorMapReservationsViewError: IndoorMapErrorType,
        parentBinding: IndoorMapReservationBinding,
        viewGroup: ViewGroup,
    ) {
        // Both layouts are inflated without a parent, so the XML root's layout params are dropped,
        // and addView later gives the root the container's default params.
        val binding = when (indoorMapReservationsViewError) {
            IndoorMapErrorType.IndoorMapError -> IndoorMapErrorBinding.inflate(LayoutInflater.from(viewGroup.context))
            IndoorMapErrorType.NoReservableItems -> NoReservableItemsBinding.inflate(LayoutInflater.from(viewGroup.context))
        }
        // Clearing the container first means repeated calls leave exactly one error layout, never
        // a stack of them.
        viewGroup.removeAllViews()
        parentBinding.progressView.visibility = View.GONE
        viewGroup.addView(binding.root)
    }
}
