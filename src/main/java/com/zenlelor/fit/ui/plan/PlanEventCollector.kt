/*
 * Turns each CreatePlanUiState emitted by a flow into view changes on one of three screens, chosen
 * once by kind at construction. emit casts ui to CreatePlanActivity, PlanDetailFragment or
 * PlanListFragment, so kind and ui must match or the cast throws. Loading and idle states show or
 * dismiss the screen's loadingDialog. Success states rebuild the toolbar menu, the empty and
 * content groups and the RecyclerView adapter, while the create screen reports RemoteError through
 * its alertHelper. The list branch also reads viewModel.plans to work out which plans remain after
 * a removal.
 */
package com.zenlelor.fit.ui.plan

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import clicks.ClickHandler
import com.zenlelor.fit.data.profile.Plan
import common.LogoutAction
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import kotlinx.coroutines.launch
import menus.MenuItemHandler
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanSuccess3
import app.result.CreatePlanUiState
import app.result.PlanListSuccess
import app.result.PlanSuccess
import uistate.PlansRemoved
import app.result.RemoteError
import app.result.RemoveSuccess
import unnamed.SpacingItemDecoration
import views.hide
import views.show

// kind selects the screen: 0 create plan, 1 plan detail, any other the plan list.
class PlanEventCollector(
    private val kind: Int,
    private val ui: Any
) : FlowCollector<CreatePlanUiState> {

    override suspend fun emit(value: CreatePlanUiState) {
        when (kind) {
            0 -> {
                val activity = ui as CreatePlanActivity
                when (value) {
                    is RemoteError -> {
                        val root: ConstraintLayout = activity.binding.root
                        val logout = LogoutAction(0)
                        // The remote error's message is shown in an alert anchored to the
                        // activity's root view.
                        activity.alertHelper.showAlert(root, value.message, false, -1, logout)
                    }
                    is CreatePlanSuccess3 -> {
                        activity.loadingDialog.dismiss()
                        // If the activity was opened with the course_detail extra set to true, it
                        // reports the new plan through notifyPlanCreated and closes. Otherwise,
                        // including when the extra is absent, it opens ChooseGoalAndLevelActivity
                        // without finishing itself.
                        if (activity.intent.getBooleanExtra("course_detail", false)) {
                            activity.lifecycleScope.launch { activity.notifyPlanCreated() }
                            activity.finish()
                        } else {
                            activity.startActivity(Intent(activity, ChooseGoalAndLevelActivity::class.java))
                        }
                    }
                    else -> AppLogger.getInstance().log(value.toString())
                }
            }
            1 -> {
                val fragment = ui as PlanDetailFragment
                when (value) {
                    is CreatePlanLoadingState -> {
                        val fragmentManager = fragment.childFragmentManager
                        fragment.loadingDialog.show(fragmentManager)
                    }
                    is CreatePlanIdleState -> fragment.loadingDialog.dismiss()
                    is RemoveSuccess -> {
                        fragment.loadingDialog.dismiss()
                        // After a removal, the detail screen hides the selection bar and remove
                        // button and reloads the plan. It first resets the view model's planId
                        // from the navigation args, so showPlan and later calls use the same id.
                        fragment.requireActivity().lifecycleScope.launch { fragment.notifyPlanChanged() }
                        fragment.binding.selectionBar.visibility = View.GONE
                        fragment.binding.removeButton.visibility = View.GONE
                        val viewModel = fragment.viewModel
                        val planId = fragment.args.plan.planId
                        viewModel.planId = planId
                        viewModel.showPlan(planId)
                    }
                    is PlanSuccess -> {
                        fragment.loadingDialog.dismiss()
                        val binding = fragment.binding
                        binding.toolbar.setNavigationOnClickListener(ClickHandler(23, fragment))
                        val menuListener = MenuItemHandler(binding, fragment, value, 5)
                        val toolbar = binding.toolbar
                        toolbar.setOnMenuItemClickListener(menuListener)
                        toolbar.title = value.plan.title
                        // The menu is cleared before any inflate because inflateMenu adds items to
                        // the existing menu, so repeated PlanSuccess emissions would otherwise
                        // duplicate them. The delete button is hidden again on each emission.
                        toolbar.menu.clear()
                        binding.deleteButton.hide()
                        val plan = value.plan
                        val lessonCount = plan.lessonCount
                        // Only an explicit zero count shows the empty state. A null count still
                        // shows content, and a null lesson list becomes an empty adapter; for
                        // example, lessonCount null and lessons null give an empty list under the
                        // content group.
                        if (lessonCount == null || lessonCount != 0) {
                            toolbar.inflateMenu(2131689478)
                            binding.emptyGroup.hide()
                            binding.contentGroup.show()
                            binding.countText.text = fragment.getString(2132017705, plan.lessonCount)
                            binding.recyclerView.adapter = fragment.buildAdapter(plan.lessons ?: emptyList())
                        } else {
                            binding.emptyGroup.show()
                            binding.contentGroup.hide()
                        }
                    }
                    else -> fragment.loadingDialog.dismiss()
                }
            }
            else -> {
                val fragment = ui as PlanListFragment
                when (value) {
                    is CreatePlanLoadingState -> {
                        val fragmentManager = fragment.childFragmentManager
                        fragment.loadingDialog.show(fragmentManager)
                    }
                    is CreatePlanIdleState -> fragment.loadingDialog.dismiss()
                    is PlansRemoved -> {
                        fragment.loadingDialog.dismiss()
                        fragment.requireActivity().lifecycleScope.launch { fragment.notifyPlansChanged() }
                        // Keep the plans that were not removed and log the removed ones.
                        val list = ArrayList<Plan>()
                        // Plans whose id is null are always kept. For example, plans with ids 1, 2
                        // and null and removed ids [2] leave [1, null] and log one delete_plan
                        // event; viewModel.plans itself is only read here.
                        for (plan in fragment.viewModel.plans) {
                            val id = plan.id
                            if (id != null && value.ids.any { it == id }) {
                                val context = fragment.requireContext()
                                val logger = fragment.analyticsProvider.getLogger(context)
                                // A missing title is sent as an empty plan_name rather than being
                                // left out.
                                val title = plan.title ?: ""
                                val bundle = Bundle()
                                bundle.putString("plan_name", title)
                                logger.analytics.logEvent("delete_plan", bundle)
                            } else {
                                list.add(plan)
                            }
                        }
                        fragment.binding.toolbar.menu.clear()
                        fragment.binding.deleteButton.hide()
                        // The toolbar menu comes back only when some plan remains, and the count
                        // text is cleared rather than recomputed.
                        if (list.isNotEmpty()) {
                            fragment.binding.toolbar.inflateMenu(2131689478)
                        }
                        fragment.binding.recyclerView.adapter = fragment.buildAdapter(list)
                        fragment.binding.countText.text = ""
                    }
                    is PlanListSuccess -> {
                        fragment.loadingDialog.dismiss()
                        val binding = fragment.binding
                        binding.toolbar.setNavigationOnClickListener(ClickHandler(24, fragment))
                        val menuListener = MenuItemHandler(binding, fragment, value, 6)
                        val toolbar = binding.toolbar
                        toolbar.setOnMenuItemClickListener(menuListener)
                        toolbar.menu.clear()
                        binding.deleteButton.hide()
                        // An empty plans list shows the empty group with no menu. Otherwise the
                        // adapter is built from the plans in the order the success state carries
                        // them.
                        if (value.plans.isEmpty()) {
                            binding.emptyGroup.show()
                            binding.contentGroup.hide()
                        } else {
                            toolbar.inflateMenu(2131689478)
                            binding.emptyGroup.hide()
                            binding.contentGroup.show()
                            val adapter = fragment.buildAdapter(value.plans)
                            val recyclerView = binding.recyclerView
                            recyclerView.adapter = adapter
                            // The adapter is replaced on every success but the RecyclerView is
                            // reused, so the spacing decoration is added only the first time;
                            // adding it on each success would stack the spacing.
                            if (recyclerView.itemDecorationCount == 0) {
                                recyclerView.addItemDecoration(
                                    SpacingItemDecoration(fragment.resources.getDimensionPixelSize(2131165219), null)
                                )
                            }
                        }
                    }
                    else -> fragment.loadingDialog.dismiss()
                }
            }
        }
    }
}
