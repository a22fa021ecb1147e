/*
 * Drives a screen where a user types a request to a coach, asks the view model to generate a plan,
 * and shows the returned answer with its recommended lessons. Clicks on the generate button or
 * send icon pass the trimmed text to the view model. Results come back through two flows: one-off
 * events, which show errors or go to the screen's collector, and a UI state that toggles the
 * loading overlay and the isLoading flag. When a plan arrives, setupUIForGeneratedPlan swaps the
 * input view for the result card and lesson list. Visibility of that card then decides whether
 * leaving asks for confirmation first.
 */
package com.zenlelor.fit.ui.askcoach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import adapter.ItemAdapterFactory
import com.zenlelor.fit.R
import com.zenlelor.fit.data.askcoach.GeneratePlanResponse
import com.zenlelor.fit.databinding.FragmentAskCoachBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import com.zenlelor.fit.ui.home.MainActivity
import app.ui.common.CategoryLoader
import common.LoadingStateHelper
import app.ui.common.Navigator
import common.SpacingItemDecoration
import app.ui.sheet.SheetContentBuilder
import app.databinding.AskCoachBinding
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.GenerateReportSuccess
import app.result.RemoteError
import app.ui.common.BottomSheetFragment
import app.ui.sheet.AlertConfigurer
import app.ui.sheet.HiltFragmentBase
import app.util2.CommonUtils.Companion.showAlertDialog
import app.ui.sheet.ItemBinder
import app.ui.sheet.ScopedFlowCollector
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewbinding.viewBinding

@AndroidEntryPoint
class AskCoachFragment:HiltFragmentBase(1){

    @Inject
    lateinit var categoryLoader: CategoryLoader

    internal val viewModel by viewModels<AskCoachViewModel>()
    private val listAdapter = Navigator()
    /**
     * Refers to the shared LoadingStateHelper object rather than a new instance, so the same
     * loading overlay is shown and dismissed from every call here.
     */
    private val stateHelper = LoadingStateHelper
    val binding by viewBinding(FragmentAskCoachBinding::bind)
    // The same views under the names the ask-coach sheet pieces use.
    val binding3 get() = AskCoachBinding.bind(binding.root)
    /**
     * Held on the fragment, not the view, so when it is set it outlives a recreated view and is
     * redrawn at the start of onViewCreated.
     */
    var generatePlanResponse: GeneratePlanResponse? = null
    // The sheet showing the coach's full answer, while it is open.
    var adapter: BottomSheetFragment? = null

    /**
     * True only between a CreatePlanLoadingState and the next state or RemoteError event; the send
     * icon reads it to choose between asking first and sending.
     */
    var isLoading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Routes system back through the same leave() check as the toolbar arrow.
        addBackPressedCallback { leave() }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Restore a previously generated plan
        generatePlanResponse?.let { setupUIForGeneratedPlan(it) }

        (activity as? MainActivity)?.setBottomBarVisible(false)

        // Signed-out users get the auth sheet; closing it leaves the coach tab.
        if (!viewModel.sessionManager.isLoggedIn()) {

            CategoryLoader.show(requireActivity().supportFragmentManager, true, SheetContentBuilder(0, this@AskCoachFragment))
        }

        with(binding) {
            toolbar.setNavigationOnClickListener {
                leave()
            }

            // Any edit hides the error text and resets the button stroke color, clearing the error
            // shown by an earlier attempt.
            input.addTextChangedListener {
                textView7.isVisible = false
                button.strokeColor = ContextCompat.getColorStateList(root.context, R.color.colorSecondary)
            }

            button2.setOnClickListener {
                showCoursePlanInfoSheet(childFragmentManager)
            }

            // The label lets the blank-input branch return from the click lambda only, without
            // leaving onViewCreated.
            button.setOnClickListener GeneratePlan@{
                val raw =
                    input.text
                        ?.toString()
                        ?.trim()

                // Whitespace-only input such as "   " trims to "" and is rejected here, so no
                // request is made for it.
                if (raw.isNullOrBlank()) {
                    textView7
                        .setText(R.string.ai_coach_error_empty)
                    textView7.isVisible = true
                    return@GeneratePlan
                }

                // Launched in the fragment's lifecycleScope rather than the view's, so the call is
                // tied to the fragment and not to the current view.
                lifecycleScope.launch {
                    viewModel.generateAndStorePlan(raw)
                }
            }

            // The send icon: while a reply is loading it asks first (ClickHandler 1), otherwise it
            // sends as the generate button does.
            binding3.sendButton.setOnClickListener {
                if (isLoading) app.ui.sheet.ClickHandler(binding3, 1, this@AskCoachFragment).onClick(it)
                else button.performClick()
            }



            val spacingInPixels = resources.getDimensionPixelSize(R.dimen.spacing)
            recyclerView.addItemDecoration(SpacingItemDecoration(spacingInPixels))

            lifecycleScope.launch {
                // Events are collected only while the view is started; each message is shown in
                // the error text and ends the loading flag.
                // The banner, the plan and a failed report go to the screen's collector.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.eventsFlow.collect { message ->
                        if (message is RemoteError) {
                            textView7.text = message.message
                            textView7.isVisible = true
                            isLoading = false
                        } else {
                            ScopedFlowCollector(this@AskCoachFragment, 0, binding3).emit(message)
                        }
                    }
                }
            }
        }

        // Collected from CREATED, unlike the events above, so state changes are still applied to
        // the views while the screen is stopped but its view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiStateHolder.collect { state ->
                    with(binding){
                        // Only the loading state sets isLoading to true; every other branch,
                        // including unknown states, clears it.
                        when (state) {
                            is CreatePlanIdleState -> {
                                stateHelper.dismissLoading()

                                isLoading = false
                            }
                            is CreatePlanLoadingState -> {


                                // The progress bar is looked up by id from the root rather than
                                // through a binding field.
                                stateHelper.showLoading(
                                    binding.root.findViewById(R.id.progressBar),
                                    message = binding.textView4.context.getString(R.string.ai_coach_loop)

                                )
                                textView7.isVisible = false
                                button.strokeColor = ContextCompat.getColorStateList(root.context, R.color.colorSecondary)


                                isLoading = true
                            }
                            is GenerateReportSuccess -> {
                                // A successful report draws the plan; isLoading is cleared after
                                // the views are switched.
                                setupUIForGeneratedPlan(state.summary)
                                isLoading = false
                            }
                            else -> {
                                isLoading = false
                            }
                        }
                    }
                }
            }
        }
    }

    // With a plan on screen, leaving first asks exit_sure, whose "yes" resets the screen
    // (AlertConfigurer 0); otherwise it leaves the activity.
    fun leave() {
        // binding.layout only becomes visible in setupUIForGeneratedPlan, so its visibility marks
        // that a plan is on screen.
        if (binding.layout.isVisible) requireActivity().showAlertDialog(0, AlertConfigurer(this, binding3, 0))
        else activity?.finish()
    }

    // Shows the generated plan and its recommended lessons
    fun setupUIForGeneratedPlan(response: GeneratePlanResponse) {
        // Dismisses the overlay here too, because this is also called from onViewCreated, where no
        // state change has cleared it.
        stateHelper.dismissLoading()
        // Hides the generate button and shows the result card, count label and list in its place.
        binding.button.isVisible = false
        binding.recyclerView.isVisible = true
        binding.layout.isVisible = true
        binding.button1.isVisible = true
        binding.textView9.isVisible = true
        binding.textView8.isVisible = false
        binding.textView3.isVisible = false
        binding.textView4.isVisible = true
        binding.input.clearFocus()
        binding.textView6.text = response.chatgptResponse
        // The card opens the coach's full answer in a sheet; button1 goes on to save the
        // recommended lessons as a plan.
        binding.layout.setOnClickListener(app.ui.sheet.GeneratePlanClickListener(response, this))
        // Same listener class as the card, built with the arguments in the other order.
        binding.button1.setOnClickListener(app.ui.sheet.GeneratePlanClickListener(this, response))
        // Fills the label's placeholder with the lesson count from the response.
        binding.textView9.text = getString(R.string.label_recommended_course_lesson, response.recommendedLessons?.count)
        // Each recommended lesson opens its video.
        binding.recyclerView.adapter = ItemAdapterFactory.create(
            response.recommendedLessons?.lessons ?: emptyList<Any>(),
            RecommendedLessonsViewFactory(),
            ItemBinder(0, this)
        )
    }

}
