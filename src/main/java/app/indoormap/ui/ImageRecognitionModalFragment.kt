/*
 * Shows up to six recognized labels as clickable chips above a primary and a secondary button, and
 * forwards every tap to a Listener. newInstance stores the listener. The caller must set labels
 * and themeColors before the view is created. onCreateView inflates the binding and passes it the
 * theme colors, and onViewCreated then builds the chips and wires the buttons. With no labels, the
 * chip area is hidden and the listener gets onNoLabels.
 */
package app.indoormap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import app.databinding.ImageRecognitionModalFragmentBinding
import app.theme.ThemeColors

import com.google.android.material.chip.Chip
import com.zennetec.nowchat.R

import dagger.android.support.DaggerFragment

/**
 * Shows the recognized labels as chips together with two action buttons.
 */
class ImageRecognitionModalFragment : DaggerFragment() {

    /**
     * Must be assigned before onCreateView reads it, or the lateinit access throws.
     */
    lateinit var themeColors: ThemeColors

    /**
     * Every callback goes through a null check, so taps are ignored while no listener is set.
     */
    private var listener: Listener? = null

    lateinit var binding: ImageRecognitionModalFragmentBinding

    /**
     * Read only once, in onViewCreated, so changing it afterwards doesn't rebuild the chips.
     */
    var labels: List<String> = emptyList()

    private fun showLabels() {
        // Old chips are cleared in both branches, so a repeated call doesn't duplicate them.
        if (labels.isEmpty()) {
            binding.chipGroup.removeAllViews()
            binding.labelsContainer.visibility = View.GONE
            listener?.onNoLabels()
        } else {
            binding.chipGroup.removeAllViews()
            binding.labelsContainer.visibility = View.VISIBLE
            // The text colour is resolved once and shared by all chips.
            val color = ResourcesCompat.getColor(resources, R.color.primary_text_color, null)
            for (label in labels) {
                val chip = Chip(context)
                chip.text = label
                chip.setTextColor(color)
                chip.setChipBackgroundColorResource(R.color.white)
                chip.setChipStrokeColorResource(R.color.primary_text_color)
                // Each chip captures its own label, so a tap reports that chip's text.
                chip.setOnClickListener { listener?.onLabelClicked(label) }
                // At most six chips are shown
                if (binding.chipGroup.childCount == 6) {
                    // For example, with ten labels the first six are added and the seventh ends
                    // the method.
                    return
                }
                binding.chipGroup.addView(chip)
            }
        }
    }

    private fun setupClickListeners() {
        binding.primaryButton.setOnClickListener { listener?.onPrimaryButtonClicked() }
        binding.secondaryButton.setOnClickListener { listener?.onSecondaryButtonClicked() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.zennetec.requestor.mam.intune.R.layout.image_recognition_modal_fragment,
            container,
            false
        )
        // Lets bound observable values in the layout follow this fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.themeColors = themeColors
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLabels()
        setupClickListeners()
    }

    companion object {
        fun newInstance(listener: Listener): ImageRecognitionModalFragment {
            val fragment = ImageRecognitionModalFragment()
            fragment.setListener(listener)
            return fragment
        }
    }

    /**
     * Receives the user's actions in the modal.
     */
    interface Listener {
        fun onSecondaryButtonClicked()

        fun onPrimaryButtonClicked()

        /**
         * Called when there are no labels to show.
         */
        fun onNoLabels()

        fun onLabelClicked(label: String)
    }
}
