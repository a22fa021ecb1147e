package shopping

import android.view.View
import app.onboarding.MenuAdapter

/**
 * Hands the tapped row's position, captured at bind time, to the adapter's listener.
 */
class ShoppingMenuClickListener(
    private val adapter: MenuAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener(position)
    }
}
