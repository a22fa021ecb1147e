/*
 * Routes many unrelated callbacks (database cleanup, codec matching, chip styling, task results,
 * player and analytics events) through one class, where the constructor's kind picks the branch
 * and target holds the captured object. Most interface methods ignore kind and simply cast target
 * to what they need, while execute, onCheckedStateChanged, onTaskCompleted and invoke switch on
 * kind. A dispatcher must be built with a target of the type its branch casts to; otherwise the
 * first call fails with a ClassCastException. Kind is fixed at construction, so one instance
 * serves exactly one role.
 */
package app.events

import analytics.AnalyticsCollector
import analytics.EventTimestamp
import analytics.FrameCounters
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import androidx.core.view.children
import callback.RefreshCallback
import checks.StateChecks
import chip.CheckedStateListener
import codec.CodecInfo
import codec.CodecMimeTypes
import codec.CodecScorer
import com.zenlelor.fit.ui.plan.ChooseGoalAndLevelActivity
import com.zenlelor.fit.ui.pro.ExpertListFragment
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import config.ConfigFetcher
import connection.PeerConnectionStats
import features.FeatureCheckCallback
import fragments.FragmentOperation
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledFuture
import listeners.ListenerEvent
import live.hms.video.audio.BluetoothErrorType
import live.hms.video.audio.BluetoothErrors
import live.hms.video.connection.HMSConnection
import live.hms.video.media.capturers.HMSCameraCapturer
import live.hms.video.sdk.SDKDelegate
import media.MediaUpdate
import messaging.IntentRequest
import messaging.RegistrationClient
import messaging.WakefulIntents
import org.webrtc.CameraSession
import org.webrtc.CameraVideoCapturer
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import persistence.EventDatabase
import persistence.QueryFunction
import persistence.TransactionBlock
import player.MediaInfo
import player.PlayerController
import player.PlayerEventListener
import player.TrackFormat
import reports.CourseSheetListener
import reports.ErrorReport
import scheduling.ScheduledTask
import scheduling.TaskScheduler
import sessions.SessionEvent
import sessions.SessionEventLogger
import sessions.SessionEvents
import source.LoadData
import source.LoadInfo
import tabs.TabItem
import tabs.TabTitleBinder
import tasks.PendingTask
import tasks.TaskChainer
import tasks.TaskCompleteListener
import tasks.TaskResultMapper
import tracks.TrackInfo
import transport.PayloadTransformer
import transport.TransportTarget
import util.ColorResUtils
import util.UrlOpener

// One object serving many callbacks; kind selects the behaviour and target holds the captured value.
class CallbackDispatcher(val kind: Int, val target: Any?) :
    TransactionBlock,
    RTCStatsCollectorCallback,
    CameraVideoCapturer.CameraSessionCallback,
    BluetoothErrors,
    PayloadTransformer,
    RefreshCallback,
    CheckedStateListener,
    TabTitleBinder,
    TaskResultMapper,
    TaskCompleteListener,
    CodecScorer,
    TaskChainer,
    FeatureCheckCallback,
    ListenerEvent {

    /**
     * Builds a kind-19 dispatcher whose target is the task; the scheduler argument is not stored
     * anywhere.
     */
    constructor(task: ScheduledTask, scheduler: TaskScheduler) : this(19, task)

    /**
     * Keeps only loadData as target with kind 15, which invoke handles in its else branch by
     * reading dataType; the other arguments are discarded.
     */
    constructor(
        eventTime: EventTimestamp,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(15, loadData)

    /**
     * Argument order differs from the primary constructor (target before kind), and the timestamp
     * is not kept.
     */
    constructor(eventTime: EventTimestamp, target: Any?, kind: Int) : this(kind, target)

    /**
     * Scores a codec against the captured track format: 1 when it accepts the format's MIME type
     * (directly or through the alternative type) and supportsFormat passes with false, otherwise
     * 0.
     */
    override fun matches(eventContract: Any?): Int {
        val eventContract = eventContract as CodecInfo
        val rule = target as TrackFormat
        // Both conditions must hold, so a MIME match alone still gives 0 if supportsFormat rejects
        // the format.
        return if ((eventContract.mimeType == rule.sampleMimeType ||
                    eventContract.mimeType == CodecMimeTypes.alternativeMimeType(rule)) &&
            eventContract.supportsFormat(rule, false)
        ) 1 else 0
    }

    /**
     * The target cast only checks that this dispatcher was built around a SessionEventLogger; the
     * logger itself is not used afterwards.
     */
    override fun apply(sessionEvent: Any?): Any {
        val sessionEvent = sessionEvent as SessionEvent
        target as SessionEventLogger
        // The encoder yields text, which is logged at debug level and then returned as UTF-8 bytes
        // for the transport payload.
        val bytes = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent)
        Log.d("EventGDTLogger", "Session Event: $bytes")

        val charset = Charsets.UTF_8
        return bytes.toByteArray(charset)
    }

    override fun bindTitle(holder: TabItem, position: Int) {
        // Position indexes straight into a string-array resource, so a tab position past the
        // array's length throws.
        holder.setText((target as ProfileFragment).resources.getStringArray(2130903040)[position])
    }

    override fun execute(): Any? {
        when (this.kind) {
            0 -> {
                val store = target as EventDatabase
                // Cutoff is now minus the maximum age, e.g. clock 10,000 ms and max age 3,000 ms
                // gives 7,000, so only rows with timestamp_ms below 7,000 are affected.
                val cutoff = store.clock.getTime() - store.config.maxEventAgeMs
                val database = store.getDb()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    // Counting per transport before deleting, within the same transaction, lets
                    // each dropped event be reported against its transport under the same cutoff.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // Record every event about to be removed as dropped for being too old
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // Closing in finally releases the cursor even if recording a dropped count
                        // throws.
                        cursor.close()
                    }
                    // The return value is the number of deleted rows, which becomes execute's
                    // result for kind 0.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    // If anything threw before setTransactionSuccessful, ending the transaction
                    // rolls back both the counting side effects in the database and the delete.
                    database.endTransaction()
                }
            }

            1 -> {
                val store = (target as MetricsUploader).eventStore as EventDatabase
                val database = store.getDb()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event table and stamping the upload time in one
                    // transaction keeps the two in step: either both change or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                // Every kind other than 0 and 1 lands here, so the target must be a
                // WorkInitializer.
                val initializer = target as WorkInitializer
                @Suppress("UNCHECKED_CAST")
                val transports =
                    (initializer.store as EventDatabase).inTransaction(QueryFunction(24)) as Iterable<TransportTarget>
                // Each transport target returned by the transactional query is handed to the
                // scheduler in turn; an empty result schedules nothing.
                for (transport in transports) {
                    initializer.scheduler.schedule(transport, 1, false)
                }
                return null
            }
        }
    }

    override fun sendSessionLog(token: Boolean) {
        val string = target as String
        // Only runs when the flag is true; exceptions thrown while parsing the report or writing
        // the file are swallowed.
        if (token) {
            try {
                val report = ErrorReport(string)
                // A report is written only if both message and timestamp were parsed.
                if (report.message != null && report.timestamp != null) {
                    CourseSheetListener.writeFile(report.fileName, report.toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun refresh() {
        (target as FragmentOperation).run()
    }

    override fun onCheckedStateChanged(group: ChipGroup, checkedId: ArrayList<*>) {
        when (this.kind) {
            12 -> {
                // Restyles every chip in the group on each change, not just the one that toggled.
                for (view in group.children) {
                    val chip = view as Chip
                    // Stroke width is half of the system density, e.g. density 3.0 gives 1.5
                    // pixels; it uses system metrics rather than the activity's.
                    chip.chipStrokeWidth = (Resources.getSystem().displayMetrics.density * 0.5).toFloat()
                    val activity = target as ChooseGoalAndLevelActivity
                    chip.chipStrokeColor = ColorStateList.valueOf(UrlOpener.resolveColor(activity, 2131100552))
                    val selected = activity.selectedChipIds
                    if (chip.isChecked) {
                        // Disabled chips keep their appearance but still count toward the
                        // selection.
                        if (chip.isEnabled) {
                            chip.setTextAppearance(2132083563)
                            chip.setTextColor(ColorStateList.valueOf(ColorResUtils.getColor(activity, 2131100533)))
                            chip.chipBackgroundColor =
                                ColorStateList.valueOf(ColorResUtils.getColor(activity, 2131100535))
                        }
                        selected.add(chip.id)
                        // Only these three chip ids change selectedLevel; other checked chips add
                        // to the selection without altering the level.
                        if (chip.id == 2131362034) {
                            activity.selectedLevel = "beginner"
                        }
                        if (chip.id == 2131362035) {
                            activity.selectedLevel = "intermediate"
                        }
                        if (chip.id == 2131362033) {
                            activity.selectedLevel = "advanced"
                        }
                    } else {
                        if (chip.isEnabled) {
                            chip.chipBackgroundColor =
                                ColorStateList.valueOf(ColorResUtils.getColor(activity, 2131100533))
                            chip.setTextAppearance(2132083568)
                            chip.setTextColor(ColorStateList.valueOf(ColorResUtils.getColor(activity, 2131100535)))
                        }
                        selected.remove(chip.id)
                    }
                    // Runs inside the loop, so the button state left behind is the one computed
                    // after the last chip. Both buttons are enabled only at exactly two selected
                    // ids, each from the pair stored for the current level; a missing level or
                    // entry yields false, e.g. pair (true, false) enables only the primary button.
                    if (selected.size == 2) {
                        val options = activity.levelOptions
                        activity.binding.primaryButton.isEnabled = options[activity.selectedLevel]?.first == true
                        activity.binding.secondaryButton.isEnabled = options[activity.selectedLevel]?.second == true
                    } else {
                        activity.binding.primaryButton.isEnabled = false
                        activity.binding.secondaryButton.isEnabled = false
                    }
                }
            }

            else -> {
                val fragment = target as ExpertListFragment
                // Reset first so that, if no chip is checked, the fragment ends with no id and
                // empty text.
                fragment.selectedChipId = null
                fragment.selectedChipText = ""
                for (view in group.children) {
                    val chip = view as Chip
                    chip.chipStrokeWidth = (Resources.getSystem().displayMetrics.density * 0.5).toFloat()
                    chip.chipStrokeColor =
                        ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireContext(), 2131100534))
                    if (chip.isChecked) {
                        chip.setTextAppearance(2132082985)
                        chip.setTextColor(
                            ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireContext(), 2131100535))
                        )
                        chip.chipBackgroundColor =
                            ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireContext(), 2131100533))
                        // With several checked chips the last one wins, and onChipSelected fires
                        // once per checked chip.
                        fragment.selectedChipId = chip.id
                        fragment.selectedChipText = chip.text.toString()
                        fragment.onChipSelected.invoke()
                    } else {
                        chip.chipBackgroundColor =
                            ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireContext(), 2131100535))
                        chip.setTextAppearance(2132082992)
                        chip.setTextColor(
                            ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireContext(), 2131100533))
                        )
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun mapResult(task: PendingTask): Any? {
        target as RegistrationClient
        // The task's state is read under its lock so completion, cancellation, exception and
        // result form one consistent snapshot; the task must already be complete or checkState
        // fails.
        val result = synchronized(task.lock) {
            StateChecks.checkState("Task is not yet complete", task.isComplete)
            if (task.isCanceled) {
                throw CancellationException("Task is already canceled.")
            }
            // An IOException is rethrown unchanged, while any other failure is wrapped in
            // RuntimeExecutionException.
            if (IOException::class.java.isInstance(task.exception)) {
                throw IOException::class.java.cast(task.exception)
            }
            val exception = task.exception
            if (exception != null) {
                throw RuntimeExecutionException(exception)
            }
            task.result
        }
        val bundle = result as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Lookup order is registration_id, then unregistered, then error; the first present string
        // is returned.
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                // "RST" maps to INSTANCE_ID_RESET, and any other error text becomes the
                // IOException message as-is.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // A bundle with none of the three keys is logged with a stack trace and treated as
                // service unavailable.
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    override fun onBluetoothError(bluetoothErrorType: BluetoothErrorType) {
        // Forwards the error together with the captured delegate to its static helper.
        SDKDelegate.a(target as SDKDelegate, bluetoothErrorType)
    }

    override fun onSetupDone(cameraSession: CameraSession) {
        // Forwards the finished session together with the captured capturer.
        HMSCameraCapturer.a(target as HMSCameraCapturer, cameraSession)
    }

    override fun onStatsDelivered(report: RTCStatsReport?) {
        // Forwards the possibly null report together with the captured stats object.
        HMSConnection.a(target as PeerConnectionStats, report)
    }

    override fun onTaskCompleted(task: PendingTask) {
        when (this.kind) {
            // Completion ignores the task's outcome; each kind only releases or finishes what it
            // captured.
            21 -> WakefulIntents.complete(target as Intent)
            22 -> (target as IntentRequest).completion.finish(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun buildRequest(options: Any?): PendingTask {
        // Builds the chained task from the captured fetcher; the options argument is ignored.
        return com.bumptech.glide.d_2.p(target as ConfigFetcher)
    }

    override fun invoke(chunk: Any?) {
        when (this.kind) {
            6 -> (chunk as PlayerEventListener).onMediaInfoChanged(target as MediaInfo)
            7 -> (chunk as PlayerEventListener).onTrackInfoChanged(target as TrackInfo)
            8 -> (chunk as PlayerEventListener).onMediaUpdate(target as MediaUpdate)
            // Unlike kind 6, reads the player's media info at call time instead of a value
            // captured at construction.
            9 -> (chunk as PlayerEventListener).onMediaInfoChanged((target as PlayerController).player.mediaInfo)
            10 -> (chunk as PlayerEventListener).onMetadata(target as Metadata)
            13 -> (chunk as AnalyticsCollector).playbackError = target as PlaybackException
            14 -> {
                val collector = chunk as AnalyticsCollector
                val counters = target as FrameCounters
                // Counts accumulate rather than replace, e.g. 3 dropped already plus 2 reported
                // gives 5.
                collector.droppedCount += counters.droppedCount
                collector.skippedCount += counters.skippedCount
            }

            else -> (chunk as AnalyticsCollector).loadDataType = (target as LoadData).dataType
        }
    }
}
