/*
 * Swaps fragments in R.id.container, keeping the parameter template fragment in the manager,
 * hidden, whenever another one is shown.
 */
package app.di

import androidx.fragment.app.FragmentManager
import com.zennetec.cabrillo.R

class FragmentSwitcher(private val fragmentManager: FragmentManager) {

    fun clearFragments() {
        val ft = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach { fragment -> ft.remove(fragment) }
        // The commit runs at once, so the manager holds no fragments when this returns, even after
        // state was saved.
        ft.commitNowAllowingStateLoss()
    }

    fun showFragment(state: ParameterFragmentType) {
        val tag = state.fragmentTag
        val fragmentProvider = state.fragmentProvider
        val templateFragment = fragmentManager.findFragmentByTag(ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT.fragmentTag)
        val transaction = fragmentManager.beginTransaction()
        templateFragment?.let {
            transaction.hide(templateFragment)
        }
        // If a fragment with this tag already exists, every other fragment except the template is
        // removed and this one is shown. Otherwise a new one is added from the provider, and
        // existing fragments other than the template stay unchanged.
        val fragment = fragmentManager.findFragmentByTag(tag)
        fragment?.let {
            fragmentManager.fragments.forEach { fm ->
                if (fm.tag != tag && fm.tag != ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT.fragmentTag) {
                    transaction.remove(fm)
                }
            }
            transaction.show(it)
        }
        if (fragment == null) {
            transaction.add(R.id.container, fragmentProvider(), tag)
        }
        // This commit is asynchronous, so the fragment manager's list changes only after the
        // transaction runs.
        transaction.commitAllowingStateLoss()
    }
}
