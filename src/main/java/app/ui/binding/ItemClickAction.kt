/*
 * One click listener class whose kind decides how target, payload and holder are cast and what the
 * click does. Kinds 0 and 5 forward a course or product, with the holder's position, to the
 * adapter's handler. Kinds 1 to 3 log a sort event using the string in a shared Ref.ObjectRef,
 * reload their screen and dismiss the bottom sheet; the last kind stores that sort on a product
 * list instead. Kind 4 logs a social click and opens the educator's Instagram link. Kind 6 toggles
 * an option's checked flag, swaps its background and runs a callback.
 */
package app.ui.binding

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.ActivityProDetailBinding
import app.databinding.OptionItemBinding
import app.product.list.ProductListAdapter
import app.product.list.ProductViewHolder
import app.ui.common.BottomSheetFragment
import app.ui.common.Navigator
import app.ui.holder.BindingViewHolder
import app.ui.view.ViewVisibility
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.EducatorDetail
import com.zenlelor.fit.data.shopping.Option
import com.zenlelor.fit.data.shopping.Products
import com.zenlelor.fit.ui.category.CategoryFragment
import com.zenlelor.fit.ui.course.SeriesFragment
import com.zenlelor.fit.ui.pro.ExpertListFragment
import com.zenlelor.fit.ui.pro.ProDetailActivity
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref

/**
 * All three fields are untyped, and their meaning depends on kind; passing the wrong types throws
 * ClassCastException at click time.
 */
class ItemClickAction(
    private val target: Any?,
    private val payload: Any?,
    private val holder: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as CourseAdapter
                val courseHolder = holder as CourseViewHolder
                // The position is read at click time, not at bind time, and is passed on unchanged
                // even if it is -1 (RecyclerView.NO_POSITION).
                val position = courseHolder.bindingAdapterPosition
                adapter.itemClickListener.invoke(payload as Course, position)
            }
            1 -> {
                // The cast only checks the clicked view's type; the button itself is not used.
                val button = view as MaterialButton
                val fragment = target as CategoryFragment
                val activity = fragment.requireActivity()
                val analytics = Navigator.getAnalytics(activity)
                // The category name logged here is the toolbar's current title text.
                val categoryName = fragment.binding.toolbar.title.toString()
                // The element must be a non-null String; CategoryFragmentCallbacks sets it to the
                // empty string before any selection.
                val sort = (payload as Ref.ObjectRef<*>).element as String
                val bundle = Bundle()
                bundle.putString("category_name", categoryName)
                bundle.putString("sortby", sort)
                analytics.firebaseAnalytics.logEvent("category_sort", bundle)
                CategoryFragment.applyFilters(fragment)
                (holder as BottomSheetFragment).dismiss()
            }
            2 -> {
                val button = view as MaterialButton
                val fragment = target as SeriesFragment
                val activity = fragment.requireActivity()
                val analytics = Navigator.getAnalytics(activity)
                val sort = (payload as Ref.ObjectRef<*>).element as String
                val bundle = Bundle()
                bundle.putString("sortby", sort)
                analytics.firebaseAnalytics.logEvent("course_sort", bundle)
                // The reload uses the fragment's own sortBy field; the logged sort string is not
                // passed in.
                fragment.loadCourses(fragment.sortBy, fragment.selectedFilters, fragment.searchQuery)
                (holder as BottomSheetFragment).dismiss()
            }
            3 -> {
                val button = view as MaterialButton
                val fragment = target as ExpertListFragment
                val activity = fragment.requireActivity()
                val analytics = Navigator.getAnalytics(activity)
                val sort = (payload as Ref.ObjectRef<*>).element as String
                val bundle = Bundle()
                bundle.putString("sortby", sort)
                analytics.firebaseAnalytics.logEvent("professional_sort", bundle)
                // orEmpty turns a null keyword into the empty string before the fetch.
                fragment.viewModel.fetchEducators(fragment.selectedId, fragment.searchKeyword.orEmpty())
                (holder as BottomSheetFragment).dismiss()
            }
            4 -> {
                val binding = holder as ActivityProDetailBinding
                val textView = view as MaterialTextView
                val activity = target as ProDetailActivity
                val analytics = Navigator.getAnalytics(activity)
                val detail = payload as EducatorDetail
                // Both name parts are nullable, so a missing educator yields the name "null null".
                val firstName = detail.educator?.firstname
                val proName = "$firstName ${detail.educator?.lastname}"
                val bundle = Bundle()
                bundle.putString("social_platform", "Instagram")
                bundle.putString("professional_name", proName)
                analytics.firebaseAnalytics.logEvent("professional_detail_click_social", bundle)
                // Prefers the Instagram app and falls back to any handler of the link
                try {
                    activity.openUri(
                        "https://instagram.com/" + binding.instagramText.text.toString().replace("@", ""),
                        "com.instagram.android"
                    )
                } catch (e: Exception) {
                    // Any exception from the first call leads to this retry without a package; an
                    // exception thrown here is not caught.
                    activity.openUri(
                        "https://instagram.com/" + binding.instagramText.text.toString().replace("@", "")
                    )
                }
            }
            5 -> {
                val layout = view as ConstraintLayout
                val adapter = target as ProductListAdapter
                val clickHandler = adapter.clickHandler
                val productHolder = holder as ProductViewHolder
                // Falls back to bindingAdapterPosition when layoutPosition is -1; the fallback can
                // still be -1.
                var position = productHolder.layoutPosition
                if (position == -1) {
                    position = productHolder.bindingAdapterPosition
                }
                clickHandler.invoke(payload as Products, position)
            }
            6 -> {
                val layout = view as ConstraintLayout
                val option = target as Option
                val checked = option.checked
                // A null or false flag becomes true, and true becomes false.
                option.checked = checked == null || !checked
                val isChecked = option.checked == true
                val optionHolder = payload as BindingViewHolder
                // The background switches between two drawable resources to match the new state;
                // then holder is run as a no-argument function, so its owner can react.
                if (isChecked) {
                    (optionHolder.binding as OptionItemBinding).optionLayout.background =
                        ContextCompat.getDrawable(optionHolder.itemView.context, 2131230939)
                } else {
                    (optionHolder.binding as OptionItemBinding).optionLayout.background =
                        ContextCompat.getDrawable(optionHolder.itemView.context, 2131230940)
                }
                (holder as Function0<*>).invoke()
            }
            else -> {
                val button = view as MaterialButton
                val sort = (payload as Ref.ObjectRef<*>).element as String
                val fragment = target as ProductListFragment
                // sortBy is stored even when it is empty.
                fragment.sortBy = sort
                // An empty sort skips the reload, but the sheet is still dismissed.
                if (sort != "") {
                    ViewVisibility.show(fragment.binding.loadingView)
                    // The filter ids are joined with commas, so [3, 7] becomes "3,7" and an empty
                    // list becomes the empty string.
                    val filters = fragment.selectedFilterIds.joinToString(",")
                    fragment.viewModel.loadProducts(fragment.categoryId, filters, fragment.sortBy, false)
                }
                (holder as BottomSheetFragment).dismiss()
            }
        }
    }
}
