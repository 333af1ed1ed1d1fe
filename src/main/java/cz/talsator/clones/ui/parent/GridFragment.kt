/*
 * Lays out up to four child cards from the navigation arguments. Each card is a nested navigation
 * host that shows one subject with its paired device. Slots are filled in index order and slots
 * without a subject are hidden. One subject gets the full mode, and more subjects get the small
 * one. Each card's nested state is saved under a key built from its container id and handed back
 * whenever the cards are rebuilt. On resume it binds the shared view model's parent service with a
 * deep link back to this screen.
 */
package cz.talsator.clones.ui.parent

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.types.DeviceId
import cz.talsator.clones.binding.GridBinding
import cz.talsator.nancybabymonitor.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class GridFragment : Fragment() {
    private val args by navArgs<GridFragmentArgs>()

    private var binding: GridBinding? = null

    /**
     * The last configuration seen, stored as a copy; onConfigurationChanged diffs each new
     * configuration against it.
     */
    private lateinit var oldConfiguration: Configuration

    /**
     * Scoped to the host activity through Koin, so it is shared with the activity rather than
     * owned by this fragment.
     */
    private val controller: ParentActivityViewModel by sharedViewModel()

    /**
     * Slot n gets subjects[n], or null when there are fewer subjects. For example, two subjects
     * fill card1 and card2 and leave card3 and card4 null. The method does nothing while there is
     * no view binding.
     */
    private fun addCardFragments(savedInstanceState: Bundle?) {
        binding?.let { binding ->
            val map: Map<FragmentContainerView, Subject?> = listOf(
                binding.card1,
                binding.card2,
                binding.card3,
                binding.card4,
            ).mapIndexed { index, fragmentContainerView ->
                fragmentContainerView to args.subjects.getOrNull(index)
            }.toMap()

            val manager = childFragmentManager
            // Every slot's replacement and visibility change go into one transaction, committed
            // after the loop.
            manager.beginTransaction().apply {
                for (n in map) {
                    val (fragment, subject) = n
                    subject?.let { sub ->
                        val device = try {
                            // The card's slot position is its subject's index, so each card gets
                            // the device paired with it. If devices is shorter than subjects, the
                            // lookup throws and the card gets a null device.
                            val i = map.keys.indexOf(fragment)
                            DeviceId(args.devices[i])
                        } catch (t: Throwable) {
                            null
                        }
                        // For example, one subject gives its single card FULL, while two to four
                        // subjects give every card SMALL.
                        val mode = if (args.subjects.size == 1) Mode.FULL else Mode.SMALL
                        // The nested host starts the parent_fragment graph with the subject, mode
                        // and device as start arguments under the keys sub, mode and dev.
                        val navHostFragment = NavHostFragment.create(
                            R.navigation.parent_fragment,
                            bundleOf(
                                "sub" to sub,
                                "mode" to mode,
                                "dev" to device,
                            ),
                        )
                        // This must be set before the fragment is added. It restores the state
                        // saved under Card plus the container id, or starts fresh when the bundle
                        // or key is missing.
                        navHostFragment.setInitialSavedState(
                            savedInstanceState?.getParcelable("Card${fragment.id}"),
                        )
                        // Replacing rather than adding drops any card the slot already held, so
                        // rebuilding does not stack fragments.
                        replace(fragment.id, navHostFragment)
                    }

                    // Empty slots are hidden, and filled slots are shown even if they were hidden
                    // before.
                    fragment.isVisible = subject != null
                }
                commit()
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        Timber.d("onPictureInPictureModeChanged $isInPictureInPictureMode")
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.d("onSaveInstanceState")
        super.onSaveInstanceState(outState)
        // Each card's nested state is stored under Card plus its container id, the same key
        // addCardFragments reads. Empty slots have no fragment, so they write nothing.
        binding?.let { binding ->
            val cards = listOf(
                binding.card1,
                binding.card2,
                binding.card3,
                binding.card4,
            )
            for (card in cards) {
                childFragmentManager.findFragmentById(card.id)?.let { fragment ->
                    val state = childFragmentManager.saveFragmentInstanceState(fragment)
                    outState.putParcelable("Card${card.id}", state)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The pending intent deep-links to grid_fragment with this screen's own arguments, so it
        // reopens the same set of cards.
        controller.bindParentService(
            findNavController().createDeepLink().setDestination(R.id.grid_fragment)
                .setArguments(args.toBundle()).createPendingIntent(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The savedInstanceState here carries the Card keys that onSaveInstanceState wrote before
        // recreation.
        addCardFragments(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Taken at attach, so the first configuration change has a baseline to diff against.
        oldConfiguration = Configuration(resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // diff has a bit set for each configuration field that differs from the last one seen.
        val diff = newConfig.diff(oldConfiguration)
        Timber.d("onConfigurationChanged $diff")
        if (diff and ActivityInfo.CONFIG_SCREEN_SIZE != 0) {
            Timber.d("CONFIG_SCREEN_SIZE")
        }
        if (diff and ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE != 0) {
            Timber.d("CONFIG_SMALLEST_SCREEN_SIZE")
        }
        if (diff and ActivityInfo.CONFIG_SCREEN_LAYOUT != 0) {
            Timber.d("CONFIG_SCREEN_LAYOUT")
            // A screen-layout change rebuilds the cards in place. Their current state is saved
            // into a fresh bundle and fed straight back, so each rebuilt card restores the state
            // it had.
            Bundle().let { bundle ->
                onSaveInstanceState(bundle)
                addCardFragments(bundle)
            }
        }
        if (diff and ActivityInfo.CONFIG_ORIENTATION != 0) {
            Timber.d("CONFIG_ORIENTATION")
        }
        // Stored after the handling above, so the next diff compares against this configuration.
        oldConfiguration = Configuration(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Held until onDestroyView; while it is null, addCardFragments and onSaveInstanceState do
        // nothing.
        binding = GridBinding.inflate(inflater, container, false)
        return binding!!.rootView
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
