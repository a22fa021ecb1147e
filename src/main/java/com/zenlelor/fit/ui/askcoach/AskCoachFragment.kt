package com.zenlelor.fit.ui.askcoach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import adapter.ItemAdapterFactory
import com.zenlelor.fit.R
import com.zenlelor.fit.data.askcoach.GeneratePlanResponse
import com.zenlelor.fit.data.askcoach.Lessons
import com.zenlelor.fit.databinding.FragmentAskCoachBinding
import com.zenlelor.fit.databinding.ItemSmallCourseBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import com.zenlelor.fit.ui.home.MainActivity
import app.ui.common.CategoryLoader
import common.LoadingStateHelper
import app.ui.common.Navigator
import common.SpacingItemDecoration
import common.showAuthBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewbinding.viewBinding

@AndroidEntryPoint
class AskCoachFragment:Fragment(R.layout.fragment_ask_coach){

    @Inject
    lateinit var categoryLoader: CategoryLoader

    private val viewModel by viewModels<AskCoachViewModel>()
    private val listAdapter = Navigator()
    private val stateHelper = LoadingStateHelper
    private val binding by viewBinding(FragmentAskCoachBinding::bind)
    private var generatePlanResponse: GeneratePlanResponse? = null

    private var isLoading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back leaves the activity instead of popping the navigation stack, the same as the
        // toolbar's navigation button.
        addBackPressedCallback { activity?.finish() }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Restore a previously generated plan
        generatePlanResponse?.let { setupUIForGeneratedPlan(it) }

        (activity as? MainActivity)?.setBottomBarVisible(false)

        // Signed-out users get the auth sheet, and its callback closes the whole activity.
        if (!viewModel.sessionManager.isLoggedIn()) {

            showAuthBottomSheet(requireActivity().supportFragmentManager, true) {
                activity?.finish()
            }
        }

        with(binding) {
            toolbar.setNavigationOnClickListener {
                activity?.finish()
            }

            // Any edit hides the previous error and resets the button stroke; the same reset runs
            // when loading starts.
            input.addTextChangedListener {
                textView7.isVisible = false
                button.strokeColor = ContextCompat.getColorStateList(root.context, R.color.colorSecondary)
            }

            button2.setOnClickListener {
                showCoursePlanInfoSheet(childFragmentManager)
            }

            button.setOnClickListener GeneratePlan@{
                val raw =
                    input.text
                        ?.toString()
                        ?.trim()

                // Blank or whitespace-only input never reaches the view model; only the trimmed
                // text is sent.
                if (raw.isNullOrBlank()) {
                    textView7
                        .setText(R.string.ai_coach_error_empty)
                    return@GeneratePlan
                }

                // Runs in the fragment's scope, so the request is cancelled when the fragment is
                // destroyed.
                lifecycleScope.launch {
                    viewModel.generateAndStorePlan(raw)
                }
            }



            val spacingInPixels = resources.getDimensionPixelSize(R.dimen.spacing)
            recyclerView.addItemDecoration(SpacingItemDecoration(spacingInPixels))

            lifecycleScope.launch {
                // Events are collected only while the view is started; each message is shown in
                // the error text and ends the loading flag.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.eventsFlow.collect { message ->
                        textView7.text = message
                        textView7.isVisible = true
                        isLoading = false
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiStateHolder.collect { state ->
                    with(binding){
                        when (state) {
                            is AskCoachUiState.Idle -> {
                                stateHelper.dismissLoading()

                                isLoading = false
                            }
                            is AskCoachUiState.Loading -> {


                                stateHelper.showLoading(
                                    binding.root.findViewById(R.id.progressBar),
                                    message = binding.textView4.context.getString(R.string.ai_coach_loop)

                                )
                                textView7.isVisible = false
                                button.strokeColor = ContextCompat.getColorStateList(root.context, R.color.colorSecondary)


                                isLoading = true
                            }
                            is AskCoachUiState.SummaryGenerated -> {
                                setupUIForGeneratedPlan(state.summary)
                                isLoading = false
                            }
                            is AskCoachUiState.Error -> {
                                isLoading = false
                            }
                        }
                    }
                }
            }
        }
    }

    // Shows the generated plan and its recommended lessons
    private fun setupUIForGeneratedPlan(response: GeneratePlanResponse) {
        // Also dismissed here so the loader is closed however a plan arrives.
        stateHelper.dismissLoading()
        // Swaps the input state for the result state; the generate button stays hidden once a plan
        // is shown.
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
        // The card and button1 do the same thing: start the plan by response.id, then open the
        // coach screen with response.courseId as "course_id".
        binding.layout.setOnClickListener {
            viewModel.startCoursePlan(response.id)
            findNavController().navigate(
                R.id.action_nav_AskCoachFragment_to_nav_coachFragment,
                Bundle().apply { putLong("course_id", response.courseId) }
            )
        }
        binding.button1.setOnClickListener {
            viewModel.startCoursePlan(response.id)
            findNavController().navigate(
                R.id.action_nav_AskCoachFragment_to_nav_coachFragment,
                Bundle().apply { putLong("course_id", response.courseId) }
            )
        }
        // When recommendedLessons is null, the list below falls back to empty.
        binding.textView9.text = getString(R.string.label_recommended_course_lesson, response.recommendedLessons?.count)
        binding.recyclerView.adapter = ItemAdapterFactory.create(
            items = response.recommendedLessons?.lessons ?: emptyList(),
            viewFactory = RecommendedLessonsViewFactory(),
            bindViewFunc = { binding: ItemSmallCourseBinding, item: Lessons ->
                binding.apply {
                    lessonTitle.text = item.title
                    // The duration is shown only when the lesson has a non-empty video URL.
                    duration.isVisible = item.videoUrl.isNullOrEmpty() == false
                    retry.setOnClickListener {
                        // Unlike the image tap, retry opens only the video and never the PDF.
                        listAdapter.nav.openVideo(item)
                    }
                    lessonImage.setOnClickListener {
                        // Each open is wrapped separately, so a failure in openVideo does not stop
                        // openCustomTabs, and neither exception leaves the click handler; both are
                        // attempted on one tap.
                        runCatching {
                            listAdapter.nav.openVideo(item)
                        }
                        runCatching {
                            listAdapter.nav.openCustomTabs(item.pdfFile)
                        }
                    }
                }
            }
        )
    }

}
