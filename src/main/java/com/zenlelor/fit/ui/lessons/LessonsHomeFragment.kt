/*
 * Builds the lessons home feed from the view model's state flow. Each HomePartialSuccess empties
 * the single ConcatAdapter and refills it section by section. The show methods each wrap one feed
 * list in a row adapter whose row holds a horizontal list or pager of cards, so the order of their
 * calls is the on-screen order. Most sections are added only when their list is non-empty; filter
 * rows are always added. Every app bus event goes to an EventDispatcher, and an OpenClass event
 * also opens the live class through the categoryRouter Navigator.
 */
package com.zenlelor.fit.ui.lessons

import adapter.ItemAdapterFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Educator
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.data.home.Banner
import com.zenlelor.fit.databinding.FragmentLessonsHomeBinding
import app.databinding.AvatarNameBinding
import app.databinding.BannerSectionBinding
import app.databinding.CourseItemBinding
import app.databinding.EcommerceItemBinding
import app.databinding.FilterChipBinding
import app.databinding.ItemHorizontalListBinding
import app.databinding.ProfileCardBinding
import app.databinding.ItemHorizontalListBinding as ItemCategoryBinding
import app.databinding.CourseItemBinding as ItemCourseBinding
import app.databinding.EcommerceItemBinding as ItemFeaturedBinding
import app.databinding.BannerSectionBinding as ItemFeaturedPagerBinding
import app.databinding.AvatarNameBinding as ItemLiveCardBinding
import app.databinding.ProfileCardBinding as ItemProHomeBinding
import app.lessons.FilterBinder
import app.lessons.LiveEcommerceBinder
import com.zenlelor.fit.repository.CourseRepository
import androidx.viewbinding.ViewBinding
import viewholder.BindingViewHolder
import app.lessons.LessonsClickListener
import app.lessons.LessonsSectionBinder
import app.ui.binding.ListItemBinder
import app.ui.sheet.EventDispatcher
import app.ui.sheet.FragmentActions
import app.ui.sheet.SheetContentBuilder
import common.notLoggedinDialog
import com.zenlelor.fit.data.courses.CategoryResponse
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.ui.common.AppEventBus
import app.ui.common.ItemDecoration
import app.ui.common.Navigator
import common.OpenEvent
import common.SheetLauncher
import dagger.hilt.android.AndroidEntryPoint
import delegate.viewBinding
import app.lessons.ActionToCategoryFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.HomePartialSuccess
import utils.ListAdapterFactory
import utils.inflate
import views.hide
import views.show

/** A binding's three-argument inflate, as LessonsViewHolderFactory hands it to ViewGroup.inflate. */
typealias Holder<T> = (LayoutInflater, ViewGroup?, Boolean) -> T

/**
 * Hilt fills eventBus by field injection before the view exists, so it is ready when onViewCreated
 * starts the event collector.
 */
@AndroidEntryPoint
class LessonsHomeFragment : HiltFragmentBase(10) {
    /**
     * FragmentLessonsHomeBinding::bind means the binding wraps the view that the base class
     * inflates in onCreateView; it does not inflate a layout of its own.
     */
    private val binding by viewBinding(FragmentLessonsHomeBinding::bind)
    /**
     * Fragment-scoped through viewModels(), so the same view model and its flows survive
     * configuration changes and view recreation.
     */
    val viewModel: LessonsHomeViewModel by viewModels()
    /**
     * categoryRouter opens live classes in logEvent; navigator below is another name for this same
     * instance, not a second Navigator.
     */
    val categoryRouter = Navigator(2)
    /**
     * analytics supplies the screen and click tracking; analyticsNavigator below refers to this
     * same instance.
     */
    val analytics = Navigator(1)
    val analyticsNavigator = analytics
    val navigator = categoryRouter

    /**
     * lateinit: reading it before Hilt injects it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var eventBus: AppEventBus
    /**
     * Kept so a later onViewCreated can cancel the earlier bus collector before starting a new
     * one; without that, each view recreation would add another collector that handles every event
     * again.
     */
    private var appEventsJob: Job? = null
    /**
     * Default false until the first HomePartialSuccess; after that it is recomputed on every
     * success state from whether that state's live field is non-null.
     */
    var hasMorePages = false

    /**
     * Created once per fragment instance, so it outlives view recreation; sections are added and
     * removed on it rather than replacing the RecyclerView's adapter.
     */
    private val concatAdapter = ConcatAdapter()

    /**
     * Null until the first onViewCreated, which rebuilds it each time from the space_12 dimension.
     */
    var itemDecoration: ItemDecoration? = null


    /**
     * Registers the back-press callback each time a view is created, then leaves inflation to the
     * base class.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Back press on this tab's root goes through MainActivity.handleBackNavigation (to the
        // home tab).
        addBackPressedCallback { FragmentActions(8, this).invoke() }
        // This is the view that the binding delegate later wraps with
        // FragmentLessonsHomeBinding::bind.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same ConcatAdapter is attached again after view recreation, so any sections it still
        // holds reappear before the next state arrives.
        binding.recyclerView.adapter = concatAdapter

        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        itemDecoration = ItemDecoration(
            resources.getDimensionPixelSize(R.dimen.space_12),
        )
        // Runs on every view creation, including a return from the back stack, so one visit can
        // log the screen more than once.
        analytics.getAnalytics(requireContext()).trackScreen("Homepage")
        // Cancelling first leaves at most one bus collector running for this fragment.
        appEventsJob?.cancel()
        // Launched in the fragment's lifecycleScope, not the view's, so collection goes on while
        // the view is destroyed and stops only when the fragment itself is destroyed.
        appEventsJob = lifecycleScope.launch {
            // Every event reaches the dispatcher first; the when below adds extra handling only
            // for OpenClass.
            eventBus.eventFlow.collect {
                // A login reloads the feed.
                EventDispatcher(6, this@LessonsHomeFragment).emit(it)
                // For OpenClass the zoom block and its apiKey, signature, meeting and password
                // must all be non-null; any null makes the !! operators throw NullPointerException
                // inside this collector.
                when (it) {
                    is OpenEvent.OpenClass ->
                        logEvent(
                            requireActivity(),
                            it.liveEvent.zoom!!.apiKey!!,
                            it.liveEvent.zoom!!.signature!!,
                            it.liveEvent.zoom.zoomMeeting!!,
                            it.liveEvent.zoom.password!!
                        )


                    else -> {
                    }
                }
            }
        }

        // Inside with(binding) the layout's views are referenced directly.
        with(binding) {
            // The click is tracked before navigating, so the event is logged even if navigation
            // then fails.
            shopLayout.setOnClickListener {
                analytics.getAnalytics(requireActivity()).trackEvent("navigation_click_shop")
                findNavController().navigate(LessonsHomeFragmentDirections.toShop())
            }
            // Search opens a separate destination; this field only takes clicks.
            searchInput.setOnClickListener {
                findNavController().navigate(LessonsHomeFragmentDirections.toSearch())
            }
            profileLayout.setOnClickListener(LessonsClickListener(this@LessonsHomeFragment, 0))
            // Pull-to-refresh asks for a reload and clears every section, so the list stays empty
            // until the next HomePartialSuccess refills it. adapters returns a copy of the list,
            // so removing inside forEach does not disturb the loop.
            refreshLayout.setOnRefreshListener {
                viewModel.onRefresh()
                concatAdapter.adapters.forEach {
                    concatAdapter.removeAdapter(it)
                }
            }

            // Launched in the fragment scope but bound to the view's lifecycle through
            // repeatOnLifecycle.
            lifecycleScope.launch {
                // Collection stops when the view leaves STARTED and restarts from scratch at the
                // next onStart.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.lessonsEventFlow.collect {
                        when (it) {
                            else -> {}
                        }
                    }
                }
            }


            lifecycleScope.launch {

                // CREATED keeps this collector running while the view exists, including when it is
                // stopped, so a state that arrives in the background is rendered before the user
                // returns.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // collectLatest would cancel an unfinished handler when a newer state arrives;
                    // none of the calls below suspend, so each state is handled in full.
                    viewModel.lessonsStateFlow.collectLatest {
                        when (it) {
                            is CreatePlanLoadingState -> {
                                // The loading overlay is hidden only at the end of the success
                                // branch, so other states leave it as it is.
                                loadingLayout.show()
                            }

                            is CreatePlanIdleState -> {
                            }

                            is HomePartialSuccess -> {
                                // Ends the pull-to-refresh spinner whether or not a refresh
                                // started this load.
                                refreshLayout.isRefreshing = false
                                // Cleared before rebuilding so that repeated success states
                                // replace the sections instead of stacking copies of them.
                                concatAdapter.adapters.forEach {
                                    concatAdapter.removeAdapter(it)
                                }
                                // Sections are added in call order: banner, live events, experts,
                                // filter rows, series, most viewed, courses, pilates, fitness,
                                // yoga, then each extra category.
                                showTopBanner(it.topBanner)
                                // Takes the filters at indexes 1 and 2; getOrNull gives null past
                                // the end. With two filters the list is [second filter, null], and
                                // showCategories still makes a row for the null entry.
                                val filterItems = listOf(
                                    viewModel.repository.filters().getOrNull(1),
                                    viewModel.repository.filters().getOrNull(2),
                                )
                                showLiveEvents(it.liveCourseList)

                                // Pro and non-pro users get the same experts section.
                                when (viewModel.repository.isPro()) {
                                    true -> {
                                        showExperts(it.expertList)
                                    }

                                    false -> {
                                        showExperts(it.expertList)
                                    }
                                }

                                // The filter rows are read above but added here, after the experts
                                // section.
                                showCategories(filterItems)
                                // A series row is added only when the list is non-empty; its
                                // binder gets an extended copy of the list.
                                showGroups(it.series, getString(R.string.series))
                                // Most viewed and courses use the same card layout and binder;
                                // only the title and list differ.
                                showCourses(it.mostViews, getString(R.string.most_viewed))
                                showCourses(it.courseList, getString(R.string.courses))

                                // The three fixed branch rows are added in this order, each
                                // skipped when its list is empty.
                                showBranches(
                                    it.pilatesList,
                                    getString(R.string.pilates),
                                )

                                showBranches(
                                    it.fitnessList,
                                    getString(R.string.fitness),
                                )

                                showBranches(
                                    it.yogaList,
                                    getString(R.string.yoga),
                                )
                                // The as cast throws ClassCastException for any element that is
                                // not a CategoryResponse. Null courses become an empty list, so no
                                // row is added; a null name becomes an empty title.
                                it.categories.forEach { category ->
                                    category as CategoryResponse
                                    showBranches(
                                        category.courses ?: listOf<Any>(),
                                        category.name ?: "",
                                    )
                                }
                                // hasMorePages is true when the user has a live course of
                                // their own (live-course-user): lives then open the broadcast.
                                if (it.live != null) {
                                    hasMorePages = true
                                } else {
                                    hasMorePages = false
                                }
                                // Hidden last, after every section has been added.
                                loadingLayout.hide()
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /** The rows' clicks open the category screen through openCategory. */
    fun navigateToCategory(navController: NavController, arguments: CategoryFragmentArguments) =
        openCategory(navController, arguments)

    /**
     * Wraps the arguments in the category action and navigates with the caller's controller;
     * navigateToCategory above calls this.
     */
    fun openCategory(navController: NavController, arguments: CategoryFragmentArguments) {
        navController.navigate(ActionToCategoryFragment(arguments))
    }

    /**
     * Receives the OpenClass zoom fields, which the bus collector has already checked for null.
     */
    fun logEvent(
        activity: FragmentActivity,
        apiKey: String,
        signature: String,
        meetingNumber: String,
        password: String,
    ) {
        // Passes the four strings unchanged and in the same order.
        categoryRouter.logEvent(activity, apiKey, signature, meetingNumber, password)
    }

    /**
     * The sheet's callback finishes the host activity, not just this fragment.
     */
    private fun showSheet() {
        SheetLauncher.show(childFragmentManager, true) {
            requireActivity().finish()
        }
    }

    /** The login/register sheet for guests. */
    fun bindChildFragmentManager() {
        // Uses childFragmentManager, so the sheet belongs to this fragment and is removed with it.
        notLoggedinDialog(childFragmentManager, true, SheetContentBuilder(3, this))
    }

    /**
     * No section is added when topBanner is null or when its banner list is null or empty.
     */
    private fun showTopBanner(topBanner: Banner?) {
        topBanner?.let { banner ->
            if (!banner.banner.isNullOrEmpty()) {
                // The pager's adapter is rebuilt on every bind of the row from banner.banner.
                val featuredAdapter = ListAdapterFactory.create(
                    { item: Any -> item is Banner },
                    { parent: ViewGroup -> parent.inflate(ItemFeaturedPagerBinding::inflate) },
                    { pagerBinding: ItemFeaturedPagerBinding ->
                        pagerBinding.viewPager.adapter = ItemAdapterFactory.create(
                            banner.banner.orEmpty(),
                            { parent: ViewGroup -> parent.inflate(ItemFeaturedBinding::inflate) },
                            LiveEcommerceBinder(this, 1),
                        )
                    },
                )
                // Added first on every rebuild, so the banner stays at the top.
                concatAdapter.addAdapter(featuredAdapter)
            }
        }
    }

    /**
     * Only a non-empty list makes a section; the same list object is handed to the card adapter,
     * not a copy.
     */
    private fun showLiveEvents(liveEvents: ArrayList<*>) {
        if (liveEvents.isNotEmpty()) {
            val groupListAdapter = ListAdapterFactory.create(
                { item: Any -> item is List<*> },
                { parent: ViewGroup -> parent.inflate(ItemHorizontalListBinding::inflate) },
                { listBinding: ItemHorizontalListBinding ->
                    listBinding.recyclerView.adapter = ItemAdapterFactory.create(
                        liveEvents,
                        { parent: ViewGroup -> parent.inflate(ItemLiveCardBinding::inflate) },
                        LiveEcommerceBinder(this, 0),
                    )
                },
            )
            concatAdapter.addAdapter(groupListAdapter)
        }
    }

    /** The feed hands its experts as a list of Any. */
    @JvmName("showExpertsOfAny")
    private fun showExperts(expertList: ArrayList<Any>) = showExperts(ArrayList<Educator>(expertList.filterIsInstance<Educator>()))

    /**
     * Only non-empty lists make a section. The overload above keeps just the Educator elements, so
     * a list without any of them adds nothing.
     */
    private fun showExperts(expertList: ArrayList<Educator>) {
        if (expertList.isNotEmpty()) {
            // An empty educator is appended as the last item of the list.
            val experts =
                arrayListOf<Educator>().apply {
                    addAll(expertList)
                    add(Educator(null, null, null, null, null, null, null, null, emptyList()))
                }
            // With three educators the card list has four items, the last one all null; the binder
            // gets a separate ArrayList copy of those same four.
            val groupListAdapter = ListAdapterFactory.create(
                { item: Any -> item is List<*> },
                { parent: ViewGroup -> parent.inflate(ItemHorizontalListBinding::inflate) },
                { listBinding: ItemHorizontalListBinding ->
                    listBinding.recyclerView.adapter = ItemAdapterFactory.create(
                        experts,
                        { parent: ViewGroup -> parent.inflate(ItemProHomeBinding::inflate) },
                        LessonsSectionBinder(ArrayList<Any>(experts), this, 3),
                    )
                },
            )
            concatAdapter.addAdapter(groupListAdapter)
        }
    }

    /**
     * One section per entry, with no emptiness check, so a null filter still produces a row. The
     * outer list holds just that filter, and the inner adapter shows the single item that the
     * outer binder receives.
     */
    private fun showCategories(filterItems: List<FilterItem?>) {
        filterItems.forEach { filter ->
            val categoryListAdapter = ItemAdapterFactory.create(
                listOf(filter),
                { parent: ViewGroup -> parent.inflate(ItemHorizontalListBinding::inflate) },
                { listBinding: ItemHorizontalListBinding, item: Any? ->
                    listBinding.recyclerView.adapter = ItemAdapterFactory.create(
                        listOf(item),
                        { parent: ViewGroup -> parent.inflate(ItemCategoryBinding::inflate) },
                        FilterBinder(null, this, filter),
                    )
                },
            )
            // With two entries this adds two adjacent sections.
            concatAdapter.addAdapter(categoryListAdapter)
        }
    }

    /**
     * Only non-empty series make a section; the title is set again on each bind of the row.
     */
    private fun showGroups(series: ArrayList<*>, title: String) {
        if (series.isNotEmpty()) {
            val groupListAdapter = ListAdapterFactory.create(
                { item: Any -> item is List<*> },
                { parent: ViewGroup -> parent.inflate(ItemHorizontalListBinding::inflate) },
                { listBinding: ItemHorizontalListBinding ->
                    listBinding.titleText.text = title
                    // The card adapter shows only the series items; the binder's list has one
                    // extra trailing Course, so its size is one more than the number of cards.
                    listBinding.recyclerView.adapter = ItemAdapterFactory.create(
                        series,
                        { parent: ViewGroup -> parent.inflate(ItemCourseBinding::inflate) },
                        // A series opens its detail; the trailing all-null Course that the binder
                        // takes for the "see all" tile is not one of this row's cards.
                        LessonsSectionBinder(this, ArrayList<Any>(series).apply { add(Course(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, emptyList(), null, null, null, null, null)) }, 2),
                    )
                },
            )
            concatAdapter.addAdapter(groupListAdapter)
        }
    }

    /**
     * The adapter is built before the emptiness check, so for an empty list it is simply discarded
     * and no section is added.
     */
    private fun showCourses(courses: ArrayList<*>, title: String) {
        val courseListAdapter = ListAdapterFactory.create(
            { item: Any -> item is List<*> },
            { parent: ViewGroup -> parent.inflate(ItemHorizontalListBinding::inflate) },
            { listBinding: ItemHorizontalListBinding ->
                listBinding.titleText.text = title
                // The title also goes to ListItemBinder along with the list.
                listBinding.recyclerView.adapter = ItemAdapterFactory.create(
                    courses,
                    { parent: ViewGroup -> parent.inflate(ItemCourseBinding::inflate) },
                    ListItemBinder(this, 3, title),
                )
            },
        )
        if (courses.isNotEmpty()) {
            concatAdapter.addAdapter(courseListAdapter)
        }
    }

    /**
     * Takes List<*> so the category loop can pass each category's courses. An empty list,
     * including one made from null courses, adds no section.
     */
    private fun showBranches(courses: List<*>, title: String) {
        val courseListAdapter = ListAdapterFactory.create(
            { item: Any -> item is List<*> },
            { parent: ViewGroup -> parent.inflate(ItemHorizontalListBinding::inflate) },
            { listBinding: ItemHorizontalListBinding ->
                listBinding.titleText.text = title
                // Each branch row gets its own ListItemBinder, which is given that row's title.
                listBinding.recyclerView.adapter = ItemAdapterFactory.create(
                    courses,
                    { parent: ViewGroup -> parent.inflate(ItemCourseBinding::inflate) },
                    ListItemBinder(this, 3, title),
                )
            },
        )
        if (courses.isNotEmpty()) {
            concatAdapter.addAdapter(courseListAdapter)
        }
    }

    /**
     * Inflate references for the feed's row and card layouts, typed by the Holder alias.
     */
    companion object {
        /** The delegated properties of this class (read by ValueSupplier for nothing). */
        @JvmField
        val bindingProperties = arrayOf<descriptor.PropertyDescriptor>()

        // The row and card layouts LessonsViewHolderFactory inflates, by factory id.
        val liveEventGroupItemHolder: Holder<ItemHorizontalListBinding> = ItemHorizontalListBinding::inflate
        /**
         * categoryHolder, groupHolder, expertGroupHolder, courseCardHolder and branchCardHolder,
         * together with liveEventGroupItemHolder, all inflate ItemHorizontalListBinding and differ
         * only in name.
         */
        val categoryHolder: Holder<ItemHorizontalListBinding> = ItemHorizontalListBinding::inflate
        val groupHolder: Holder<ItemHorizontalListBinding> = ItemHorizontalListBinding::inflate
        val expertGroupHolder: Holder<ItemHorizontalListBinding> = ItemHorizontalListBinding::inflate
        /**
         * courseHolder, groupItemHolder and branchHolder all inflate CourseItemBinding.
         */
        val courseHolder: Holder<CourseItemBinding> = CourseItemBinding::inflate
        val liveEventGroupHolder: Holder<AvatarNameBinding> = AvatarNameBinding::inflate
        val featuredHolder: Holder<EcommerceItemBinding> = EcommerceItemBinding::inflate
        val courseCardHolder: Holder<ItemHorizontalListBinding> = ItemHorizontalListBinding::inflate
        val categoryItemHolder: Holder<FilterChipBinding> = FilterChipBinding::inflate
        val groupItemHolder: Holder<CourseItemBinding> = CourseItemBinding::inflate
        val expertItemHolder: Holder<ProfileCardBinding> = ProfileCardBinding::inflate
        val branchHolder: Holder<CourseItemBinding> = CourseItemBinding::inflate
        /**
         * The only holder for the banner pager row; its pages use featuredHolder's layout.
         */
        val featuredBannerHolder: Holder<BannerSectionBinding> = BannerSectionBinding::inflate
        val branchCardHolder: Holder<ItemHorizontalListBinding> = ItemHorizontalListBinding::inflate
    }
}

/** The pro flag of the lessons feed: signed-in users (both get the same experts section). */
private fun CourseRepository.isPro() = isLoggedIn()

/** The filter groups of the lessons feed (HEDEF, BÖLGE ...). */
private fun CourseRepository.filters() = buildFilterItems()

/** A list whose rows are made by [inflate] and bound by the (holder, item, position) [binder]. */
private fun ItemAdapterFactory.create(items: List<*>, inflate: (ViewGroup) -> Any?, binder: Function3<Nothing, Nothing, Nothing, Any?>) =
    create(items, { parent: ViewGroup, _: Int -> inflate(parent) }, binder)

/**
 * A one-row section of the feed: [inflate] makes the row and [bind] fills it; [isItem] tells the
 * kind of item the row stands for.
 */
@Suppress("UNUSED_PARAMETER")
private fun <B : ViewBinding> ItemAdapterFactory.create(isItem: (Any) -> Boolean, inflate: (ViewGroup) -> BindingViewHolder<B>, bind: (B) -> Unit) =
    create(listOf(Unit), { parent: ViewGroup, _: Int -> inflate(parent) }, { holder: BindingViewHolder<B>, _: Any?, _: Int -> bind(holder.binding) })

/** The live class opens the live event screen with the class's five strings. */
private fun Navigator.logEvent(activity: FragmentActivity, a: String, b: String, c: String, d: String) =
    openLiveEvent(activity, a, b, c, d)
