/*
 * Shows a dialog listing the language tags passed in its arguments, each row with a flag derived
 * from its region, its display name and a marker on the current selection. If the attached context
 * implements LanguageSelectionListener, it receives the tapped tag. Cancelling or pressing the
 * negative button reports the current selection, or "en-US" when none was given. Instances should
 * come from Factory.newInstance, whose bundle keys onAttach, the adapter and the cancel paths all
 * read.
 */
package app.ui.language

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.icu.util.ULocale
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data2.StringIds
import app.resources.StyleResIds
import ui.common.ViewIds
import app.ui.language.databinding.LanguageChooserBinding
import app.ui.language.databinding.LanguageItemBinding
import com.zennetec.analytics.internal.utils.StringUtils
import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder

/**
 * Dialog fragment that presents a list of languages to choose from.
 * Upon selecting a language, the language selection listener will be invoked with that
 * language.
 */
internal class LanguageChooserDialog : DialogFragment() {

    lateinit var recyclerView: RecyclerView

    /**
     * Filled in onAttach from the "languages" argument, or empty when absent. Binding reads this
     * list, while the item count and clicks re-read the bundle, so both must stay in step.
     */
    lateinit var supportedLanguageCodes: ArrayList<String>

    /**
     * Set only in onAttach when the context implements the listener; otherwise it stays null and
     * selections reach no one.
     */
    var listener: Factory.LanguageSelectionListener? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Factory.LanguageSelectionListener) {
            // Ensure activity implements interface for callbacks
            this.listener = context
        }
        supportedLanguageCodes = arguments?.getStringArrayList("languages") ?: arrayListOf()
    }

    /**
     * A back press or outside tap still reports a language, so an attached listener hears back
     * even when nothing is chosen.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (listener!= null) {
            val currentlySelectedLanguage = arguments?.getString("currentlySelectedLanguage") ?: "en-US"
            listener?.onLanguageSelected(currentlySelectedLanguage)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val viewBinding = LanguageChooserBinding.inflate(inflater)
        recyclerView = viewBinding.languageChooserRecyclerview
        recyclerView.adapter = LanguageAdapter()
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))

        // The negative button reports the current selection just as onCancel does, then dismisses.
        return MAMAlertDialogBuilder(context, StyleResIds.styleResId)
                .setTitle(getString(StringIds.languageChooserTitle))
                .setView(viewBinding.root)
                .setNegativeButton(getString(StringIds.cancel)) { _, _ ->
                    val currentlySelectedLanguage = arguments?.getString("currentlySelectedLanguage") ?: "en-US"
                    listener?.onLanguageSelected(currentlySelectedLanguage)
                    dismiss()
                }
                .create()
    }

    /**
     * Maps each letter of a two-letter region to its Unicode regional indicator by offset from
     * 'A'. For example, "US" gives U+1F1FA and U+1F1F8, which render as a flag. Blank input or any
     * length other than two gives an empty string.
     */
    fun countryCodeToFlag(countryCode: String): String {
        if (StringUtils.isBlank(countryCode) || countryCode.length != 2) {
            return ""
        } else {
            return String(Character.toChars(Character.codePointAt(countryCode, 0) - 'A'.code + 0x1F1E6))
                    .plus(String(Character.toChars(Character.codePointAt(countryCode, 1) - 'A'.code + 0x1F1E6)))
        }
    }

    private fun selectLanguage(selectedLanguage: String) {
        listener?.onLanguageSelected(selectedLanguage)
        dismiss()
    }

    inner class LanguageAdapter : RecyclerView.Adapter<LanguageViewHolder>() {
        override fun onBindViewHolder(viewHolder: LanguageViewHolder, position: Int) {
            // An index outside the list falls back to "en-US" instead of throwing.
            val languageCode = try {
                supportedLanguageCodes[position]
            } catch (e: Exception) {
                "en-US"
            }
            // A tag without a region, such as "fr", gives an empty country, so no flag is drawn
            // and the view is hidden while keeping its space.
            val uLocale = ULocale.forLanguageTag(languageCode)
            val countryCode = uLocale.country
            val flag = countryCodeToFlag(countryCode)
            if (StringUtils.isBlank(flag)) {
                viewHolder.binding.flag.visibility = View.INVISIBLE
            } else {
                viewHolder.binding.flag.visibility = View.VISIBLE
                viewHolder.binding.flag.text = flag
            }
            // The name is rendered in the language itself, so a German tag displays in German.
            val languageDisplayName = uLocale.getDisplayNameWithDialect(uLocale)
            viewHolder.binding.languageName.text = languageDisplayName
            val currentlySelectedLanguage = arguments?.getString("currentlySelectedLanguage")
            // The marker shows only when the tag equals the stored selection exactly as a string.
            viewHolder.itemView.findViewById<ImageView>(ViewIds.selectedIndicator)!!.visibility =
                    if (languageCode == currentlySelectedLanguage) View.VISIBLE else View.INVISIBLE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val viewBinding = LanguageItemBinding.inflate(inflater, parent, false)
            // The clicked row's layout position indexes the argument list to pick the tag.
            viewBinding.root.setOnClickListener {
                val languages = arguments?.getStringArrayList("languages")
                if(languages != null) {
                    selectLanguage(languages[recyclerView.getChildLayoutPosition(it)])
                }
            }
            return LanguageViewHolder(viewBinding)
        }

        override fun getItemCount(): Int {
            return arguments?.getStringArrayList("languages")?.size ?: 0
        }
    }

    class LanguageViewHolder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object Factory {
        /**
         * Copies the codes into an ArrayList so they fit in the Bundle. A null current selection
         * leaves every row unmarked and makes cancel report "en-US".
         */
        fun newInstance(supportedLanguageCodes: List<String>, currentlySelectedLanguage: String?): LanguageChooserDialog {
            val languageChooserDialog = LanguageChooserDialog()
            val args = Bundle()
            args.putStringArrayList("languages", ArrayList(supportedLanguageCodes))
            args.putString("currentlySelectedLanguage", currentlySelectedLanguage)
            languageChooserDialog.arguments = args

            return languageChooserDialog
        }

        /** The activity must implement this interface to receive a callback with the selected language. */
        internal interface LanguageSelectionListener {
            /**
             * Receives a tag from the list on a tap, or the current selection on cancel.
             */
            fun onLanguageSelected(language: String)
        }
    }
}
