package app.register.flow

import com.zenlelor.fit.R
import com.zenlelor.fit.ui.auth.register.RegisterFragment

/**
 * One of the four agreement links under the register form (0 membership agreement,
 * 1 information text, 2 explicit consent, 3 privacy policy): opens its static page.
 */
class LinkClickAction(private val fragment: RegisterFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // The page slugs start with the about page, then the four agreements in link order.
        val slug = fragment.resources.getStringArray(R.array.people_page_slugs)[kind + 1]
        fragment.showToast(fragment.requireContext(), slug)
    }
}
