/*
 * Shows the user's subjects in a selectable list, pairs each one with the discovered device that
 * serves it, and moves to monitoring, editing, delete or dialog destinations depending on the
 * navigation mode. onCreateView builds the binding, and onViewCreated then wires the list, the
 * selection tracker, two conflated actors and all observers. onStart connects device discovery and
 * onStop disconnects it. The main actor rebuilds the list whenever subjects, devices or the start
 * hook signal it. The refresh actor reloads subjects on pull-to-refresh or on a subject-change
 * broadcast. The fields autoStarted, selectionTracker and viewModel.currentSubject are shared
 * between these paths and decide whether a pass navigates on its own.
 */
package cz.talsator.clones.ui.subjects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.onNavDestinationSelected
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DividerItemDecoration
import cz.talsator.annie2.UserFirebaseMessagingService
import cz.talsator.annie2.res.DefaultStyleHolder
import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.types.GroupId
import cz.talsator.clones.binding.SubjectsBinding
import cz.talsator.clones.support.matchesServiceUuid
import cz.talsator.clones.support.navigateSafe
import cz.talsator.clones.support.setLoading
import cz.talsator.clones.ui.TrialViewModel
import cz.talsator.clones.ui.selection.RecyclerItemDetailsLookup
import cz.talsator.clones.ui.selection.RecyclerItemKeyProvider
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.UUID

class SubjectsFragment : Fragment() {

    /**
     * The mode from these arguments picks the adapter layout, the selection predicate, the start
     * button visibility and the destination that starting leads to.
     */
    private val navArgs: SubjectsFragmentArgs by navArgs()

    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so other fragments in
     * that activity see the same subjects and currentSubject.
     */
    internal val viewModel by sharedViewModel<SubjectsViewModel>()
    private val monitorHelper by sharedViewModel<TrialViewModel>()

    /**
     * The adapter is lazy because the three click lambdas are declared further down the class. An
     * eager initializer would run before they are set and pass nulls. Being lazy, it is first
     * built in onViewCreated, when every property is ready.
     */
    private val subjectsAdapter by lazy {
        SubjectsAdapter(
            navArgs.mode,
            onSubjectClick,
            onSubjectIdClick,
            onSubjectOpenClick
        )
    }

    /**
     * The binding is set only between onCreateView and onDestroyView, so every use goes through a
     * safe call.
     */
    private var viewBinding: SubjectsBinding? = null
    /**
     * Both actors are assigned in onViewCreated. onStart, which runs after it, relies on actor
     * already being set. CONFLATED means offers made during a running pass collapse into a single
     * further pass.
     */
    private lateinit var refreshActor: SendChannel<Unit>
    internal lateinit var actor: SendChannel<Unit>
    /**
     * This flag keeps the single-subject auto navigation to at most one time per fragment,
     * including across recreation through the saved state key "autostarted".
     */
    private var autoStarted = false

    /**
     * The tracker is assigned only when the binding has a recyclerView, so reading it before that
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var selectionTracker: SelectionTracker<Long>

    init {
        // Without this call the framework would not invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // Restoring the flag stops a recreated fragment from auto-navigating a second time.
            autoStarted = savedInstanceState.getBoolean("autostarted")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_subject, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // A menu item whose id matches a navigation destination navigates there. Any other item
        // falls back to the default handling.
        return item.onNavDestinationSelected(findNavController())
                || super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // A kick dialog left on top of the back stack is closed whenever the fragment comes back
        // to the foreground.
        popKickDialog()
    }

    override fun onStart() {
        super.onStart()

        // Waits for the discovery object and the optional group id, then connects with the class
        // name as tag. A null group id passes a null uuid. The final offer then makes the main
        // actor rebuild the list with current devices.
        viewLifecycleOwner.lifecycleScope.launch {
            val discovery = viewModel.avatarState.await()
            val tag = SubjectsFragment::class.simpleName!!
            val currentContext = context
            val groupId = get<Deferred<GroupId?>>(GroupId.qualifier).await()

            discovery.connectToDevice(tag, currentContext, groupId?.uuid)

            actor.offer(Unit)
        }
    }

    override fun onStop() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The tag must be the same class-name tag that onStart passed to connectToDevice.
            viewModel.avatarState.await().disconnectFromDevice(SubjectsFragment::class.simpleName!!)
        }

        setLoading(false)

        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved in EDIT mode, so neither the selection nor autoStarted survives
        // recreation there. The catch covers a tracker that was never built.
        if (navArgs.mode != Mode.EDIT) {
            try {
                selectionTracker.onSaveInstanceState(outState)
            } catch (e: UninitializedPropertyAccessException) {
                Timber.w(e)
            }

            outState.putBoolean("autostarted", autoStarted)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The loading state stays on until a main-actor pass submits a list.
        setLoading(true)

        viewBinding?.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = subjectsAdapter
            val dividerItemDecoration = DividerItemDecoration(
                recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
            // The !! throws if the divider drawable cannot be loaded.
            dividerItemDecoration.setDrawable(
                ResourcesCompat.getDrawable(
                    recyclerView.resources,
                    R.drawable.divider,
                    null
                )!!
            )
            recyclerView.addItemDecoration(dividerItemDecoration)

            val itemKeyProvider = RecyclerItemKeyProvider(recyclerView)
            val itemDetailsLookup = RecyclerItemDetailsLookup(recyclerView)

            // The id "subject_selection" keys this tracker's state in the saved Bundle. Long
            // storage lets the selected keys be written there.
            val builder = SelectionTracker.Builder(
                "subject_selection",
                recyclerView,
                itemKeyProvider,
                itemDetailsLookup,
                StorageStrategy.createLongStorage()
            )

            if (navArgs.mode == Mode.PARENT) {
                builder.withSelectionPredicate(SelectionPredicates.createSelectAnything())
            }

            selectionTracker = builder.build()
        }

        // The adapter receives the tracker before any restore. Its selectedSubjects is what
        // startMonitoring and openActivity read.
        subjectsAdapter.setTracker(selectionTracker)
        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()

                viewBinding?.startButton?.apply {
                    // The start button is shown only in PARENT mode and only while something is
                    // selected.
                    isVisible =
                        navArgs.mode == Mode.PARENT && !selectionTracker.selection.isEmpty
                }
            }

        })

        if (navArgs.mode == Mode.PARENT) {
            // Selection is saved in any non-EDIT mode but restored only in PARENT mode, which is
            // the only mode whose button depends on it. The next line sets the button directly
            // because a restore may not reach the observer.
            selectionTracker.onRestoreInstanceState(savedInstanceState)
            viewBinding?.startButton?.isVisible = !selectionTracker.selection.isEmpty
        }

        // This is the main list-building loop. It is triggered from onStart, from every subjects
        // change and from every device emission.
        actor = viewLifecycleOwner.lifecycleScope.actor(
            CoroutineName(
                "SubjectsActor"
            ), Channel.CONFLATED
        ) {
            consumeEach {
                setLoading(true)

                Timber.d("Actor calling")
                popKickDialog()

                // Pair every subject with the discovered device that serves it, if any.
                val subjectsWithDevices = viewModel.subjects.value?.map { subject ->
                    val availableDevices = viewModel.avatarState.await().observeDevices.value
                    Timber.v(availableDevices.toString())

                    SubjectWithDevice(
                        subject,
                        availableDevices.firstOrNull {
                            it.subjectIds.contains(subject.uuid)
                                    || it.bonjour?.matchesServiceUuid(subject.uuid?.uuid) == true
                        }
                    )
                }?.sortedWith(compareBy<SubjectWithDevice> { it.subject.name })
                    ?.sortedWith(ModeOrderComparator(this@SubjectsFragment))
                    ?.sortedWith(compareByDescending<SubjectWithDevice> { it.subject == viewModel.currentSubject })
                    ?: return@consumeEach

                // This is lazy so that first(), which throws on an empty list, runs only in the
                // single-subject branch.
                val first by lazy { subjectsWithDevices.first() }

                val currentSubject = viewModel.currentSubject
                if (currentSubject != null) {
                    val discoveredCurrent = subjectsWithDevices.firstOrNull {
                        it.subject.uuid == currentSubject.uuid
                    }

                    // currentSubject is cleared only once it is found in the list. Until then it
                    // keeps its first place in later sorts. When it has no device and is the first
                    // selected subject, the pass opens monitoring itself.
                    if (discoveredCurrent != null) {
                        if (discoveredCurrent.device == null
                            && subjectsAdapter.selectedSubjects.isNotEmpty()
                            && subjectsAdapter.selectedSubjects.first().subject == currentSubject
                        ) {
                            popKickDialog()
                            openActivity()
                        }

                        viewModel.currentSubject = null
                    }
                }

                // A single subject is started automatically, but only once.
                if (subjectsWithDevices.size == 1 && !autoStarted) {
                    // PARENT needs a matched device with role SLAVE plus canUseSubjects(). CHILD
                    // needs a role other than SLAVE, which also holds when no device matched.
                    // autoStarted is set before navigating so that later passes skip this branch.
                    if ((navArgs.mode == Mode.PARENT && first.device?.role == Role.SLAVE && viewModel.canUseSubjects())
                        || (navArgs.mode == Mode.CHILD && first.device?.role != Role.SLAVE)
                    ) {
                        val subject = first.subject
                        autoStarted = true
                        val navController = findNavController()

                        navController.navigateSafe(
                            when (navArgs.mode) {
                                Mode.PARENT -> {
                                    // The device is looked up again with the same matching rule,
                                    // and its id string goes to the destination at the same index
                                    // as the subject.
                                    val device = viewModel.avatarState.await().observeDevices.value.first {
                                        it.subjectIds.contains(subject.uuid!!)
                                                || it.bonjour?.matchesServiceUuid(subject.uuid?.uuid) == true
                                    }
                                    SubjectsFragmentDirections.subjectListAction(
                                        arrayOf(subject),
                                        arrayOf(device.deviceId.uuid.toString())
                                    )
                                }
                                Mode.CHILD -> SubjectsFragmentDirections.editSubjectAction(subject)
                                else -> {
                                    Timber.e("This should never happen with mode ${navArgs.mode}.")
                                    SubjectsFragmentDirections.errorDialogAction(
                                        getString(R.string.error_parsing)
                                    )
                                }
                            }
                        )
                    }
                }

                // The list is submitted even after a navigation from this pass.
                subjectsAdapter.submitList(subjectsWithDevices)
                setLoading(false)
            }
        }

        viewModel.subjects.observe(viewLifecycleOwner) { subjects ->
            Timber.d("Actor offer subjects = $subjects")
            // Every change of the subjects data, including a null value, queues one conflated
            // pass.
            actor.offer(Unit)
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // When loading becomes true, subjects are reloaded and the flag is reset
                    // through hideLoading().
                    viewModel.reloadSubjects()
                }

                viewModel.hideLoading()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reloadSubjects()
        }

        viewBinding?.startButton?.setOnClickListener {
            startMonitoring()
        }

        // The refresh actor first clears the selection, which also hides the start button through
        // the observer, and then reloads subjects.
        refreshActor = viewLifecycleOwner.lifecycleScope.actor(
            CoroutineName(
                "Refresh"
            ), Channel.CONFLATED
        ) {
            consumeEach {
                selectionTracker.clearSelection()
                viewModel.reloadSubjects()

                if (viewModel.subjects.value.isNullOrEmpty()) {
                    Timber.wtf("There should always be at least one child!")
                } else if (navArgs.mode == Mode.PARENT) {
                    viewModel.subjects.value?.let { it.size >= 2 }

                    viewBinding?.startButton?.apply {
                        isVisible = !selectionTracker.selection.isEmpty
                    }
                }

                setLoading(false)
            }
        }

        viewBinding?.refreshLayout?.apply {
            setOnRefreshListener {
                // The swipe spinner is stopped at once, and the fragment's own loading state is
                // shown instead while the refresh runs.
                viewBinding?.refreshLayout?.isRefreshing = false
                setLoading(true)
                refreshActor.offer(Unit)
            }
        }

        // A broadcast about changed subjects triggers a refresh.
        UserFirebaseMessagingService.messages.asFlow()
            .onEach { message ->
                val messageType = message.data["messageType"]
                if (messageType != null) {
                    try {
                        // valueOf throws for an unknown type name. The catch keeps one bad message
                        // from ending this collection, which would stop all later broadcasts from
                        // being handled.
                        if (UserFirebaseMessagingService.MessageType.valueOf(messageType)
                            == UserFirebaseMessagingService.MessageType.BROADCAST_SUBJECT_CHANGE
                        ) {
                            refreshActor.offer(Unit)
                        }
                    } catch (e: Throwable) {
                        Timber.w(e)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            val discovery = viewModel.avatarState.await()

            // Each device-list emission re-runs the main actor. The collection lives in the view
            // scope, so it ends with the view.
            discovery.observeDevices
                .onEach { actor.offer(Unit) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        viewModel.messages.observe(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope) { message ->
            findNavController().navigate(
                SubjectsFragmentDirections.errorDialogAction(message)
            )
        }

        viewModel.events.observe(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope) {
            findNavController().navigate(SubjectsFragmentDirections.startFragmentAction())
        }
    }

    /**
     * The return type is narrowed to ConstraintLayout, the binding's root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {

        return SubjectsBinding.inflate(inflater, container, false)
            .also { viewBinding = it }
            .root
    }

    override fun onDestroyView() {
        // The adapter outlives the view because of its lazy field. Detaching it here drops its
        // link to the old RecyclerView before the binding is released.
        viewBinding?.recyclerView?.adapter = null
        viewBinding = null
        super.onDestroyView()
    }

    private fun popKickDialog() {
        // The dialog is popped inclusively, and only when it is the current destination, so other
        // screens on top are left alone.
        findNavController().currentDestination?.let {
            if (it.id == R.id.kick_dialog) {
                findNavController().popBackStack(R.id.kick_dialog, true)
            }
        }
    }

    private fun openKickDialogFor(subject: SubjectWithDevice) {
        Timber.v("openKickDialog($subject)")
        // When the subject has no device, the name argument is the text "null", because that is
        // what toString gives on a null value.
        findNavController().navigate(
            SubjectDeviceDirections.subjectDeviceAction(
                subject.subject,
                subject.device?.deviceName.toString()
            )
        )
    }

    /**
     * canOpen starts true, and each mode check below can veto opening. A failed connection check
     * shows the no-signal dialog and ends before any mode check. In CHILD mode, a selected SLAVE
     * device toggles the kick dialog instead of opening.
     */
    private fun startMonitoring() {
        var canOpen = true
        viewLifecycleOwner.lifecycleScope.launch {
            if (!viewModel.checkConnection()) {
                findNavController().navigate(
                    SubjectsFragmentDirections.noSignalDialogAction()
                )
                return@launch
            }

            when (navArgs.mode) {
                Mode.PARENT -> run {
                    if (!viewModel.canUseSubjects()) {
                        if (!viewModel.isDisabledRemotely()) {
                            // Verification is requested only when use is not disabled remotely.
                            // Either way, monitoring does not open.
                            monitorHelper.requestVerification()
                        }

                        canOpen = false
                    }
                }

                Mode.CHILD -> run {
                    val discovered = subjectsAdapter.selectedSubjects.first()

                    if (discovered.device?.role == Role.SLAVE) {
                        if (findNavController().currentDestination?.id == R.id.kick_dialog) {
                            popKickDialog()
                        } else {
                            openKickDialogFor(discovered)
                        }

                        canOpen = false
                    }
                }

                else -> Unit
            }

            if (canOpen) {
                // Clearing currentSubject stops the main actor's current-subject branch from
                // opening monitoring a second time.
                viewModel.currentSubject = null
                openActivity()
            }
        }
    }

    /**
     * This is suspend because device ids come from the awaited discovery state. With an empty
     * selection it returns early and leaves loading on.
     */
    private suspend fun openActivity() {
        setLoading(true)
        val subjects = subjectsAdapter.selectedSubjects

        if (subjects.isEmpty()) {
            Timber.wtf("Attempted start with no subject(s)!")
            return
        }

        val directions = when (navArgs.mode) {
            Mode.PARENT -> {
                if (subjects.all {
                        // A device whose coreVersion is unknown, or that has no device at all,
                        // counts as compatible, because the null comparison is not false.
                        it.device?.coreVersion?.hasSameMajor(DefaultStyleHolder.getDefaultStyle()) != false
                    }) {
                    // The subject and id arrays are parallel. For example, two subjects where only
                    // the first matches device D give the ids [D, a random UUID].
                    SubjectsFragmentDirections.subjectListAction(
                        subjects.map { it.subject }.toTypedArray(),
                        subjects.map { withDevice ->
                            val device =
                                viewModel.avatarState.await().observeDevices.value.firstOrNull { candidate ->
                                    withDevice.subject.uuid?.let { uuid ->
                                        candidate.subjectIds.contains(uuid)
                                                || candidate.bonjour?.matchesServiceUuid(uuid.uuid) == true
                                    } ?: false
                                }

                            (device?.deviceId?.uuid ?: UUID.randomUUID()).toString()
                        }.toTypedArray()
                    )
                } else {
                    SubjectsFragmentDirections.errorDialogAction(
                        getString(R.string.incompatible_app_version)
                    )
                }
            }
            Mode.CHILD -> SubjectsFragmentDirections.editSubjectAction(
                subjects.map { it.subject }.first()
            )
            Mode.EDIT -> {
                Timber.e("WTF! You should not be able to click on start monitoring button in edit mode.")

                SubjectsFragmentDirections.errorDialogAction(
                    getString(R.string.error_parsing)
                )
            }
        }

        findNavController().navigate(directions)
    }

    private val onSubjectOpenClick: (Subject) -> Unit = { subject ->
        findNavController().navigate(
            SubjectsFragmentDirections.editSubjectAction(subject)
        )
    }
    private val onSubjectIdClick: (Subject) -> Unit = { subject ->
        subject.uuid?.let {
            findNavController().navigate(
                SubjectsFragmentDirections.deleteSubjectAction(it.uuid)
            )
        }
    }
    private val onSubjectClick: (Subject) -> Unit = { subject ->
        findNavController().navigate(
            SubjectsFragmentDirections.addSubjectAction(subject)
        )
    }

    companion object {
        @JvmStatic
        fun argsOf(fragment: SubjectsFragment): SubjectsFragmentArgs = fragment.navArgs
    }
}
