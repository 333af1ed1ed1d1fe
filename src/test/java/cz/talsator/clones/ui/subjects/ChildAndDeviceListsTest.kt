/*
 * Robolectric tests of SubjectsAdapter and DevicesAdapter on their own, each hosted in a
 * RecyclerView inside a bare AppCompatActivity. Each test builds the list with list, submits rows,
 * then calls settle so that rows are bound before it reads their views. It then simulates taps and
 * long presses on the row views. From there it checks the adapter's selection or the delete
 * callback.
 */
package cz.talsator.clones.ui.subjects

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.talsator.annie2.device.Device
import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.rest.annie2.model.DeviceResponse
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import cz.talsator.clones.ui.devices.DeviceWithState
import cz.talsator.clones.ui.devices.DevicesAdapter
import cz.talsator.clones.ui.selection.RecyclerItemDetailsLookup
import cz.talsator.clones.ui.selection.RecyclerItemKeyProvider
import cz.talsator.nancybabymonitor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.UUID

/** The rules of the children and devices lists: what a tap selects, what shows online, what may be deleted. */
@RunWith(RobolectricTestRunner::class)
class ChildAndDeviceListsTest {

    /**
     * Puts the adapter in a RecyclerView with a vertical LinearLayoutManager, set as the content
     * of an activity already taken through its setup lifecycle.
     */
    private fun list(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(recycler)
        recycler.adapter = adapter
        return recycler
    }

    /**
     * Runs the work queued on the main looper, then measures and lays out the list at a fixed
     * 1080x1920. A RecyclerView creates view holders only during layout, so without this
     * findViewHolderForAdapterPosition returns null.
     */
    private fun RecyclerView.settle() {
        ShadowLooper.idleMainLooper()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun aParentSelectsChildrenByTappingAndOnlyAStreamingChildShowsOnline() {
        val streamed = Subject("Anna", _uuid = UUID.randomUUID())
        val idle = Subject("Ben", _uuid = UUID.randomUUID())
        // The device is a SLAVE whose subjectIds holds only Anna's id, so only Anna's row has a
        // device streaming her.
        val child = Device(DeviceId(UUID.randomUUID()), "3.19.0", role = Role.SLAVE, subjectIds = mutableSetOf(SubjectId(streamed.uuid!!.uuid)))
        // PARENT mode with three no-op callbacks; selection here comes from the tracker, not from
        // these callbacks.
        val adapter = SubjectsAdapter(Mode.PARENT, {}, {}, {})
        val recycler = list(adapter)
        // The tracker keys rows by Long through the item key provider, and any row may be
        // selected. It is attached after the adapter is set on the list and before any rows are
        // submitted.
        adapter.tracker = SelectionTracker.Builder("subject_selection", recycler, RecyclerItemKeyProvider(recycler),
            RecyclerItemDetailsLookup(recycler), StorageStrategy.createLongStorage())
            .withSelectionPredicate(SelectionPredicates.createSelectAnything()).build()
        // Ben is paired with no device, which is what leaves his status view disabled below.
        adapter.submitList(listOf(SubjectWithDevice(streamed, child), SubjectWithDevice(idle, null)))
        recycler.settle()

        // Valid only after settle; both rows fit in the 1920 px height, so both have holders.
        val rows = (0..1).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals("Anna", rows[0].findViewById<TextView>(R.id.name).text.toString())
        assertTrue(rows[0].findViewById<View>(R.id.subject_status).isEnabled)
        assertFalse(rows[1].findViewById<View>(R.id.subject_status).isEnabled)

        // Ben is tapped before Anna, yet the selection below lists Anna first, so selectedSubjects
        // follows the list's order, not the order of the taps.
        rows[1].performClick()
        rows[0].performClick()
        assertEquals(listOf("Anna", "Ben"), adapter.selectedSubjects.map { it.subject.name })
        // A second tap on a selected row deselects it, leaving only Ben.
        rows[0].performClick()
        assertEquals(listOf("Ben"), adapter.selectedSubjects.map { it.subject.name })
    }

    @Test
    fun thisDeviceIsLabelledAndCannotBeDeletedWhileAnotherCan() {
        val mine = DeviceResponse("phone", "Mine", null, DeviceId(UUID.randomUUID()), "")
        val other = DeviceResponse("tablet", "Nursery", null, DeviceId(UUID.randomUUID()), "")
        val toDelete = mutableListOf<String>()
        lateinit var recycler: RecyclerView
        // The activity's own id is passed as the current device id. The callback records the name
        // of each device it is asked to delete.
        val adapter = DevicesAdapter(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), mine.uuid.uuid) { toDelete += it.device.name }
        recycler = list(adapter)
        // The flag is true for this device, yet its row reads "current" rather than an online
        // status; the other row has false and reads "offline".
        adapter.submitList(listOf(DeviceWithState(mine, true), DeviceWithState(other, false)))
        recycler.settle()

        val rows = (0..1).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(recycler.context.getString(R.string.current), rows[0].findViewById<TextView>(R.id.status_text).text.toString())
        assertEquals(recycler.context.getString(R.string.offline), rows[1].findViewById<TextView>(R.id.status_text).text.toString())

        // A long press on this device's own row reaches no callback; only Nursery's does, so
        // toDelete holds just that name.
        rows[0].performLongClick()
        rows[1].performLongClick()
        assertEquals(listOf("Nursery"), toDelete)
    }
}
