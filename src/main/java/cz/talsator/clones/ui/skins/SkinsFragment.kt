/*
 * Shows the available skins in a list and saves the one the user taps. Skins load from
 * SkinViewModel in a coroutine tied to the view lifecycle, and an empty result navigates back. A
 * tap logs an analytics event, stores the skin name, then recreates the host activity. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package cz.talsator.clones.ui.skins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import cz.talsator.clones.binding.SkinsBinding
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SkinsFragment : Fragment() {

    private val viewModel: SkinViewModel by viewModel()
    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment does not
     * hold on to destroyed views.
     */
    private var viewBinding: SkinsBinding? = null

    private val skinClickHandler: (Skin) -> Unit = { skin ->
        AnalyticsTracker.logEventWithParam("click_skin", "skin", skin.name)
        viewLifecycleOwner.lifecycleScope.launch {
            // The save is awaited before recreate, so the stored name is in place before the
            // activity rebuilds.
            viewModel.saveSkin(skin.name)
            requireActivity().recreate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val skins = viewModel.loadSkins()
            if (skins.isEmpty())
                findNavController().navigateUp()
            // The setup is skipped when the binding was already cleared before loading finished.
            viewBinding?.recyclerView?.apply {
                setHasFixedSize(true)
                adapter = SkinsAdapter(skinClickHandler).apply {
                    submitList(skins)
                }
                val divider = DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
                    ResourcesCompat.getDrawable(resources, R.drawable.divider, null)
                        ?.let { setDrawable(it) }
                }
                addItemDecoration(divider)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return SkinsBinding.inflate(inflater, container, false).apply {
            viewBinding = this
        }.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
