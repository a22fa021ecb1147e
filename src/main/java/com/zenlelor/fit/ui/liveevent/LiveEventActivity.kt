/*
 * Hosts a live event. onCreate checks every required child view, builds the binding, attaches an
 * HLS player to the PlayerView, points both chat lists at one shared adapter over chatMessages,
 * fills texts from intent extras, and collects the view model's events and state while started. As
 * an HMSUpdateListener it mostly logs. Room joins, peer-count changes and incoming messages go to
 * runnables on an executor from ColorResolver.getExecutor. addChatMessage appends to chatMessages
 * and notifies the shared adapter. onConfigurationChanged switches between a full-screen landscape
 * player and a fixed-height portrait one, and the lifecycle callbacks resume, pause, leave the
 * room and release the player in turn.
 */
package com.zenlelor.fit.ui.liveevent

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapter.ItemAdapter
import adapter.ItemAdapterFactory as ListAdapterFactory
import com.zenlelor.fit.ui.liveevent.ChatAdapterFactory
import app.ui.sheet.EventDispatcher as LiveStateCollector
import app.liveevent.handlers.BaseLiveActivity
import app.liveevent.handlers.ChatEventCollector
import app.liveevent.handlers.ChatItemBinder
import app.liveevent.handlers.LiveEventClickListener
import app.liveevent.handlers.RoomUpdateRunnable
import app.runnables.MessageRunnable
import app.ui.common.Navigator as FragmentActions
import views.ViewVisibility
import app.ui.window.WindowInsetsHelper
import colors.ColorResUtils as ColorResolver
import com.zenlelor.fit.R
import com.zenlelor.fit.data.event.Chat
import com.zenlelor.fit.databinding.ActivityLiveEventBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch
import live.hms.hls_player.HmsHlsPlayer
import live.hms.video.error.HMSException
import live.hms.video.media.tracks.HMSTrack
import live.hms.video.sdk.HMSSDK
import live.hms.video.sdk.HMSUpdateListener
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.HMSRoleChangeRequest
import live.hms.video.sdk.models.HMSRoom
import live.hms.video.sdk.models.enums.HMSPeerUpdate
import live.hms.video.sdk.models.enums.HMSRoomUpdate
import live.hms.video.sdk.models.enums.HMSTrackUpdate
import live.hms.video.sdk.models.trackchangerequest.HMSChangeTrackStateRequest

/**
 * Activity that plays a live event stream and shows its chat.
 */
class LiveEventActivity : BaseLiveActivity(1), HMSUpdateListener {

    /**
     * Holds the shared FragmentActions.instance, read when the activity object is constructed,
     * while fragmentActions below is a new one built with 1.
     */
    val shuffleModeBoundary: FragmentActions = FragmentActions.instance

    val fragmentActions: FragmentActions = FragmentActions(1)

    //Live page binding
    lateinit var binding: ActivityLiveEventBinding

    /**
     * The viewModels() delegate creates this lazily on first access and scopes it to the activity,
     * so the same view model survives recreation.
     */
    val viewModel: LiveEventViewModel by viewModels()

    // HMS SDK instance
    lateinit var hmsInstance: HMSSDK
    /**
     * Set in onCreate. onResume, onPause and onDestroy all use it and rely on the lifecycle
     * running onCreate first.
     */
    lateinit var hlsPlayer: HmsHlsPlayer
    /**
     * One adapter serves both chat RecyclerViews and reads chatMessages through a lambda, so rows
     * appended to the list reach it once it is notified.
     */
    lateinit var chatAdapter: ItemAdapter

    val logTag = "LiveEvent"

    // Chat messages shown in the chat lists
    val chatMessages = ArrayList<Chat>()

    /**
     * Every later step reads views through binding, so the binding is built before the player,
     * adapter, listeners and collectors are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root gets no parent-derived layout params;
        // setContentView attaches it later.
        val view = layoutInflater.inflate(R.layout.activity_live_event, null, false)

        // A view of the layout that cannot be found fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required child is looked up by its resource id with an elvis fallback, so the first
        // absent view stops onCreate with a NullPointerException naming that resource. Because
        // missingView returns Nothing, each val keeps a non-null type.
        val motionEventSpec = ViewBindings.findChildViewById<MaterialButton>(view, 2131361972)
            ?: missingView(2131361972)
        val caretRightGroup = ViewBindings.findChildViewById<MaterialButton>(view, 2131361973)
            ?: missingView(2131361973)
        val imgbutDefault = ViewBindings.findChildViewById<MaterialButton>(view, 2131361976)
            ?: missingView(2131361976)
        val imageView1 = ViewBindings.findChildViewById<ImageView>(view, 2131362264)
            ?: missingView(2131362264)
        val selectedCheckedImage = ViewBindings.findChildViewById<ImageView>(view, 2131362265)
            ?: missingView(2131362265)
        val editShortcut = ViewBindings.findChildViewById<ImageView>(view, 2131362274)
            ?: missingView(2131362274)
        val layoutInputMsg = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362313)
            ?: missingView(2131362313)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362334)
            ?: missingView(2131362334)
        val monitoredService = ViewBindings.findChildViewById<PlayerView>(view, 2131362542)
            ?: missingView(2131362542)
        val settlementkey = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362549)
            ?: missingView(2131362549)
        val recyclerView1 = ViewBindings.findChildViewById<RecyclerView>(view, 2131362591)
            ?: missingView(2131362591)
        val recyclerView2 = ViewBindings.findChildViewById<RecyclerView>(view, 2131362592)
            ?: missingView(2131362592)
        val textInputEditText1 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362735)
            ?: missingView(2131362735)
        val textInputEditText2 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362736)
            ?: missingView(2131362736)
        // These four lookups only check that the views exist; their results are not passed into
        // the binding.
        ViewBindings.findChildViewById<TextInputLayout>(view, 2131362744) ?: missingView(2131362744)
        ViewBindings.findChildViewById<TextInputLayout>(view, 2131362745) ?: missingView(2131362745)
        val separator1 = ViewBindings.findChildViewById<View>(view, 2131362765)
            ?: missingView(2131362765)
        val separator2 = ViewBindings.findChildViewById<View>(view, 2131362766)
            ?: missingView(2131362766)
        ViewBindings.findChildViewById<MaterialTextView>(view, 2131362791) ?: missingView(2131362791)
        ViewBindings.findChildViewById<MaterialTextView>(view, 2131362792) ?: missingView(2131362792)
        val textView3 = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362799)
            ?: missingView(2131362799)
        val emptyChatText1 = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362832)
            ?: missingView(2131362832)
        val emptyChatText2 = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362833)
            ?: missingView(2131362833)
        val textView5 = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362864)
            ?: missingView(2131362864)
        val textView6 = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362865)
            ?: missingView(2131362865)
        val textView7 = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362898)
            ?: missingView(2131362898)
        val textView8 = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362899)
            ?: missingView(2131362899)

        // The root must be a ConstraintLayout or this cast throws. The binding takes the children
        // by position, so reordering the arguments swaps fields of the same type without any
        // error.
        val rootLayout = view as ConstraintLayout
        binding = ActivityLiveEventBinding(
            rootLayout, motionEventSpec, caretRightGroup, imgbutDefault,
            imageView1, selectedCheckedImage, editShortcut, layoutInputMsg, linearLayout,
            monitoredService, settlementkey, recyclerView1, recyclerView2, textInputEditText1,
            textInputEditText2, separator1, separator2, textView3, emptyChatText1, emptyChatText2,
            textView5, textView6, textView7, textView8
        )
        setContentView(rootLayout)

        viewModel.getProfile()

        // Initialize HLS Player with HMSSDK Instance
        hlsPlayer = HmsHlsPlayer(this@LiveEventActivity, hmsInstance)
        // The native player is read once here and again in onDestroy, where it is released.
        val nativePlayer = hlsPlayer.nativePlayer

        // Attach Player with PlayerView to see video
        binding.monitoredService.player = nativePlayer

        // ChatAdapterFactory(1) and ChatItemBinder(1) are passed as the adapter's two further
        // collaborators, after the list supplier.
        chatAdapter = ListAdapterFactory.create(
            { chatMessages }, ChatAdapterFactory(1), ChatItemBinder(1)
        )

        // Set same adapter for both recycler views
        binding.recyclerView1.adapter = chatAdapter
        // With one adapter on two lists, each notify call reaches both RecyclerViews, so the two
        // chat panes stay in step.
        binding.recyclerView2.adapter = chatAdapter

        // LiveEventClickListener gets this activity plus a case code. The codes differ per view: 2
        // here, 3 to 6 below, and 0 and 1 in landscape.
        binding.selectedCheckedImage.setOnClickListener(LiveEventClickListener(this, 2))

        // The live_event_pro extra is shown followed by " ile".
        binding.textView6.text = "${intent.getStringExtra("live_event_pro")} ile"

        binding.textView5.text = intent.getStringExtra("live_event_desc")

        // The same extra is read again to decide whether the formatted description panel is used.
        val desc = intent.getStringExtra("live_event_desc")

        // A null and an empty description both take the else branch, so only non-empty text
        // reaches the R.string.live_event_desc format.
        if (desc != null && desc.isNotEmpty()) {
            // Use the description format from strings.xml
            val formattedDesc = getString(R.string.live_event_desc, desc)
            binding.textView3.text = formattedDesc
        } else {
            // No description: hide its panel
            ViewVisibility.hide(binding.linearLayout)
        }

        // Initial layout of the player and panels
        val params = binding.monitoredService.layoutParams
        // A size of 0 means match constraints in a ConstraintLayout, so the player is sized by its
        // constraints until onConfigurationChanged sets its own values.
        params.width = 0
        params.height = 0
        // This start state matches the landscape branch of onConfigurationChanged, except that
        // layoutInputMsg is also hidden here and the imgbutDefault and imageView1 listeners use
        // codes 3 and 4.
        ViewVisibility.hide(binding.editShortcut)
        ViewVisibility.hide(binding.settlementkey)
        ViewVisibility.show(binding.imgbutDefault)
        ViewVisibility.hide(binding.layoutInputMsg)

        binding.imgbutDefault.setOnClickListener(LiveEventClickListener(this, 3))

        binding.imageView1.setOnClickListener(LiveEventClickListener(this, 4))

        // Collect view model events
        lifecycleScope.launch {
            // repeatOnLifecycle starts this collection each time the activity reaches STARTED and
            // cancels it when the activity stops, so no events are handled in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(ChatEventCollector)
            }
        }

        binding.motionEventSpec.setOnClickListener(LiveEventClickListener(this, 5))

        binding.caretRightGroup.setOnClickListener(LiveEventClickListener(this, 6))

        // Observe state updates
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // State is collected the same way and handed to a LiveStateCollector built with 8
                // and this activity.
                viewModel.state.collect(LiveStateCollector(8, this@LiveEventActivity))
            }
        }
    }

    /**
     * Resizes the player and toggles panels and system bars. Any orientation other than landscape
     * takes the portrait branch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val params = binding.monitoredService.layoutParams

        params.width = ConstraintLayout.LayoutParams.PARENT_ID

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Player fills the screen in landscape
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            ViewVisibility.hide(binding.editShortcut)
            ViewVisibility.hide(binding.settlementkey)
            ViewVisibility.show(binding.imgbutDefault)
            // Both click listeners are replaced with codes 0 and 1. The portrait branch does not
            // reset them, so they keep these codes after rotating back.
            binding.imgbutDefault.setOnClickListener(LiveEventClickListener(this, 0))
            binding.imageView1.setOnClickListener(LiveEventClickListener(this, 1))

            // Hide the system bars
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsHelper.prepareFullScreen(window)
                binding.monitoredService.windowInsetsController?.hide(
                    WindowInsets.Type.systemBars() or WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
                binding.monitoredService.windowInsetsController?.let {
                    WindowInsetsHelper.applyBarsBehavior(it)
                }
                val insets = binding.monitoredService.rootWindowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
            } else {
                // Below API 30 the deprecated systemUiVisibility flags put the player view into
                // sticky immersive full screen.
                binding.monitoredService.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
            }
        } else {
            // Fixed player height in portrait
            params.height = resources.getDimensionPixelSize(R.dimen.getra_line_height)
            ViewVisibility.hide(binding.editShortcut)
            ViewVisibility.hide(binding.layoutInputMsg)
            // Portrait shows settlementkey and hides imgbutDefault, the reverse of landscape, and
            // also hides layoutInputMsg.
            ViewVisibility.show(binding.settlementkey)
            ViewVisibility.hide(binding.imgbutDefault)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsHelper.restoreWindow(window)
                binding.monitoredService.windowInsetsController?.show(
                    WindowInsets.Type.systemBars() or WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
            } else {
                // These flags drop the fullscreen and hide-navigation flags, so the bars return
                // while the stable-layout and sticky flags stay.
                binding.monitoredService.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LOW_PROFILE
            }
        }
        // Reassigning the params makes the view request a new layout, which applies the width and
        // height set above.
        binding.monitoredService.layoutParams = params
    }

    override fun onResume() {
        super.onResume()
        // Playback follows the activity's visibility: it resumes here and pauses in onPause.
        hlsPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
        hlsPlayer.pause()
    }

    override fun onStop() {
        super.onStop()
        // The room is left on every stop, including when the app goes to the background. onDestroy
        // then only releases the native player.
        hmsInstance.leave()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this release, hlsPlayer must not be used again.
        hlsPlayer.nativePlayer.release()
    }

    override fun onError(error: HMSException) {
        // Errors are only logged; no state or view changes follow.
        Log.i(logTag, "onError ${error.description} ${error.localizedMessage}")
    }

    override fun onJoin(room: HMSRoom) {
        // The logged URL comes from the first variant, and is null when there is no streaming
        // state or no variant.
        Log.i(
            logTag,
            "onJoin: ${room.roomId} - Stream URL: ${room.hlsStreamingState?.variants?.firstOrNull()?.hlsStreamUrl}"
        )
        // RoomUpdateRunnable runs on the executor with the room first and the activity second, the
        // reverse of the call in onRoomUpdate.
        ColorResolver.getExecutor(this).execute(RoomUpdateRunnable(room, this))
    }

    override fun onMessageReceived(message: HMSMessage) {
        Log.i(logTag, "onMessageReceived")

        // Each incoming message is wrapped in a MessageRunnable with this activity and the code
        // 13, and run on the same executor.
        ColorResolver.getExecutor(this).execute(
            MessageRunnable(
                this@LiveEventActivity, 13, message,
            )
        )
    }

    /**
     * The peer, role-change, track and track-state callbacks only log.
     */
    override fun onPeerUpdate(type: HMSPeerUpdate, peer: HMSPeer) {
        Log.i(logTag, "onPeerUpdate ${peer.name} ${peer.videoTrack}")
    }

    override fun onRoleChangeRequest(request: HMSRoleChangeRequest) {
        Log.i(logTag, "onRoleChangeRequest")
    }

    override fun onRoomUpdate(type: HMSRoomUpdate, hmsRoom: HMSRoom) {
        Log.i(logTag, "onRoomUpdate ${type.name}")
        // Only peer-count changes trigger work; every other room update type is only logged.
        if (type == HMSRoomUpdate.ROOM_PEER_COUNT_UPDATED) {
            ColorResolver.getExecutor(this).execute(RoomUpdateRunnable(this, hmsRoom))
        }
    }

    override fun onTrackUpdate(type: HMSTrackUpdate, track: HMSTrack, peer: HMSPeer) {
        Log.i(logTag, "onTrackUpdate: ${track.type}")
    }

    override fun onChangeTrackStateRequest(details: HMSChangeTrackStateRequest) {
        Log.i(logTag, "onChangeTrackStateRequest")
    }

    /**
     * Touches binding and chatAdapter, so onCreate must have run first, and because it changes
     * views it belongs on the main thread.
     */
    fun addChatMessage(message: HMSMessage) {
        // A message with no sender gets an empty name instead of being dropped.
        chatMessages.add(Chat(message.sender?.name ?: "", message.message))

        // Hide the empty chat placeholders
        ViewVisibility.hide(binding.emptyChatText1)
        ViewVisibility.hide(binding.emptyChatText2)
        // The new row has the last index. With three messages after the add, size is 3, so one
        // item is inserted at position 2.
        val newMessageIndex = chatMessages.size - 1
        // Only the one inserted position is announced, so both lists add a single row instead of
        // rebinding every row.
        chatAdapter.notifyItemRangeInserted(newMessageIndex, 1)
    }
}
