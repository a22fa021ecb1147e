/*
 * Reacts to UI states emitted by the chapter view model and updates the chapter screen, with kind
 * choosing which stream the collector serves. A nonzero kind handles lesson results: each
 * LessonSuccess replaces the player with a fresh HLS player built from the lesson link and
 * starting at position zero. Kind 0 handles plan and chapter states, showing or dismissing the
 * shared loading dialog, opening the plan sheet or result dialog, and filling the author, overview
 * and chapter fields. Both paths cast every value to CreatePlanUiState, so the collected flows
 * must emit only that type.
 */
package app.courses.list

import app.ui.binding.ScreenUpdateAction
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.zenlelor.fit.extensions.getTextLineCount
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.extensions.setHtmlText
import com.zenlelor.fit.ui.chapter.ChapterActivity
import com.zenlelor.fit.ui.chapter.ChapterPlanClickListener
import com.zenlelor.fit.ui.chapter.ChapterPlayerListener
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.material.imageview.ShapeableImageView
import app.ui.common.CategoryLoader
import app.ui.common.Navigator
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.util2.CommonUtils
import ext.IdConverter
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.result.AddPlanSuccess
import app.result.ChapterSuccess
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.LessonSuccess
import app.result.ListPlanSuccess
import result.PlanDialogState
import app.ui.sheet.BottomSheetInflater
import utils.UrlOpener

class ChapterEventCollector(
    val activity: ChapterActivity,
    val kind: Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when {
            kind != 0 -> {
                val chapterState = value as CreatePlanUiState

                if (chapterState is LessonSuccess) {
                    // The old player is released before activity.player is overwritten below,
                    // since after that this code holds no reference to it.
                    activity.releasePlayer()
                    // The new lesson's first play is tracked again.
                    activity.pendingPlayTrack = true

                    activity.loadingNavigator.javaClass
                    Navigator.dismissLoading()
                    // The position is reset so the seek below starts the new lesson at 0 ms, not
                    // where the previous lesson stopped.
                    activity.playbackPosition = 0L

                    // HLS URL'sini al
                    val link = chapterState.response.hls ?: ""
                    // Without a video URL the no-video text shows in place of the player.
                    activity.binding.noVideoText.isVisible = link.isEmpty()
                    activity.binding.playerView.isVisible = link.isNotEmpty()
                    // The id is converted once here and handed to the player listener attached at
                    // the end.
                    val itemId = IdConverter.convertId(chapterState.response.id)

                    val trackSelector = DefaultTrackSelector(activity)
                    val parametersBuilder = DefaultTrackSelector.Parameters.Builder(activity)

                    // Renderer 2 tekrar etkinleştirilir
                    parametersBuilder.setRendererDisabled(2, false)
                    trackSelector.setParameters(parametersBuilder.build())

                    // The player is built with the track selector configured above, so the
                    // renderer setting applies from the first prepare.
                    val exoPlayer = ExoPlayer.Builder(activity).setTrackSelector(trackSelector).build()

                    activity.player = exoPlayer

                    val binding = activity.binding
                    binding.playerView.setPlayer(exoPlayer)

                    // Media source HLS ayarlama
                    val mediaSourceFactory = DefaultHttpDataSource.Factory()
                    val mediaItem = MediaItem.fromUri(link)

                    // The HLS source uses an HTTP data source and the lesson's link, which is
                    // empty when the response has no hls.
                    val hlsFactory = HlsMediaSource.Factory(mediaSourceFactory).createMediaSource(mediaItem)

                    val player = activity.player
                    if (player != null) {
                        player.setMediaSource(hlsFactory)
                    }

                    val playerInstance = activity.player
                    // The source is set, then the saved position is applied, then prepare starts
                    // loading. With an empty link the source is still built, but the player view
                    // is hidden.
                    playerInstance?.seekTo(activity.playbackPosition)

                    val finalPlayer = activity.player
                    finalPlayer?.prepare()

                    // Listener ekleme
                    activity.player?.let { player ->
                        ChapterPlayerListener(activity, itemId).let { listener ->
                            player.addListener(listener)
                        }
                    }
                } else {
                    // Any other state on the lesson stream only closes the loading dialog.
                    activity.loadingNavigator.javaClass
                    Navigator.dismissLoading()
                }
            }

            else -> {
                val planState = value as CreatePlanUiState
                if (planState is CreatePlanLoadingState) {
                    // Loading and idle states show and hide the same loading dialog through the
                    // navigator.
                    val fm = activity.supportFragmentManager
                    activity.loadingNavigator.javaClass
                    Navigator.showLoading(fm)
                } else if (planState is CreatePlanIdleState) {
                    activity.loadingNavigator.javaClass
                    Navigator.dismissLoading()
                } else if (planState is AddPlanSuccess) {
                    // On success a type 1 message with the fixed text is shown, and the plan
                    // dialog is closed only if one is held.
                    UrlOpener.show(1, activity, "DERS PLANA BAŞARIYLA EKLENDİ")

                    val dialog = activity.planDialog
                    dialog?.dismiss()
                } else if (planState is ListPlanSuccess) {
                    // The flow is set back to idle before the sheet opens, so the held value is no
                    // longer the list result. The idle value then runs the idle branch above,
                    // which dismisses the loading dialog.
                    activity.chapterViewModel.uiStateFlow.value = CreatePlanIdleState

                    val dialog = activity.planDialog
                    dialog?.dismiss()

                    val fm = activity.supportFragmentManager
                    // The sheet inflater gets kind 1 and the returned plans. CategoryLoader gets
                    // true here, while the description sheet passes false.
                    val listenerDef = BottomSheetInflater(activity, 1, planState.plans)
                    CategoryLoader.load(fm, true, listenerDef)
                } else if (planState is PlanDialogState) {
                    // The positive button's action receives this dialog state and is handled as
                    // kind 2.
                    CommonUtils.showAlertDialog(
                        context = activity,
                        type = 0,
                        onPositiveClick = ScreenUpdateAction(data = planState, kind = 2, activity = activity)
                    )
                } else if (planState is ChapterSuccess) {
                    activity.loadingNavigator.javaClass
                    Navigator.dismissLoading()
                    val binding = activity.binding

                    // Each ChapterSuccess replaces the button's listener, so a tap acts on the
                    // chapter state received last.
                    val planClickListener = ChapterPlanClickListener(activity, planState)
                    binding.addToPlanButton.setOnClickListener(planClickListener)

                    val authorImageView: ShapeableImageView = binding.authorImage
                    val imageUrl: String? = activity.author?.avatar
                    // The avatar URL is null when there is no author, and the placeholder drawable
                    // is passed with it either way.
                    val placeholder = ContextCompat.getDrawable(activity, 2131231117)

                    authorImageView.loadImage(imageUrl, placeholder)

                    binding.authorNameText.setText(activity.author?.name)
                    binding.authorTitleText.setText(activity.author?.title)

                    val txtOverview: AppCompatTextView = binding.overviewText
                    val authorName: String = activity.description ?: ""
                    // The activity description is rendered as HTML, and a null description becomes
                    // empty text.
                    txtOverview.setHtmlText(authorName)

                    val textView: AppCompatTextView = txtOverview
                    // Line counting runs in the activity's lifecycle scope on the rendered plain
                    // text, so it is cancelled with the activity. The count goes to a kind 3
                    // action that holds the binding.
                    txtOverview.getTextLineCount(
                        activity.lifecycleScope,
                        textView.text.toString(),
                        onResult = ScreenUpdateAction(
                            data = binding,
                            kind = 3,
                            activity = activity
                        )
                    )

                    val categoryValue: String? = activity.category
                    binding.categoryText.setText(categoryValue)
                    activity.binding.chapterNameText.setText(planState.response.chapterName)

                    // Tapping the author block runs kind 1 of the click listener: the analytics
                    // event, then the author detail screen.
                    val tabClickListener = ChapterClickListener(activity, 1)
                    binding.authorLayout.setOnClickListener(tabClickListener)
                } else {
                    // States with no branch here are only logged as text.
                    AppLogger.logger().log(planState.toString())
                }
            }
        }
    }
}

/** The plan result dialog in the form this collector calls it. */
private fun CommonUtils.Companion.showAlertDialog(
    context: android.content.Context,
    type: Int,
    onPositiveClick: (alert.AlertBuilder) -> Unit
) = context.showAlertDialog(type, onPositiveClick)

/** The overview line count, handed to [onResult] once the text is laid out. */
private fun android.widget.TextView.getTextLineCount(
    coroutineScope: androidx.lifecycle.LifecycleCoroutineScope,
    text: String,
    onResult: (Int) -> Unit
) = com.zenlelor.fit.extensions.getTextLineCount(this, coroutineScope, text, onResult)
