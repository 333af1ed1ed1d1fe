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
import cz.talsator.annie2.util.media.releaseAudio
import cz.talsator.annie2.util.media.stopVideoCapture
import cz.talsator.clones.ui.child.ChildActivity
import cz.talsator.clones.ui.child.ChildActivityArgs
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import l.n1
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.TypeQualifier
import q.a.d_2
import java.util.UUID

class ChildService : BaseAnnieService() {

    private val serviceTag = "childService"

    private lateinit var subject: Subject
    lateinit var args: ChildActivityArgs

    override val statusText: String
        get() = serviceTag

    override val serviceIntent: Intent by lazy { Intent(this, ChildService::class.java) }

    override val launchIntent: Intent by lazy {
        // Built once on first access and then cached, so it uses the args set at that moment.
        // Reading it before args is set throws.
        Intent(this, ChildActivity::class.java).putExtras(args.toBundle())
    }

    private val volumeDataSet by lazy {
        SubjectVolumeManager(this)
    }

    private fun observeSubjectData() {
        // If there is no session, unit or state yet, nothing is observed.
        session?.unit?.state?.let { state ->
            state.batteryLevel.observe(this) {
                // Each battery update is sent in its own coroutine, and a failure is logged so the
                // observer keeps receiving later values.
                lifecycleScope.launch {
                    try {
                        volumeDataSet.sendBatteryLevel(subject, it)
                    } catch (e: Throwable) {
                        d_2.m(e)
                    }
                }
            }
            state.devices.observe(this) { devices ->
                volumeDataSet.sendDevices(subject, devices)
            }
        }
    }

    suspend fun loadChartData(subjectId: UUID, action: (BarData) -> Unit) {
        volumeDataSet.withChartData(subjectId, action)
    }

    private val chartDataHolder by lazy {
        // Lazy, so volumeJob, which is declared further down, is already initialized when the sink
        // is first built.
        RemoteVideoSink(volumeJob, get<Deferred<n1>>(TypeQualifier(n1::class)), unitProvider, lifecycleScope)
    }

    fun initSubject() {
        // Does nothing until args has been assigned.
        if (::args.isInitialized) {
            subject = args.subject
            subject.uuid?.let { volumeDataSet.launchSubjectUpdate(it) }
            observeSubjectData()
            // Re-attach the video sink for the current subject
            repository.stopVideoCapture(chartDataHolder)
            repository.videoTrack.removeSink(chartDataHolder)
            // The subject id changes only while capture is stopped and the sink is detached.
            chartDataHolder.setSubjectId(subject.uuid)
            repository.videoTrack.addSink(chartDataHolder)
            repository.startVideoCapture(chartDataHolder)
        }
    }

    suspend fun setThreshold(
        subjectId: UUID,
        threshold: Byte
    ) {
        volumeDataSet.sendVolume(subjectId, threshold)
    }

    override fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence =
                getString(R.string.notification_channel_default)
            val importance = NotificationManager.IMPORTANCE_LOW
            foregroundCompat.createNotificationChannel(
                NotificationChannel("Core 2 default notification channel", name, importance)
            )
        }
    }

    private val volumeJob: Deferred<Annie2RestApi> by inject(TypeQualifier(Annie2RestApi::class))

    override fun onCreate() {
        super.onCreate()
        repository.acquireAudio(statusText)
        // Account activation runs in the background. A failure of the API or of the token fetch is
        // logged rather than thrown, so onCreate still completes.
        lifecycleScope.launch {
            try {
                val api = volumeJob.await()
                val token = Firebase.messaging.token.await()
                api.activateAccount(token)
            } catch (e: Throwable) {
                d_2.m(e)
            }
        }
    }

    override fun onDestroy() {
        // Released under the same tag used to acquire it in onCreate, before the base class tears
        // down.
        repository.releaseAudio(statusText)
        volumeDataSet.close()
        super.onDestroy()
    }
}
