/*
 * Runs the profile screen as a fragment whose view binding comes from bindProfile, whose list uses
 * one concatenated adapter, and whose content follows the view model's uiState. On view creation
 * it wires the toolbar's navigation click and restarts a fragment-scoped collection of app-wide
 * events. It also starts two view-scoped collections, one for view model events and one for UI
 * state, and both run only while the view is at least STARTED. Both event streams go to
 * ProfileEventCollector with different second arguments, and the state stream goes to
 * ScopedFlowCollector along with the binding. showFilterSheet opens a category sheet through the
 * child fragment manager and carries the chosen tab position.
 */
package com.zenlelor.fit.ui.profile

import app.profile.actions.ProfileEventCollector
import app.profile.actions.ProfileListBinder
import app.profile.actions.ProfileTabsBinder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ConcatAdapter as SheetTabCallback
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.FragmentProfileBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import app.ui.common.AppEventBus
import app.ui.common.CategoryLoader
import app.ui.common.Navigator
import dagger.hilt.android.AndroidEntryPoint
import adapter.createAdapter as adapterDelegate
import common.ActivityContract
import pro.ProNavigationListener
import com.zenlelor.fit.ui.profile.ProfileAdapterFactory as DialogInterfaceExt
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.sheet.FragmentActions
import app.ui.sheet.HiltFragmentBase
import app.ui.sheet.ScopedFlowCollector
import viewbinding.viewBinding

@AndroidEntryPoint
class ProfileFragment : HiltFragmentBase(17) {

    /**
     * viewModels() scopes this to the fragment, so the same instance survives view recreation and
     * configuration changes.
     */
    val viewModel: ProfileViewModel by viewModels()
    /**
     * Built from the fragment's root view by bindProfile, so a layout missing any checked child
     * fails when the binding is created.
     */
    val binding: FragmentProfileBinding by viewBinding(::bindProfile)

    /**
     * Hilt fills this in when the fragment attaches, so it is ready by onViewCreated, where it is
     * first read.
     */
    @Inject
    lateinit var eventBus: AppEventBus
    /**
     * Null until the first onViewCreated. The job runs in lifecycleScope, so it is also cancelled
     * when the fragment itself is destroyed.
     */
    private var appEventsJob: Job? = null

    companion object {

        // Builds a list adapter delegate for the profile screen.
        fun ProfileFragment.createSignOutLauncher() = adapterDelegate(
            ActivityContract(19),
            DialogInterfaceExt(8),
            ProfileListBinder(this, 2)
        )

        // Builds a list adapter delegate for the profile screen.
        fun ProfileFragment.createSignInLauncher() = adapterDelegate(
            ActivityContract(21),
            DialogInterfaceExt(14),
            ProfileListBinder(this, 4)
        )

    }

    val tracker = Navigator(2)

    val defaultTracker = Navigator.DEFAULT

    val analytics = Navigator(1)

    val snackbarDelegate = Navigator(9)

    /**
     * Only one adapter exists per fragment instance, and it is reattached to each new RecyclerView
     * in onViewCreated, so it outlives individual views.
     */
    val profileAdapter = SheetTabCallback()
    /**
     * Records the screen view and registers the back-press callback before the base class builds
     * the view. Both steps run on every view creation, including a return from the back stack.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val ctx = requireContext()
        Navigator.getAnalytics(ctx).trackScreenView("Profile Page")
        addBackPressedCallback { FragmentActions(18, this).invoke() }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(
            ProNavigationListener(
                5,
                this
            )
        )

        // Launched in the fragment's scope, so events still reload the profile while its view is
        // away; each onViewCreated replaces the previous collection.
        appEventsJob?.cancel()
        appEventsJob = lifecycleScope.launch {
            eventBus.eventFlow.collect(ProfileEventCollector(this@ProfileFragment, 0))
        }

        // Collects view model events while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the view falls below STARTED and
            // relaunches it on the next start, so view model events are not handled while the
            // screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect(ProfileEventCollector(this@ProfileFragment, 1))
            }
        }

        // The adapter is attached before the state collector is launched, so the first uiState
        // value arrives when the list already has its adapter.
        binding.recyclerView.adapter = profileAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The binding is read when this block starts. Each new view lifecycle launches the
                // block again, so state is applied to that view's own binding.
                viewModel.uiState.collect(ScopedFlowCollector(this@ProfileFragment, 6, binding))
            }
        }

    }

    /**
     * tabPosition is not checked here. It goes unchanged to ProfileTabsBinder, and CategoryLoader
     * is given this fragment's childFragmentManager.
     */
    fun showFilterSheet(tabPosition: Int) {
        CategoryLoader.load(
            childFragmentManager,
            true,
            ProfileTabsBinder(this, tabPosition)
        )
    }

}

// Binds the fragment's root view, failing when a required child view is missing.
private fun bindProfile(rootView: View): FragmentProfileBinding {
    val recyclerView =
        rootView.findViewById<RecyclerView>(R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recyclerView)}")

    val toolbar =
        rootView.findViewById<MaterialToolbar>(R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbar)}")

    rootView.findViewById<ImageView>(R.id.toolbarLogo)
        ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbarLogo)}")

    val toolbarTitle =
        rootView.findViewById<MaterialTextView>(R.id.toolbarTitle)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbarTitle)}")

    val versionText =
        rootView.findViewById<MaterialTextView>(R.id.versionText)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.versionText)}")

    // The root must be a NestedScrollView; any other root type makes this cast throw
    // ClassCastException.
    return FragmentProfileBinding(
        rootView as NestedScrollView,
        recyclerView,
        toolbar,
        toolbarTitle,
        versionText
    )
}
