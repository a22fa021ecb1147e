package com.zenlelor.fit.ui.category

import adapters.itemAdapter
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.AllCategoryFragmentArgs
import args.AllCategoryFragmentDirections
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Filter
import com.zenlelor.fit.databinding.FragmentAllCategoryBinding
import com.zenlelor.fit.databinding.ItemHomeCategoryBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import com.zenlelor.fit.extensions.safeNavigate
import delegates.createViewBindingProperty
import app.ui.common.Navigator
import unnamed.SpacingItemDecoration

class AllCategoryFragment : HiltFragmentBase(5) {

    private val adapterHolder = Navigator(2)
    private var selectedCategoryId: Int = 0
    private val binding by createViewBindingProperty(FragmentAllCategoryBinding::bind)
    private val args: AllCategoryFragmentArgs by navArgs()
    private val viewModel: CategoryViewModel by viewModels()


    override fun onViewCreated(view: View) {

        // The back press and the toolbar arrow both just navigate up.
        addBackPressedCallback {
            findNavController().navigateUp()
        }
        val binding = this.binding
        // The nav argument picks the filter group to list; if no built filter has this id, the
        // list is empty.
        selectedCategoryId  = args.filterId

        val selectedCategory = viewModel.repository.buildFilters().find {
            it.id == selectedCategoryId
        }


        // Only these three ids set a title; any other id leaves the toolbar title unchanged.
        when (selectedCategoryId) {
            2000 -> binding.toolbar.title =
                getString(R.string.sport_activity)
            2001 -> binding.toolbar.title =
                getString(R.string.training_pack)
            2002 -> binding.toolbar.title =
                getString(R.string.coach_tip)
        }


        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }


        val leftRightSpace = resources.getDimensionPixelSize(R.dimen.spacing_m)
        val topBottomSpace = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        val spaceDecoration =
            SpacingItemDecoration(leftRightSpace, topBottomSpace)
        binding.listView.run {
            addItemDecoration(spaceDecoration)
            adapter = itemAdapter(
                selectedCategory?.filterList.orEmpty(),
                ItemHomeCategoryBinding::inflate
            ) {
                navigateToCoursesList(it)
            }
        }
    }

    /**
     * Clicks are routed by filterId; values other than 1 to 4 do nothing. A null title is passed
     * as an empty string.
     */
    private fun navigateToCoursesList(it: Filter) {
        when(it.filterId){
            1 -> {
                // 2001 is the same id that gives this screen its training_pack title.
                val action = AllCategoryFragmentDirections.actionAllCategoryFragmentToTrainingPagesFragment(2001, it.filterId,it.title.orEmpty() )
                findNavController().safeNavigate(action)
            }
            2 -> {
                val action = AllCategoryFragmentDirections.actionAllCategoryFragmentToCoachTipFragment(2002, it.filterId, it.title.orEmpty())
                findNavController().safeNavigate(action)
            }
            3 ->{
                val action = AllCategoryFragmentDirections.actionAllCategoryFragmentToCategoryFragment(it.filterId)
                findNavController().safeNavigate(action)
            }
            4 ->{
                // Opens another instance of this screen, with the clicked filterId as its filterId
                // argument.
                val action = AllCategoryFragmentDirections.actionAllCategoryFragmentToAllCategoryFragment(it.filterId)
                findNavController().safeNavigate(action)
            }
        }
    }
}
