/*
 * Handles clicks on the product detail screen, with an action code fixed at construction choosing
 * the behavior. Action 0 shows the cart layout when the fragment has a productCode. When
 * productCode is empty, it opens the option bottom sheet through CategoryLoader instead. Actions 1
 * to 4 navigate to the product info screen with the description, payment methods, return policy or
 * size chart. Any other code opens the same option sheet. Each branch first casts the clicked
 * view, so a null view or one of another type throws.
 */
package app.productdetail

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.zenlelor.fit.data.shopping.Info
import com.zenlelor.fit.data.shopping.ProductDetail
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment
import com.google.android.material.button.MaterialButton
import app.ui.common.CategoryLoader
import app.ui.sheet.BottomSheetInflater
import views.ViewVisibility

class ProductDetailClickListener(
    val detail: ProductDetail,
    val fragment: ProductDetailFragment,
    val action: Int
) :
    View.OnClickListener {

    /**
     * Takes the fragment and detail in the other order and forwards them to the primary
     * constructor.
     */
    constructor(fragment: ProductDetailFragment, detail: ProductDetail, action: Int) :
        this(detail, fragment, action)

    override fun onClick(view: View?) {
        // Both scopes are opened so that binding, product, requireActivity and
        // navigateToProductInfo resolve against the fragment or the detail without qualifiers.
        with(fragment) {
            with(detail) {
                when (action) {
                    0 -> {
                        view as MaterialButton
                        if (fragment.productCode == "") {
                            // Only the first option's values go to the sheet, so get(0) expects at
                            // least one option; a null product or options list skips the sheet.
                            product?.options?.get(0)?.let {
                                CategoryLoader.show(
                                    requireActivity().supportFragmentManager, false, BottomSheetInflater(
                                        fragment,
                                        3,
                                        it.productOptionValue
                                    )
                                )
                            }
                        } else {
                            ViewVisibility.show(binding.cartLayout)
                        }
                    }
                    1 -> {
                        view as ConstraintLayout
                        // The description is wrapped in a new Info with a fixed title, while
                        // actions 2 to 4 pass the product's own fields as they are.
                        navigateToProductInfo(
                            fragment.findNavController(),
                            Info(title = "AÇIKLAMA", description = product?.description)
                        )
                    }
                    2 -> {
                        view as ConstraintLayout
                        // When the product or its field is null, the click does nothing.
                        product?.paymentMethods?.let { navigateToProductInfo(fragment.findNavController(), it) }
                    }
                    3 -> {
                        view as ConstraintLayout
                        product?.returnPolicy?.let { navigateToProductInfo(fragment.findNavController(), it) }
                    }
                    4 -> {
                        view as ConstraintLayout
                        product?.sizeChart?.let { navigateToProductInfo(fragment.findNavController(), it) }
                    }
                    else -> {
                        view as ConstraintLayout
                        product?.options?.get(0)?.let {
                            CategoryLoader.show(
                                requireActivity().supportFragmentManager, false, BottomSheetInflater(
                                    fragment,
                                    3,
                                    it.productOptionValue
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
