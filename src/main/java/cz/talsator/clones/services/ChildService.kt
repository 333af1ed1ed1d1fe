/*
 * Runs on the child device as a foreground service that takes the audio from the repository under
 * its status text and registers the device's push token with the REST API. A screen sets args and
 * then calls initSubject, which copies the subject, starts chart updates for it, observes the
 * session state and attaches the video sink for that subject. Threshold changes from the observer
 * and from setThreshold both go to volumeDataSet.sendVolume, and loadChartData reads charts from
 * the same store. onDestroy gives the audio back under the same tag and closes the store.
 */
package cz.talsator.clones.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.data.BarData
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import cz.talsator.annie2.core.service.BaseAnnieService
import cz.talsator.annie2.call.RemoteVideoSink
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.clones.ui.child.ChildActivity
import cz.talsator.clones.ui.child.ChildActivityArgs
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import okhttp3.OkHttpClient
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.TypeQualifier
import timber.log.Timber
import java.util.UUID

class ChildService : BaseAnnieService() {

    private val serviceTag = "childService"

    /**
     * Set only in initSubject. Because it is lateinit, reading it earlier, as getSubjectUuid
     * would, throws.
     */
    internal lateinit var subject: Subject
    lateinit var args: ChildActivityArgs

    override val statusText: String
        get() = serviceTag

    override val serviceIntent: Intent by lazy { Intent(this, ChildService::class.java) }

    override val launchIntent: Intent by lazy {
        // Built once, for the foreground notification of onCreate, before a screen has bound the
        // unit and set args: then it brings the running child screen back to the front.
        Intent(this, ChildActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .apply { if (::args.isInitialized) putExtras(args.toBundle()) }
    }

    internal val volumeDataSet by lazy {
        SubjectVolumeManager(this)
    }

    /**
     * Holds the identity of the last session state that was given observers. Calling initSubject
     * again on the same state then adds no second pair of observers.
     */
    private var observedState: Any? = null

    private fun observeSubjectData() {
        // If there is no session yet, nothing is observed. A state that is already observed is skipped.
        session?.state?.let { state ->
            if (state === observedState) return@let
            observedState = state
            state.audioThreshold.observe(this) {
                // Each threshold update is sent to the chart in its own coroutine, and a failure is logged so the
                // observer keeps receiving later values.
                lifecycleScope.launch {
                    try {
                        volumeDataSet.sendVolume(subject.uuid!!.uuid, it)
                    } catch (e: Throwable) {
                        Timber.w(e)
                    }
                }
            }
            // The audio level observer is given the service itself.
            state.audioLevel.observe(this, ChildAudioLevelObserver(this))
        }
    }

    suspend fun loadChartData(subjectId: UUID, action: (BarData) -> Unit) {
        volumeDataSet.withChartData(subjectId, action)
    }

    /**
     * Lazy, so the first initSubject builds it and later calls reuse this one sink. It combines
     * the REST API deferred, the OkHttpClient deferred that Koin resolves by type qualifier,
     * unitProvider and the service's lifecycle scope.
     */
    private val chartDataHolder by lazy {
        RemoteVideoSink(volumeJob, get<Deferred<OkHttpClient>>(TypeQualifier(OkHttpClient::class)), unitProvider, lifecycleScope)
    }

    fun initSubject() {
        if (::args.isInitialized) {
            subject = args.sub
            // A subject without a uuid gets no chart update, but it is still observed and given
            // the sink.
            subject.uuid?.let { volumeDataSet.launchSubjectUpdate(it.uuid) }
            observeSubjectData()
            // Re-attach the video sink for the current subject
            repository.releaseVideo(chartDataHolder)
            repository.getVideoTrack().removeSink(chartDataHolder)
            chartDataHolder.setSubjectId(subject.uuid?.uuid)
            repository.getVideoTrack().addSink(chartDataHolder)
            repository.startVideoCapture(chartDataHolder)
        }
    }

    /**
     * The Byte is passed on unchanged, on the same path the audioThreshold observer uses.
     */
    suspend fun setThreshold(
        subjectId: UUID,
        threshold: Byte
    ) {
        volumeDataSet.sendVolume(subjectId, threshold)
    }

    override fun createNotificationChannel() {
        // Notification channels exist only from API 26 (O). Below that, nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence =
                getString(R.string.notification_channel_default)
            val importance = NotificationManager.IMPORTANCE_LOW
            foregroundCompat.createNotificationChannel(
                NotificationChannel("Core 2 default notification channel", name, importance)
            )
        }
    }

    /**
     * Resolved from Koin on first use. Callers await the Deferred before making API calls.
     */
    private val volumeJob: Deferred<Annie2RestApi> by inject(TypeQualifier(Annie2RestApi::class))

    override fun onCreate() {
        super.onCreate()
        // The tag must match the releaseAudio call in onDestroy.
        repository.acquireAudio(statusText)
        // Waits for both the API and the push token. If either fails, or activation fails, the
        // error is logged and the account is not activated during this start.
        lifecycleScope.launch {
            try {
                val api = volumeJob.await()
                val token = Firebase.messaging.token.await()
                api.activateAccount(token)
            } catch (e: Throwable) {
                Timber.w(e)
            }
        }
    }

    override fun onDestroy() {
        repository.releaseAudio(statusText)
        // The store is closed before super.onDestroy tears down the service.
        volumeDataSet.close()
        super.onDestroy()
    }

    companion object {
        /**
         * Static accessors so that Java callers can reach the service's store and subject id.
         */
        @JvmStatic
        fun getVolumeManager(service: ChildService) = service.volumeDataSet

        @JvmStatic
        fun getSubjectUuid(service: ChildService): UUID? = service.subject.uuid?.uuid
    }
}
