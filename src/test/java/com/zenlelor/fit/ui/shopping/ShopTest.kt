/*
 * Robolectric tests of the shop tab: the web store front, the category menu and sub-menu, the
 * paged product list with its sort and filter sheets, and the product detail with quantity,
 * variants, cart and info pages. Each test starts MainActivity through startMarkets or openList,
 * which stores it in the activity field. Navigation then happens by tapping rows, and shown<T>()
 * reads the fragment now displayed, after pending transactions have run. Bottom sheets are found
 * on the activity's fragment manager by sheet(). The file-level helpers scroll and lay out each
 * row before reading it, so lists longer than one screen can be read row by row.
 */
package com.zenlelor.fit.ui.shopping

import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlelor.fit.R
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.home.shownRoot
import com.zenlelor.fit.ui.shop.ShoppingFragment
import com.zenlelor.fit.ui.shopping.menu.ShoppingMenuFragment
import com.zenlelor.fit.ui.shopping.menu.SubMenuFragment
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import android.widget.RadioButton
import android.widget.RadioGroup
import app.ui.common.BottomSheetFragment
import com.zenlelor.fit.ui.search.SearchActivity
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment
import com.zenlelor.fit.ui.shopping.productdetail.ProductInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs all main-thread work that Robolectric is holding. Fragment transactions, adapter updates
 * and click handlers posted by the app only take effect after this.
 */
private fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lays out row [i] of the list and returns it. */
private fun RecyclerView.row(i: Int): View {
    // Scrolling first brings row [i] into the laid-out area. Without it, a row below the first
    // 2000 pixels would have no view holder, and `!!` would throw.
    scrollToPosition(i)
    measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
    layout(0, 0, 1000, 2000)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * Lays out each row in turn. On a paged list, reaching the last loaded rows can start loading the
 * next page.
 */
private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { row(it).text(id) }

@RunWith(RobolectricTestRunner::class)
class ShopTest {

    /**
     * Set by startMarkets or directly by a test. shown() and sheet() read it, so it must be
     * assigned before either is called.
     */
    private lateinit var activity: MainActivity

    private fun startMarkets(): ShoppingMenuFragment {
        StandIn.pointTheApp()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.destination_markets_screen
        idle()
        val menu = activity.shownRoot() as ShoppingMenuFragment
        // The elvis binds tighter than the comparison, so a missing adapter counts as zero rows
        // and the wait continues.
        StandIn.waitFor { menu.list().adapter?.itemCount ?: 0 > 0 }
        return menu
    }

    private fun Fragment.list(): RecyclerView = requireView().findViewById(R.id.recycler_view)

    /**
     * Idles first so that the fragment transaction triggered by the last tap is committed before
     * the root fragment is read.
     */
    private inline fun <reified T : Fragment> shown(): T {
        idle()
        return activity.shownRoot() as T
    }

    /**
     * The click listener sits on the row's container view, not on the item view, so that is the
     * view tapped.
     */
    private fun Fragment.tap(row: Int) = list().row(row).findViewById<View>(R.id.container).performClick()

    /** Opens the product list of sub-menu row [sub] of menu row [menuRow] and waits for its first page. */
    private fun openList(menuRow: Int, sub: Int): ProductListFragment {
        startMarkets().tap(menuRow)
        shown<SubMenuFragment>().tap(sub)
        val products = shown<ProductListFragment>()
        // Waits for both conditions: the first response has arrived and loading has finished. A
        // response alone could still be mid-update.
        StandIn.waitFor { products.viewModel.productListResponse != null && !products.viewModel.isLoading }
        return products
    }

    private fun ProductListFragment.names() = binding.productsRecycler.texts(R.id.tv_product_name)

    private fun sheet(): View {
        idle()
        // Takes the newest sheet that is added and not being removed. That way, a sheet that was
        // just dismissed is not picked up.
        return activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetFragment>().last { it.isAdded && !it.isRemoving }.requireView()
    }

    /** Opens the product of row [row] of the list and waits for it. */
    private fun ProductListFragment.openProduct(row: Int): ProductDetailFragment {
        binding.productsRecycler.row(row).performClick()
        val detail = shown<ProductDetailFragment>()
        StandIn.waitFor { detail.binding.nameText.text.isNotEmpty() }
        return detail
    }

    @Test
    fun theStorePageLoadsTheStoreFrontFromTheSetting() {
        StandIn.pointTheApp()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_lessons_screen
        idle()
        activity.shownRoot().requireView().findViewById<View>(R.id.shopLayout).performClick()
        val web = shown<ShoppingFragment>().requireView().findViewById<WebView>(R.id.web_view)
        // The store front loads the root of the local server on StandIn.port.
        assertEquals("http://127.0.0.1:${StandIn.port}/", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theMenuOpensTheSubMenuWithSeeAllFirstAndALeafOpensItsProducts() {
        val menu = startMarkets()
        assertEquals(listOf("Kadın", "Erkek", "Ekipman"), menu.list().texts(R.id.title))
        menu.tap(0)
        // The sub-menu starts with a "see all" row, followed by the leaf categories of the tapped
        // menu row.
        assertEquals(listOf("HEPSİ / TÜMÜNÜ GÖR", "Tayt", "Sporcu Sütyeni"), shown<SubMenuFragment>().list().texts(R.id.title))
        activity.onBackPressedDispatcher.onBackPressed()
        val again = shown<ShoppingMenuFragment>()
        // Coming back recreates the menu's view, which loads its rows again, so the test waits
        // before tapping.
        StandIn.waitFor { again.list().adapter?.itemCount ?: 0 > 0 }
        again.tap(0)
        // Sub-menu row 1 is the first leaf, and its list takes that leaf's name as its title.
        shown<SubMenuFragment>().tap(1)
        val products = shown<ProductListFragment>()
        StandIn.waitFor { products.productAdapter.itemCount > 0 }
        assertEquals("Tayt", products.binding.titleText.text.toString())
    }

    @Test
    fun theListShowsItsRowsAndChipsAndLoadsTheNextPageUntilTheLast() {
        val products = openList(0, 0) // Kadın, see all: 5 products, 4 a page
        with(products.binding) {
            assertEquals("Kadın", titleText.text.toString())
            assertEquals("5 ürün", countText.text.toString())
            assertEquals(listOf("Tayt", "Sporcu Sütyeni"), categoriesRecycler.texts(R.id.title_text))
            val first = productsRecycler.row(0)
            assertEquals("999,99 ₺", first.text(R.id.tv_price))
            assertEquals("1.299,99 ₺", first.text(R.id.tv_regular_price))
            assertEquals("İndirim %23", first.text(R.id.tv_discount))
            // The regular price is drawn struck through beside the special price.
            assertTrue(first.findViewById<TextView>(R.id.tv_regular_price).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
            assertEquals(View.VISIBLE, first.findViewById<View>(R.id.iv_free_shipping).visibility)
            // Row 3 is the last row of the first page of four, and laying it out starts loading
            // page two.
            productsRecycler.row(3)
        }
        StandIn.waitFor { products.viewModel.productsLiveData.value?.size == 5 && !products.viewModel.isLoading }
        products.binding.productsRecycler.row(4)
        idle()
        // After the second page, five products are loaded and the current page is 2.
        assertEquals(2, products.viewModel.currentPage)
        assertEquals("Destekli Sporcu Sütyeni", products.names()[4])
        // A chip opens its sub-category's list.
        products.binding.categoriesRecycler.row(0).performClick()
        // Tapping a category chip opens another product list, titled with that sub-category.
        val tayt = shown<ProductListFragment>()
        StandIn.waitFor { tayt.binding.titleText.text.toString() == "Tayt" }
    }

    @Test
    fun theSortSheetReloadsWithTheChosenOrder() {
        val products = openList(0, 1) // Tayt
        assertEquals("Yüksek Bel Tayt", products.names()[0])
        products.binding.panel.container.performClick()
        val group = sheet().findViewById<RadioGroup>(R.id.rg_options)
        // The sort sheet offers six options. The test picks one by its tag, not by its position.
        assertEquals(6, group.childCount)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.tag == "p.price-ASC" }.performClick()
        sheet().findViewById<View>(R.id.btn_apply).performClick()
        // After applying, the list reloads in ascending price order.
        StandIn.waitFor { !products.viewModel.isLoading && products.names()[0] == "Kısa Tayt" }
        assertEquals(listOf("Kısa Tayt", "Dikişsiz Tayt", "Yüksek Bel Tayt", "Yüksek Bel Tayt Lacivert"), products.names())
    }

    /** In the open filter sheet: opens group [group], taps its options [options] and sends them (updateFilters). */
    private fun ProductListFragment.choose(group: String, vararg options: String) {
        // Finds the group row by its shown name, opens it, and taps each named option. Tapping an
        // option that is already chosen clears it.
        val groups = sheet().findViewById<RecyclerView>(R.id.rv_filter_groups)
        groups.row(groups.texts(R.id.group_name_text).indexOf(group)).performClick()
        val rows = sheet().findViewById<RecyclerView>(R.id.rv_filter_options)
        options.forEach { rows.row(rows.texts(R.id.name_text).indexOf(it)).performClick() }
        // The apply button replaces the filter list, so the wait compares by identity. Even an
        // unchanged selection counts once a new list has been published.
        val before = viewModel.filtersLiveData.value
        sheet().findViewById<View>(R.id.btn_apply).performClick()
        StandIn.waitFor { viewModel.filtersLiveData.value !== before }
    }

    @Test
    fun theFilterSheetNarrowsAppliesAndAFilterThatLeavesNothingShowsTheEmptyView() {
        val products = openList(0, 1) // Tayt: 50 S,M,L Siyah; 51 S,M Lacivert; 53 M,L Pembe; 54 S Siyah
        products.binding.panel.footerView.performClick()
        assertEquals(listOf("Beden", "Renk", "Marka"), sheet().findViewById<RecyclerView>(R.id.rv_filter_groups).texts(R.id.group_name_text))
        // S and L are chosen in the size group.
        products.choose("Beden", "S", "L")
        // Applied again unchanged, the group adds no id twice: dropping L below drops it for good.
        products.choose("Beden")
        // Pembe is chosen in the color group. From the stock listed above, only product 53 has S
        // or L in Pembe.
        products.choose("Renk", "Pembe")
        // Only the brands of an S or L product in Pembe stay; chosen options stay even when they no longer fit.
        val groups = products.viewModel.filtersLiveData.value!!.associate { g -> g.filterGroupName to g.options.map { it.name } }
        // The brand group narrows to the brands of the matching products. The size group keeps all
        // three sizes, because chosen options remain listed.
        assertEquals(listOf("MoveOn"), groups["Marka"])
        assertEquals(listOf("S", "M", "L"), groups["Beden"])
        // This apply reloads the list with the chosen filters. The three selected ids correspond
        // to S, L and Pembe.
        sheet().findViewById<View>(R.id.btn_apply).performClick()
        StandIn.waitFor { !products.viewModel.isLoading && products.names() == listOf("Dikişsiz Tayt") }
        assertEquals(listOf("1", "3", "6"), products.selectedFilterIds)

        // Dropping L leaves S and Pembe, which no product has.
        products.binding.panel.footerView.performClick()
        // Tapping L again deselects it. That leaves S in Pembe, which no product has, so the list
        // comes back empty.
        products.choose("Beden", "L")
        sheet().findViewById<View>(R.id.btn_apply).performClick()
        StandIn.waitFor { !products.viewModel.isLoading && products.viewModel.productsLiveData.value!!.isEmpty() }
        assertEquals(View.VISIBLE, products.binding.emptyView.visibility)

        // Clearing at the top of the sheet asks first.
        products.binding.panel.footerView.performClick()
        // Clearing the choices asks for confirmation in a dialog before acting.
        sheet().findViewById<View>(R.id.tv_clean_choices).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theSearchBoxOpensSearch() {
        val products = openList(0, 1)
        // The list's search box starts SearchActivity rather than filtering in place.
        products.binding.searchEditText.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theDetailShowsPricesQuantityAndVariantsAndAnOutOfStockProductHasNoCart() {
        val detail = openList(0, 1).openProduct(0) // Yüksek Bel Tayt, 1.299,99 for 999,99; variant 51
        with(detail.binding) {
            assertEquals("Yüksek Bel Tayt", nameText.text.toString())
            assertEquals("1.299,99 ₺", priceText.text.toString())
            assertEquals("999,99 ₺", specialPriceText.text.toString())
            assertTrue(discountText.text.toString().endsWith("%23"))
            assertNotNull(imageList.adapter)
            assertEquals(View.VISIBLE, optionSelector.visibility)
            // The quantity starts at 1. One increase makes 2, and three decreases stop at 1 rather
            // than going below.
            assertEquals("1", textViewProductDetailQuantityCount.text.toString())
            imageViewProductDetailQuantityIncrease.performClick()
            assertEquals("2", textViewProductDetailQuantityCount.text.toString())
            repeat(3) { imageViewProductDetailQuantityDecrease.performClick() }
            assertEquals("1", textViewProductDetailQuantityCount.text.toString())
            assertEquals(1, variantList.adapter!!.itemCount)
            // The single variant row opens the variant's own detail, which replaces the current
            // one.
            variantList.row(0).findViewById<View>(R.id.image_view).performClick()
        }
        val variant = shown<ProductDetailFragment>()
        StandIn.waitFor { variant.binding.nameText.text.toString() == "Yüksek Bel Tayt Lacivert" }

        // The activity is finished before openList builds a new MainActivity and reassigns the
        // activity field.
        activity.finish()
        val dumbbells = openList(2, 2).openProduct(0) // Ekipman > Dambıl: none left
        // With no stock left, the out-of-stock text is shown and the cart layout is hidden.
        assertEquals(View.VISIBLE, dumbbells.binding.outOfStockText.visibility)
        assertEquals(View.GONE, dumbbells.binding.cartLayout.visibility)
    }

    @Test
    fun addToCartAsksForTheSizeFirstWithSoldOutSizesDisabledAndTakesAOneSizeProductAtOnce() {
        val detail = openList(0, 1).openProduct(0) // sizes S 3, M 5, L 0
        // With no size chosen yet, add to cart opens the size sheet. L has zero stock, so its
        // button is disabled.
        detail.binding.addToCartButton.performClick()
        val group = sheet().findViewById<RadioGroup>(R.id.rg_options)
        val sizes = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        assertEquals(listOf("S", "M", "L"), sizes.map { it.text.toString() })
        assertEquals(listOf(true, true, false), sizes.map { it.isEnabled })
        sizes[1].performClick()
        sheet().findViewById<View>(R.id.btn_apply).performClick()
        idle()
        // After choosing M, the selector shows M, and the next add-to-cart tap reveals the cart
        // layout.
        assertEquals("M", detail.binding.optionName.text.toString())
        detail.binding.addToCartButton.performClick()
        assertEquals(View.VISIBLE, detail.binding.cartLayout.visibility)

        activity.finish()
        val mat = openList(2, 1).openProduct(0) // Ekipman > Mat: Pilates Matı, one size
        // A one-size product shows no option selector. Its first add-to-cart tap goes straight to
        // the cart layout.
        assertEquals(View.GONE, mat.binding.optionSelector.visibility)
        assertNotEquals(View.VISIBLE, mat.binding.cartLayout.visibility)
        mat.binding.addToCartButton.performClick()
        assertEquals(View.VISIBLE, mat.binding.cartLayout.visibility)
    }

    @Test
    fun theInfoRowsShowTheDescriptionOrTheImage() {
        val detail = openList(0, 1).openProduct(0)
        // Tapping increaseButton opens ProductInfoFragment with the product's description text.
        detail.binding.increaseButton.performClick()
        val info = shown<ProductInfoFragment>()
        assertEquals("Nefes alan kumaş, yüksek bel, cepli.", info.requireView().text(R.id.description_text).trim())
        activity.onBackPressedDispatcher.onBackPressed()
        val back = shown<ProductDetailFragment>()
        StandIn.waitFor { back.binding.nameText.text.isNotEmpty() }
        // The info page for plusButton has no description, and its image view receives a drawable
        // once loading finishes.
        back.binding.plusButton.performClick() // size chart: an image, no text
        val chart = shown<ProductInfoFragment>().requireView()
        assertEquals("", chart.text(R.id.description_text))
        // The picture (or, failing that, its placeholder) once the image loader is done.
        StandIn.waitFor { chart.findViewById<android.widget.ImageView>(R.id.image_view).drawable != null }
    }
}
