/*
 * Runs the broadcaster's live room screen. onCreate builds the views, wires a chat list to the
 * chatMessages list, requests the profile and then collects the view model state while the
 * activity is started. As an HMSUpdateListener it receives room callbacks. Incoming messages are
 * appended to the chat on the main thread, and most other callbacks are only logged. hmsInstance
 * is read in onStop, so it must be assigned before the activity first stops.
 */
package com.zenlelor.fit.ui.liveevent

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import adapter.ItemAdapter
import adapter.ItemAdapterFactory
import app.liveevent.handlers.BaseLiveActivity
import app.liveevent.handlers.ChatItemBinder
import app.liveevent.handlers.LiveBroadcastClickListener
import app.ui.sheet.EventDispatcher
import com.zenlelor.fit.data.event.Chat
import com.zenlelor.fit.databinding.ActivityLiveBroadcastBinding
import kotlinx.coroutines.launch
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
 * The broadcaster's live room (extra "room_broadcaster_code"): joins with the profile's name once
 * the profile is loaded (EventDispatcher 7) and shows the room's chat.
 */
class LiveBroadcastActivity : BaseLiveActivity(0), HMSUpdateListener {

    /**
     * Set first thing in onCreate, before any view is used.
     */
    lateinit var binding: ActivityLiveBroadcastBinding

    val viewModel: LiveEventViewModel by viewModels()

    /**
     * Not assigned in onCreate. onStop calls leave on it, so it has to be set by then.
     */
    lateinit var hmsInstance: HMSSDK
    lateinit var chatAdapter: ItemAdapter

    val logTag = "LiveBroadcast"

    /**
     * The adapter reads this list through a lambda on each access, so new messages show without
     * handing it a new list.
     */
    val chatMessages = ArrayList<Chat>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveBroadcastBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The supplier lambda returns the same chatMessages list each time, which keeps the
        // adapter and addChatMessage working on one list.
        chatAdapter = ItemAdapterFactory.create({ chatMessages }, ChatAdapterFactory(0), ChatItemBinder(0))
        binding.chatList.adapter = chatAdapter
        binding.closeView.setOnClickListener(LiveBroadcastClickListener(this, 0))
        binding.sendButton.setOnClickListener(LiveBroadcastClickListener(this, 1))

        // The profile is requested before collection starts, so its result reaches
        // EventDispatcher(7) once the activity is started.
        viewModel.getProfile()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(EventDispatcher(7, this@LiveBroadcastActivity))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so sending the app to the background leaves the room.
        hmsInstance.leave()
    }

    fun addChatMessage(message: HMSMessage) {
        // A message with no sender is shown with an empty name.
        chatMessages.add(Chat(message.sender?.name ?: "", message.message))
        // The new item's position is size - 1. For example, after the fourth message is added,
        // position 3 is notified with a count of 1. This must run on the main thread.
        chatAdapter.notifyItemRangeInserted(chatMessages.size - 1, 1)
    }

    override fun onJoin(room: HMSRoom) {
        Log.i(logTag, "onJoin: ${room.roomId}")
    }

    override fun onError(error: HMSException) {
        Log.i(logTag, "onError ${error.description}")
    }

    override fun onMessageReceived(message: HMSMessage) {
        // runOnUiThread moves the list change and the adapter notification onto the main thread,
        // whatever thread the SDK calls from.
        runOnUiThread { addChatMessage(message) }
    }

    override fun onPeerUpdate(type: HMSPeerUpdate, peer: HMSPeer) {
        // Peer changes are only logged, and the chat and views stay as they are.
        Log.i(logTag, "onPeerUpdate ${peer.name}")
    }

    override fun onRoleChangeRequest(request: HMSRoleChangeRequest) {
        Log.i(logTag, "onRoleChangeRequest")
    }

    override fun onRoomUpdate(type: HMSRoomUpdate, hmsRoom: HMSRoom) {
        // Room updates are logged by type name only.
        Log.i(logTag, "onRoomUpdate ${type.name}")
    }

    override fun onTrackUpdate(type: HMSTrackUpdate, track: HMSTrack, peer: HMSPeer) {
        // Track updates are logged by track type, and no video view is attached here.
        Log.i(logTag, "onTrackUpdate: ${track.type}")
    }

    override fun onChangeTrackStateRequest(details: HMSChangeTrackStateRequest) {
        Log.i(logTag, "onChangeTrackStateRequest")
    }
}
