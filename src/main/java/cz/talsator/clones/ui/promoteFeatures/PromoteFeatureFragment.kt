/*
 * Shows feature promotion pages in a pager with a Done label; finishing the pages or closing both
 * hide the support action bar and navigate up.
 */
package cz.talsator.clones.ui.promoteFeatures

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import cz.talsator.clones.base.BaseViewPagerFragment
import cz.talsator.nancybabymonitor.R

class PromoteFeatureFragment: BaseViewPagerFragment(
    doneStringRes = R.string.done
) {

    private fun dismissFragment() {
        (activity as AppCompatActivity?)?.supportActionBar?.hide()
        findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setPagerAdapter(PromoteFeaturesAdapter())
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onFinishClicked() {
        dismissFragment()
    }

    override fun close() {
        dismissFragment()
    }
}
