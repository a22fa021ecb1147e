/*
 * Sends each value a flow emits to one of twenty handlers. The integer kind, fixed at
 * construction, picks the handler, and each handler casts target to one screen, view binding,
 * channel or holder and updates it. Most handlers read a CreatePlanUiState and turn it into
 * Navigator loading dialogs, error text, snackbars or log lines. Others react to AppEvent, product
 * list or product detail data, forward values into a SendChannel, or capture a value into a
 * reference. The instance keeps no mutable state of its own, so each emission is handled on its
 * own and any ordering comes from the upstream flow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.sheet

import adapter.ItemAdapterFactory
import android.graphics.Paint
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.liveevent.handlers.HmsCallbacks
import app.productdetail.ProductDetailClickListener
import app.ui.common.Navigator
import com.zenlelor.fit.R
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.data.shopping.ProductDetail
import com.zenlelor.fit.data.shopping.ProductListResponse
import com.zenlelor.fit.extensions.applyDefaultInputColors
import com.zenlelor.fit.extensions.applyErrorInputColors
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.zenlelor.fit.ui.auth.forgot.ForgotPasswordActivity
import com.zenlelor.fit.ui.category.CategoryFragment
import com.zenlelor.fit.ui.course.CourseDetailFragment
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.liveevent.LiveBroadcastActivity
import com.zenlelor.fit.ui.liveevent.LiveEventActivity
import com.zenlelor.fit.ui.page.PageActivity
import com.zenlelor.fit.ui.plan.CreatePlanActivity
import com.zenlelor.fit.ui.plan.PlanDetailFragment
import com.zenlelor.fit.ui.pro.ExpertListFragment
import com.zenlelor.fit.ui.pro.ProDetailActivity
import com.zenlelor.fit.ui.search.SearchResultActivity
import com.zenlelor.fit.ui.search.SearchViewHolderFactory
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailAdapterFactory
import java.util.concurrent.atomic.AtomicReference
import common.SpacingItemDecoration
import app.databinding.FragmentLoginBinding
import app.search.ui.SearchResultItemBinder as SearchItemClickHandler
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import listeners.RoomTokenListener
import live.hms.video.signal.init.TokenRequest
import logging.AppLogger
import adapter.ItemAdapterFactory as ListAdapterFactory
import app.result.CreatePlanUiState
import app.result.AllCoursesSuccess
import app.result.AllProsSuccess
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.ChapterSuccess
import app.result.ProfileSuccess2
import app.result.RemoteError
import app.result.EmailError2
import app.result.PasswordError2
import views.hide
import views.show
import kotlin.jvm.internal.Ref

/** Flow collector shared by several screens; [kind] selects the handling applied to [target]. */
class EventDispatcher(
    val kind: Int,
    val target: Any?,
) : FlowCollector<Any?> {

    /**
     * This constructor always pairs a SendChannel target with kind 17, so that handler's cast
     * cannot fail.
     */
    constructor(channel: SendChannel<Any?>) : this(17, channel)

    /**
     * Runs on the collecting coroutine for each emitted value, and kinds 17 and 18 may suspend
     * here until their channel takes the value. If a kind is paired with the wrong value or target
     * type, its casts throw ClassCastException on the first emission.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Loading shows the dialog through the activity's fragment manager. The idle state and
            // every other state both dismiss it, so any outcome closes the spinner.
            0 -> {
                val state = value as CreatePlanUiState
                val fragment = target as AskCoachFragment
                when (state) {
                    is CreatePlanLoadingState -> {
                        Navigator.showLoading(fragment.requireActivity().supportFragmentManager)
                    }

                    is CreatePlanIdleState -> {
                        Navigator.dismissLoading()
                    }

                    else -> {
                        Navigator.dismissLoading()
                    }
                }
            }
            // Only RemoteError is handled, by showing the message view with its text. Every other
            // state is dropped without logging.
            1 -> {
                val state = value as CreatePlanUiState
                val activity = target as ForgotPasswordActivity
                when (state) {
                    is RemoteError -> {
                        activity.binding.messageView.show()
                        activity.binding.messageView.text = state.message
                    }
                }
            }
            2 -> {
                val state = value as CreatePlanUiState
                // Here the target is the login view binding itself rather than a screen, so this
                // handler touches only views.
                val binding = target as FragmentLoginBinding
                when (state) {
                    is PasswordError2 -> {
                        binding.errorText.text = state.message
                        binding.errorText.show()
                        binding.emailLayout.applyDefaultInputColors()
                        binding.passwordLayout.applyErrorInputColors()
                        binding.passwordInput.clearFocus()
                    }

                    is EmailError2 -> {
                        binding.errorText.text = state.message
                        binding.errorText.show()
                        binding.emailLayout.applyErrorInputColors()
                        binding.emailInput.clearFocus()
                    }

                    is RemoteError -> {
                        binding.errorText.text = state.message
                        binding.errorText.show()
                    }

                    else -> {
                        AppLogger.logger().log(state.toString())
                    }
                }
            }
            // The emitted value is never read: any emission scrolls the category list back to its
            // first item.
            3 -> {
                val fragment = target as CategoryFragment
                fragment.binding.recycler.scrollToPosition(0)
            }
            // RemoteError shows a snackbar anchored to the content layout. Any other state only
            // goes to the log as its toString.
            4 -> {
                val state = value as CreatePlanUiState
                val fragment = target as CourseDetailFragment
                when (state) {
                    is RemoteError -> {
                        Navigator.showSnackbar(
                            fragment.binding.contentLayout,
                            state.message,
                            false,
                            -1,
                            null
                        )
                    }

                    else -> {
                        AppLogger.logger().log(state.toString())
                    }
                }
            }
            // Only AppEvent.LOGIN triggers a refresh; every other event is ignored.
            5 -> {
                val loginState = value as AppEvent
                val fragment = target as HomeFragment
                if (loginState == AppEvent.LOGIN) {
                    fragment.viewModel.refresh()
                }
            }
            // Same rule as kind 5, applied to the lessons home screen's view model.
            6 -> {
                val loginState = value as AppEvent
                val fragment = target as LessonsHomeFragment
                if (loginState == AppEvent.LOGIN) {
                    fragment.viewModel.refresh()
                }
            }
            // Loading shows the spinner but never dismisses it; only the idle state does.
            // ProfileSuccess2 starts a token request for the broadcaster room code, and the
            // listener carries the state.
            7 -> {
                val state = value as CreatePlanUiState
                val activity = target as LiveBroadcastActivity
                when (state) {
                    is CreatePlanLoadingState -> {
                        Navigator.showLoading(activity.supportFragmentManager)
                    }

                    is ProfileSuccess2 -> {
                        // A missing intent extra becomes an empty string through orEmpty, so a
                        // TokenRequest is still built rather than receiving null.
                        val broadcasterCode = activity.intent.getStringExtra("room_broadcaster_code").orEmpty()
                        activity.hmsInstance.getAuthTokenByRoomCode(
                            TokenRequest(broadcasterCode),
                            null,
                            RoomTokenListener(activity, 15, state)
                        )
                    }

                    is CreatePlanIdleState -> {
                        Navigator.dismissLoading()
                    }
                }
            }
            // Unlike kind 7, the loading state here both shows the spinner and requests a token
            // through HmsCallbacks. ProfileSuccess2 then requests another token for the same room
            // code through RoomTokenListener.
            8 -> {
                val state = value as CreatePlanUiState
                val activity = target as LiveEventActivity
                when (state) {
                    is CreatePlanLoadingState -> {
                        Navigator.showLoading(activity.supportFragmentManager)
                        val roomCode = activity.intent.getStringExtra("user_room_code").orEmpty()
                        activity.hmsInstance.getAuthTokenByRoomCode(
                            TokenRequest(roomCode),
                            null,
                            HmsCallbacks(activity, 2)
                        )
                    }

                    is ProfileSuccess2 -> {
                        val roomCode = activity.intent.getStringExtra("user_room_code").orEmpty()
                        activity.hmsInstance.getAuthTokenByRoomCode(
                            TokenRequest(roomCode),
                            null,
                            RoomTokenListener(activity, 17, state)
                        )
                    }

                    is CreatePlanIdleState -> {
                        Navigator.dismissLoading()
                    }
                }
            }
            // Stores the value in the shared ObjectRef, then throws AbortFlowException owned by
            // this collector. This stops collection after exactly one value, so whoever holds the
            // ref sees that single value.
            9 -> {
                val ref = target as Ref.ObjectRef<Any?>
                ref.element = value
                throw AbortFlowException(this)
            }
            // Same pattern as kind 4, but the snackbar is anchored to the activity's root view.
            10 -> {
                val state = value as CreatePlanUiState
                val activity = target as PageActivity
                when (state) {
                    is RemoteError -> {
                        Navigator.showSnackbar(
                            activity.binding.root,
                            state.message,
                            false,
                            -1,
                            null
                        )
                    }

                    else -> {
                        AppLogger.logger().log(state.toString())
                    }
                }
            }
            // Every state other than loading dismisses the dialog. ChapterSuccess has its own
            // branch, but its effect is the same as the fallback.
            11 -> {
                val state = value as CreatePlanUiState
                val activity = target as CreatePlanActivity
                val stateHelper = Navigator
                when (state) {
                    is CreatePlanLoadingState -> {
                        stateHelper.showLoading(activity.supportFragmentManager)
                    }

                    is CreatePlanIdleState -> {
                        stateHelper.dismissLoading()
                    }

                    is ChapterSuccess -> {
                        stateHelper.dismissLoading()
                    }

                    else -> {
                        stateHelper.dismissLoading()
                    }
                }
            }
            // Only a RemoteError with code 404 leaves the screen by navigating up. Other error
            // codes and all other states are ignored here.
            12 -> {
                val state = value as CreatePlanUiState
                val fragment = target as PlanDetailFragment
                when {
                    state is RemoteError && state.code == 404 -> {
                        NavHostFragment.findNavController(fragment).navigateUp()
                    }
                }
            }
            // RemoteError becomes a snackbar over the fragment's root view, and everything else is
            // logged, as in kinds 4 and 10.
            13 -> {
                val state = value as CreatePlanUiState
                val fragment = target as ExpertListFragment
                when (state) {
                    is RemoteError -> {
                        Navigator.showSnackbar(
                            fragment.binding.root,
                            state.message,
                            false,
                            -1,
                            null
                        )
                    }

                    else -> {
                        AppLogger.logger().log(state.toString())
                    }
                }
            }
            // Same snackbar-or-log handling, anchored to the activity's root view.
            14 -> {
                val state = value as CreatePlanUiState
                val activity = target as ProDetailActivity
                when (state) {
                    is RemoteError -> {
                        Navigator.showSnackbar(
                            activity.binding.root,
                            state.message,
                            false,
                            -1,
                            null
                        )
                    }

                    else -> {
                        AppLogger.logger().log(state.toString())
                    }
                }
            }
            // Handles pro and course results on one screen. Each success dismisses the spinner and
            // fills its own group, but both share emptyGroup, so whichever result arrives last
            // decides whether the empty view is visible.
            15 -> {
                val state = value as CreatePlanUiState
                val activity = target as SearchResultActivity
                when (state) {
                    is CreatePlanLoadingState -> {
                        Navigator.showLoading(activity.supportFragmentManager)
                    }

                    is CreatePlanIdleState -> {
                        Navigator.dismissLoading()
                    }

                    is AllProsSuccess -> {
                        Navigator.dismissLoading()
                        val binding = activity.binding
                        val prosData = state.response.pros
                        val prosGroup = binding.prosGroup
                        val prosEmptyGroup = binding.emptyGroup
                        // Null and empty lists both take the empty branch. For example, three pros
                        // hide emptyGroup, show prosGroup and set the title from R.string.pros
                        // formatted with 3.
                        if (!prosData.isNullOrEmpty()) {
                            val pros = prosData
                            prosEmptyGroup.hide()
                            prosGroup.show()
                            val title = activity.getString(
                                R.string.pros,
                                pros.size
                            )
                            binding.resultCountText.text = title
                            val adapter = ListAdapterFactory.create(
                                pros,
                                SearchViewHolderFactory(5),
                                SearchItemClickHandler(activity, 1)
                            )
                            binding.prosList.apply {
                                this.adapter = adapter
                                // The list keeps its decorations across emissions, so adding one
                                // only when none exists stops the spacing from stacking with each
                                // new result. The courses list below never gets this decoration.
                                if (itemDecorationCount == 0) {
                                    addItemDecoration(
                                        SpacingItemDecoration(
                                            activity.resources
                                                .getDimensionPixelSize(R.dimen.margin)
                                        )
                                    )
                                }
                            }

                        } else {
                            prosEmptyGroup.show()
                            prosGroup.hide()
                        }
                    }

                    is AllCoursesSuccess -> {
                        Navigator.dismissLoading()
                        val binding = activity.binding
                        val coursesData = state.response.courses
                        val coursesGroup = binding.coursesGroup
                        val coursesEmptyGroup = binding.emptyGroup
                        // Same null-or-empty rule as for pros. The title comes from
                        // R.string.courses with the course count, and a fresh adapter replaces any
                        // earlier one.
                        if (!coursesData.isNullOrEmpty()) {
                            val courses = coursesData
                            coursesEmptyGroup.hide()
                            coursesGroup.show()
                            val title = activity.getString(
                                R.string.courses,
                                courses.size
                            )
                            binding.resultCountText.text = title
                            val adapter = ListAdapterFactory.create(
                                courses,
                                SearchViewHolderFactory(4),
                                SearchItemClickHandler(activity, 0)
                            )
                            binding.coursesList.adapter = adapter
                        } else {
                            coursesEmptyGroup.show()
                            coursesGroup.hide()
                        }
                    }

                    else -> {
                        Navigator.dismissLoading()
                    }
                }
            }
            // Scrolls to the top only when the response is page 1. Missing pagination counts as
            // page 0, so neither it nor later pages change the scroll position. bindResponse runs
            // in every case.
            16 -> {
                val response = value as ProductListResponse
                val fragment = target as ProductListFragment
                if ((response.pagination?.page ?: 0) == 1) {
                    val layoutManager = fragment.binding.productsRecycler.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(0, 0)
                }
                fragment.bindResponse(response)
            }
            // Forwards each value unchanged. send suspends while the channel cannot accept, which
            // holds back the flow, and it throws if the channel is closed.
            17 -> {
                val channel = target as SendChannel<Any?>
                channel.send(value)
            }
            // The value must be Unit; anything else fails the cast before anything is sent.
            18 -> {
                val effect = value as Unit
                val channel = target as SendChannel<Unit>
                channel.send(effect)
            }
            // Rebuilds the whole product screen from one ProductDetail. Content is shown and the
            // loader hidden first, then quantity, images, prices, options, listeners and variants
            // are bound in turn.
            19 -> {
                val state = value as ProductDetail
                val fragment = target as ProductDetailFragment
                fragment.binding.contentLayout.show()
                fragment.binding.loadingView.hide()
                // The starting quantity is the product's minimum truncated to Int, or 0 when the
                // product or its minimum is missing.
                fragment.quantity = state.product?.minimum?.toInt() ?: 0
                // The adapter gets a single Unit item and the full image list goes to the binder.
                // When there are no images this block is skipped and any earlier adapter stays in
                // place.
                if (!state.product?.images.isNullOrEmpty()) {
                    val adapter = ItemAdapterFactory.createDefault(
                        listOf(Unit),
                        ProductDetailAdapterFactory(0),
                        ItemBinder(11, state.product?.images.orEmpty())
                    )
                    fragment.binding.imageList.adapter = adapter
                }
                if (state.product?.special != null) {
                    fragment.binding.discountText.show()
                    // Prices arrive as formatted text: dots are dropped as grouping marks, the
                    // comma becomes the decimal point and the lira sign is removed. For example,
                    // "1.250,00 ₺" becomes "1250.00" and parses to 1250.0, while text that still
                    // fails to parse yields null.
                    val special = state.product?.special
                        ?.replace(".", "")
                        ?.replace(",", ".")
                        ?.replace("₺", "")
                        ?.trim()
                        ?.toDoubleOrNull()
                    val price = state.product?.price
                        ?.replace(".", "")
                        ?.replace(",", ".")
                        ?.replace("₺", "")
                        ?.trim()
                        ?.toDoubleOrNull()
                    // Discount percentage of the special price against the regular price
                    val rate = if (special != null && price != null && price != 0.0) {
                        ((price - special) / price * 100)
                    } else 0.0

                    // With price 1250.0 and special 1000.0, the rate is (1250 - 1000) / 1250 * 100
                    // = 20.0, shown as 20 after toInt truncation. A null or zero price gives 0.
                    fragment.binding.discountText.text = fragment.requireContext()
                        .getString(R.string.discount) + fragment.requireContext().getString(
                        R.string.percentage, rate.toInt()
                    )
                }
                fragment.binding.specialPriceText.text = state.product?.special
                fragment.binding.specialPriceText.text = state.product?.special
                if (state.product?.special != null) {
                    // Setting or clearing only the strike-through bit keeps the other paint flags.
                    // The else branch removes a strike left over from an earlier product that had
                    // a special price.
                    fragment.binding.priceText.paintFlags =
                        fragment.binding.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    fragment.binding.priceText.paintFlags =
                        fragment.binding.priceText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                fragment.binding.priceText.text = state.product?.price
                // When the first option has fewer than two values, the selector is hidden and
                // productCode takes the first value's id. A null value list counts as 3, so the
                // selector stays. With no options at all the selector is hidden and productCode is
                // left unchanged.
                if (!state.product?.options.isNullOrEmpty()) {
                    if ((state.product?.options?.get(0)?.productOptionValue?.size ?: 3) < 2) {
                        fragment.binding.optionSelector.hide()
                        fragment.productCode = state.product?.options?.get(0)
                            ?.productOptionValue
                            ?.getOrNull(0)
                            ?.productOptionValueId
                            .toString()
                    }
                } else {
                    fragment.binding.optionSelector.hide()
                }

                // Listeners are replaced on every emission, and each captures this emission's
                // state and fragment.
                fragment.binding.addToCartButton.setOnClickListener(ProductDetailClickListener(fragment, state, 0))
                // Stock is compared as text, so only the exact string "0" counts as out of stock.
                // Then the cart and option selector are hidden and the notice shown; otherwise the
                // quantity controls appear.
                if (state.product?.quantity == "0") {
                    fragment.binding.cartLayout.hide()
                    fragment.binding.optionSelector.hide()
                    fragment.binding.outOfStockText.show()
                } else {
                    fragment.binding.quantityLayout.show()
                }
                fragment.binding.increaseButton.setOnClickListener(ProductDetailClickListener(fragment, state, 1))
                fragment.binding.decreaseButton.setOnClickListener(ProductDetailClickListener(state, fragment, 2))
                fragment.binding.minusButton.setOnClickListener(ProductDetailClickListener(state, fragment, 3))
                fragment.binding.plusButton.setOnClickListener(ProductDetailClickListener(state, fragment, 4))
                fragment.binding.optionSelector.setOnClickListener(ProductDetailClickListener(state, fragment, 5))
                // Null variants set the adapter to null, clearing a list left from an earlier
                // product. A non-null list, even an empty one, shows the title and gets an
                // adapter.
                fragment.binding.variantList.adapter = if (state.product?.variants != null) {
                    fragment.binding.variantsTitle.show()
                    ItemAdapterFactory.createDefault(
                        state.product?.variants.orEmpty(),
                        ProductDetailAdapterFactory(1),
                        ItemBinder(12, fragment)
                    )
                } else {
                    null
                }

                fragment.binding.nameText.text = state.product?.name
            }
            else -> {
                // Every kind outside 0 to 19 lands here and stores the value in an AtomicReference target.
                val player = value
                // Each call overwrites what the reference held, so only the latest value is kept.
                val lifecycleClient = target as AtomicReference<Any?>
                lifecycleClient.set(player)
            }
        }
    }
}
