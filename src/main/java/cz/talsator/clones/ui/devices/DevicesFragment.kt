/*
 * Shows the devices of the current group in a RecyclerView and keeps the list current. Setup runs
 * in a view-lifecycle coroutine started in onViewCreated, which builds the adapter and then two
 * conflated actors. One actor rebuilds the list whenever the devices LiveData or device discovery
 * emits. The other runs DevicesCollectorSuspend when a refresh is requested, as onResume does.
 * Loading, message and event streams from the shared view model drive the refresh indicator and
 * navigation.
 */
package cz.talsator.clones.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.DividerItemDecoration
import cz.talsator.annie2.rest.annie2.model.DeviceResponse
import cz.talsator.annie2.types.GroupId
import cz.talsator.clones.binding.DevicesBinding
import cz.talsator.clones.support.setLoading
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DevicesFragment : Fragment() {

	internal val viewModel by sharedViewModel<DevicesViewModel>()

	/**
	 * Non-null only between onCreateView and onDestroyView, so coroutines and observers use ?. to
	 * skip their work once the view is gone.
	 */
	private var binding: DevicesBinding? = null

	lateinit var devicesAdapter: DevicesAdapter

	/**
	 * Assigned inside the setup coroutine, which may suspend first, so any reader must check
	 * isInitialized, as onResume does.
	 */
	lateinit var refreshActor: SendChannel<Unit>

	init {
		@Suppress("DEPRECATION")
		setHasOptionsMenu(true)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// An item whose id matches a navigation destination navigates there, and any other item
		// falls back to the default handling.
		return NavigationUI.onNavDestinationSelected(item, findNavController()) || super.onOptionsItemSelected(item)
	}

	override fun onResume() {
		super.onResume()

		viewLifecycleOwner.lifecycleScope.launch {
			// trigger a refresh of the devices list once the refresh actor exists
			if (::refreshActor.isInitialized) {
				// offer does not suspend, and on the conflated channel several pending refresh
				// requests collapse into one.
				refreshActor.offer(Unit)
			}
		}
	}

	override fun onStart() {
		super.onStart()
		viewLifecycleOwner.lifecycleScope.launch {
			// Connects the session only when a group exists, and the uuid it passes may still be
			// null.
			if (viewModel.hasGroup()) {
				viewModel.sessionDeferred.await().await().connectToDevice("devices", context, get<Deferred<GroupId?>>(GroupId.qualifier).await()?.uuid)
			}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.add_device, menu)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View {
		val binding = DevicesBinding.inflate(inflater, container, false)

		this.binding = binding

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		viewLifecycleOwner.lifecycleScope.launch {

			setLoading(true)

			// fetchDeviceId suspends, which is why the adapter and everything after it are built
			// inside this coroutine.
			devicesAdapter = DevicesAdapter(requireContext(), viewModel.fetchDeviceId().uuid, DeviceDeleteNavigator(this@DevicesFragment))
			binding?.recyclerView?.let {
				it.setHasFixedSize(true)
				it.adapter = devicesAdapter
				val divider: DividerItemDecoration = DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL)
				// !! throws if the divider drawable cannot be loaded.
				divider.setDrawable(ResourcesCompat.getDrawable(it.resources, R.drawable.divider, null)!!)
				it.addItemDecoration(divider)
			}

			// devices list actor
			val devicesActor = viewLifecycleOwner.lifecycleScope.actor<Unit>(context = CoroutineName("DevicesActor"), capacity = Channel.CONFLATED) {
				DevicesActorCoroutine(this@DevicesFragment).run(channel)
			}

			refreshActor = viewLifecycleOwner.lifecycleScope.actor<Unit>(context = CoroutineName("Refresh"), capacity = Channel.CONFLATED) {
				// Runs once, when the actor starts, before DevicesCollectorSuspend begins
				// consuming refresh requests.
				setLoading(true)
				DevicesCollectorSuspend(this@DevicesFragment, channel)
			}

			// we observe the devices fetched and we send that into actor for updating the list
			viewModel.devices.observe(viewLifecycleOwner, DevicesListObserver<List<DeviceResponse>>(devicesActor))

			// setup swiperefresh
			binding?.swipeRefreshLayout?.setOnRefreshListener(SwipeRefreshListener(this@DevicesFragment))

			// act on device discovery to force refresh
			val deviceDiscovery = viewModel.sessionDeferred.await().await()
			// Each discovery event rebuilds the list with the online state of every device.
			deviceDiscovery.observeDevices
					.onEach { devicesActor.offer(Unit) }
					.launchIn(viewLifecycleOwner.lifecycleScope)

		}

		// The swipe indicator mirrors the view model's loading flag.
		viewModel.loading.observe(viewLifecycleOwner, Observer {
			binding?.swipeRefreshLayout?.isRefreshing = it
		})

		// Each message navigates to the named action, and each event navigates to the default
		// action.
		viewModel.messages.observe(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope) {
			findNavController().navigate(DevicesFragmentDirections.actionWithName(it))
		}

		viewModel.events.observe(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope) {
			findNavController().navigate(DevicesFragmentDirections.actionDefault())
		}
	}

	override fun onDestroyView() {
		binding = null

		super.onDestroyView()
	}
}
