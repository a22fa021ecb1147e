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
import app.databinding.TabbedPagerBinding
import events.EventBus
import events.Variant
import kotlinx.coroutines.launch
import options.Option
import javax.inject.Inject

@AndroidEntryPoint
class CreatePlanActivity : AppCompatActivity(R.layout.tabbed_pager_layout) {
    private val defaultVariant = Variant.DEFAULT
    private val doubleVariant = Variant(2)
    private val disabledOption = Option(9, false)
    private val singleVariant = Variant(1)
    private val viewModelLazy = viewModels<CreatePlanViewModel>()
    private lateinit var binding: TabbedPagerBinding
    @Inject
    lateinit var eventBus: EventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabbedPagerBinding.inflate(layoutInflater)
        // This replaces the view inflated from the constructor's layout id, so the listeners below
        // attach to the binding's views.
        setContentView(binding.root)

        binding.secondaryView.setNavigationOnClickListener { onBackPressed() }
        // Opened from a course detail screen: relabel the screen as plan creation
        if(intent.getBooleanExtra("course_detail",false))
        {
            binding.secondaryView.title = "PLAN OLUŞTUR"
            binding.primaryView.text = "OLUŞTUR"
        }
        binding.tabOrWebView.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            // A null or whitespace-only text disables the button; any other text enables it.
            override fun onTextChanged(text: CharSequence?, start: Int, old: Int, end: Int) {
                binding.primaryView.isEnabled = !text.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {  }
        })
        binding.primaryView.setOnClickListener(CreatePlanClickListener(this@CreatePlanActivity))

        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModelLazy.value.events.collect {
                    // Let other screens know that a plan was created
                    lifecycleScope.launch {
                        eventBus.publish(AppEvent.CREATE)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // CREATED keeps applying the loading state while the screen is stopped; collection
            // ends only when the activity is destroyed.
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                viewModelLazy.value.uiState.collect { isLoading ->
                    binding.primaryView.isEnabled = !isLoading
                }
            }
        }
    }
}
