package app.productdetail

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlelor.fit.data.shopping.Info
import com.zenlelor.fit.data.shopping.ProductDetail
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment
import com.google.android.material.button.MaterialButton
import app.ui.sheet.BottomSheetInflater
import app.ui.binding.ViewVisibility
import app.util2.AppHelpers

class ProductDetailClickListener(
    val detail: ProductDetail,
    val fragment: ProductDetailFragment,
    val action: Int
) :
    View.OnClickListener {

    /**
     * Same as the primary constructor, with the first two arguments swapped.
     */
    constructor(fragment: ProductDetailFragment, detail: ProductDetail, action: Int) :
        this(detail, fragment, action)

    override fun onClick(view: View?) {
        with(fragment) {
            with(detail) {
                when (action) {
                    0 -> {
                        // Each branch casts view, so attaching a listener to a different view type
                        // throws ClassCastException.
                        view as MaterialButton
                        // With an empty productCode the option sheet opens instead of the cart
                        // layout; a null product or options list shows nothing.
                        if (fragment.productCode == "") {
                            // get(0) throws if options is present but empty.
                            product?.options?.get(0)?.let {
                                BottomSheetFragment.showAndCall(
                                    requireActivity().supportFragmentManager, false, fragment = BottomSheetInflater(
                                        fragment = fragment,
                                        id = 3,
                                        productOptionValue = it.productOptionValue
                                    )
                                )
                            }
                        } else {
                            ViewVisibility.show(binding.cartLayout)
                        }
                    }
                    1 -> {
                        view as ConstraintLayout
                        openProductInfo(
                            AppHelpers.findNavController(fragment),
                            Info(title = "AÇIKLAMA", description = product?.description)
                        )
                    }
                    2 -> {
                        view as ConstraintLayout
                        // Actions 2 to 4 open the info screen only when the matching product field
                        // is non-null.
                        product?.paymentMethods?.let { openProductInfo(AppHelpers.findNavController(fragment), it) }
                    }
                    3 -> {
                        view as ConstraintLayout
                        product?.returnPolicy?.let { openProductInfo(AppHelpers.findNavController(fragment), it) }
                    }
                    4 -> {
                        view as ConstraintLayout
                        product?.sizeChart?.let { openProductInfo(AppHelpers.findNavController(fragment), it) }
                    }
                    else -> {
                        // Any other action value opens the same option sheet as action 0 without
                        // checking productCode.
                        view as ConstraintLayout
                        product?.options?.get(0)?.let {
                            BottomSheetFragment.showAndCall(
                                requireActivity().supportFragmentManager, false, fragment = BottomSheetInflater(
                                    fragment = fragment,
                                    id = 3,
                                    productOptionValue = it.productOptionValue
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
