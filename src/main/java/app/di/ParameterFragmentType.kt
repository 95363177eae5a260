/*
 * Pairs each parameter screen with a fragment tag and a factory. FragmentSwitcher finds fragments
 * by tag and calls the factory only when no fragment with that tag exists, so each tag must be
 * unique. Otherwise findFragmentByTag would return another screen's fragment.
 */
package app.di

import androidx.fragment.app.Fragment
import app.attachment.AttachmentModalFragment
import app.choice.ChoiceFragment
import app.choices.ChoiceHostFragment
import app.inject.ReferenceListFragment
import app.parametermap.ParameterDetailFragment
import app.stringmodal.StringModalFragment
import com.zennetec.nowchat.utilities.getTAG

enum class ParameterFragmentType(val fragmentTag: String, val fragmentProvider: () -> Fragment) {
    /**
     * FragmentSwitcher hides this template fragment but never removes it when another type is
     * shown.
     */
    PARAMETER_TEMPLATE_FRAGMENT("ParameterTemplateFragment", { ParameterFragment.newInstance() }),
    PARAMETER_STRING_MODAL_FRAGMENT("ParameterStringModalFragment", { StringModalFragment.create() }),
    PARAMETER_ATTACHMENT_MODAL_FRAGMENT("ParameterAttachmentModalFragment", { AttachmentModalFragment.create() }),
    PARAMETER_CHOICE_MODAL_FRAGMENT("ParameterChoiceModalFragment", { ChoiceFragment.create() }),
    PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT("ParameterReferenceListModalFragment", { ReferenceListFragment.create() }),
    PARAMETER_RANKING_MODAL_FRAGMENT("ParameterRankingModalFragment", { ChoiceHostFragment.create() }),
    /**
     * This tag is computed by getTAG when the enum initializes, not written as a literal like the
     * others.
     */
    PARAMETER_CUSTOM_MAP_MODAL_FRAGMENT(ParameterDetailFragment.getTAG(), { ParameterDetailFragment.newInstance() }),
}
