package com.zenlelor.fit.ui.plan

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenlelor.fit.R
import com.zenlelor.fit.base.AppEvent
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CreatePlanBinding as TabbedPagerBinding
import app.di.HiltActivityBase
import app.ui.sheet.EventDispatcher
import events.EventBus
import events.Variant
import kotlinx.coroutines.launch
import options.Option
import javax.inject.Inject

@AndroidEntryPoint
class CreatePlanActivity : HiltActivityBase(R.layout.tabbed_pager_layout) {
    private val defaultVariant = Variant.DEFAULT
    private val doubleVariant = Variant(2)
    private val disabledOption = Option(9, false)
    private val singleVariant = Variant(1)
    // The same helpers under the names the screen's listener and collector read.
    val navigator get() = defaultVariant
    val loadingDialog get() = doubleVariant
    val alertHelper get() = disabledOption
    /**
     * viewModels returns a Lazy, so the ViewModel is created on the first value access and is
     * scoped to this activity, letting both collectors below share one instance across
     * configuration changes.
     */
    val viewModelLazy = viewModels<CreatePlanViewModel>()
    lateinit var binding: TabbedPagerBinding
    /**
     * Filled by Hilt injection; because it is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var eventBus: EventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabbedPagerBinding.inflate(layoutInflater)
        // The binding's root must be the content view so the listeners set below act on the views
        // actually shown.
        setContentView(binding.root)

        binding.secondaryView.setNavigationOnClickListener { onBackPressed() }
        // Opened from a course detail screen: relabel the screen as plan creation
        if(intent.getBooleanExtra("course_detail",false))
        {
            // Only the toolbar title and button label change here; the click handling stays the
            // same for both entry paths.
            binding.secondaryView.title = "PLAN OLUŞTUR"
            binding.primaryView.text = "OLUŞTUR"
        }
        // Enables the primary button only while the field holds non-whitespace text, so "  "
        // disables it; until the first edit the button keeps its state from the layout.
        binding.tabOrWebView.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(text: CharSequence?, start: Int, old: Int, end: Int) {
                binding.primaryView.isEnabled = !text.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {  }
        })
        // The listener receives the whole activity rather than single views.
        binding.primaryView.setOnClickListener(CreatePlanClickListener(this@CreatePlanActivity))

        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts on start, so events are
            // handled only while the screen is visible; a new collector is built for each event.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModelLazy.value.events.collect {
                    PlanEventCollector(0, this@CreatePlanActivity).emit(it)
                }
            }
        }

        lifecycleScope.launch {
            // With CREATED, loading state keeps being collected while stopped and ends only when
            // the activity is destroyed.
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                viewModelLazy.value.uiState.collect { isLoading ->
                    EventDispatcher(11, this@CreatePlanActivity).emit(isLoading)
                }
            }
        }
    }

    // Let other screens know that a plan was created
    suspend fun notifyPlanCreated() {
        // Being suspending, this must be called from a coroutine, such as one on lifecycleScope.
        eventBus.publish(AppEvent.CREATE)
    }
}
