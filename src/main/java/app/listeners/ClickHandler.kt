/*
 * Handles a view click in one of three ways chosen by kind, reusing the four untyped slots
 * differently in each mode. Mode 0 finds a public one-argument View method named by payload on the
 * view's context chain and stores the Method in cache and its context in extra. It then invokes
 * that method on this and every later click. Mode 1 sends course and professional names to two
 * Adjust events and an analytics bundle, then opens the course. Other modes set the chosen product
 * code, show the matching option name and close the sheet.
 */
package app.listeners

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import app.databinding.ActivityProDetailBinding
import app.ui.common.BottomSheetFragment
import app.ui.common.Navigator
import app.util.IdConverter
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.EducatorDetail
import com.zenlelor.fit.data.shopping.ProductOptionValue
import com.zenlelor.fit.ui.pro.ProDetailActivity
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment
import com.google.android.material.button.MaterialButton
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref

/**
 * Click listener whose behaviour is chosen by [kind]: 0 resolves and invokes an android:onClick
 * method by name, 1 reports a course click on a professional's page and opens the course,
 * any other value applies the selected product option.
 */
class ClickHandler(
    val target: Any?,
    val payload: Any?,
    var cache: Any?,
    var extra: Any?,
    val kind: Int,
) : View.OnClickListener {

    /** Listener for the android:onClick method named [payload] declared on the view [target]. */
    constructor(target: View, payload: String) : this(
        target = target,
        payload = payload,
        cache = null,
        extra = null,
        kind = 0,
    )

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Lookup runs only on the first click; later clicks reuse the stored Method and
                // context, so a later change to the view's context is not seen.
                if (cache == null) {
                    // Walk up the context chain until a context declares the named method.
                    var viewContext: Context? = (target as View).context
                    while (true) {
                        // Null here means no context in the chain declared the method. The message
                        // adds the view's resource entry name only when the view has an id.
                        if (viewContext == null) {
                            val id = (target as View).id
                            throw IllegalStateException(
                                "Could not find method $payload(View) in a parent or ancestor Context for android:onClick attribute defined on view ${(target as View).javaClass}${if (id != View.NO_ID) " with id '${(target as View).context.resources.getResourceEntryName(id)}'" else ""}"
                            )
                        }
                        try {
                            // Restricted contexts are skipped. getMethod finds only public
                            // methods, inherited ones included, and throws NoSuchMethodException
                            // instead of returning null, so the catch moves the search on.
                            if (!viewContext.isRestricted) {
                                val method: Method? = viewContext.javaClass.getMethod(
                                    payload as String,
                                    View::class.java,
                                )
                                if (method != null) {
                                    cache = method
                                    extra = viewContext
                                    break
                                }
                            }
                        } catch (ignored: NoSuchMethodException) {
                        }
                        // Only a ContextWrapper exposes a base context. For example, a wrapper
                        // around an Activity yields the Activity next, while a plain Context ends
                        // the walk.
                        viewContext = if (viewContext is ContextWrapper) {
                            viewContext.baseContext
                        } else {
                            null
                        }
                    }
                }
                // Reflection failures are rethrown as IllegalStateException. An exception from the
                // handler itself arrives as InvocationTargetException and stays reachable as the
                // cause.
                try {
                    (cache as Method).invoke(extra as Context?, view)
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException("Could not execute non-public method for android:onClick", e)
                } catch (e: InvocationTargetException) {
                    throw IllegalStateException("Could not execute method for android:onClick", e)
                }
            }
            1 -> {
                val activity = target as ProDetailActivity
                val analytics = Navigator.analyticsFor(activity)
                // A missing educator or title becomes an empty string, so every event parameter is
                // non-null.
                val productEducatorTitle = (payload as EducatorDetail).educator?.title ?: ""
                val courseTitle = (cache as Course).title ?: ""
                val callExecutor = (extra as ActivityProDetailBinding).professionalName.text.toString()
                // The same three values go first to callback parameters, then to partner
                // parameters on a separate event, then to the bundle under the same keys.
                val callbackEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
                callbackEvent.addCallbackParameter("category_name", productEducatorTitle)
                callbackEvent.addCallbackParameter("course_name", courseTitle)
                callbackEvent.addCallbackParameter("professional_name", callExecutor)
                Adjust.trackEvent(callbackEvent)
                val partnerEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
                partnerEvent.addPartnerParameter("category_name", productEducatorTitle)
                partnerEvent.addPartnerParameter("course_name", courseTitle)
                partnerEvent.addPartnerParameter("professional_name", callExecutor)
                Adjust.trackEvent(partnerEvent)
                val bundle = Bundle()
                bundle.putString("category_name", productEducatorTitle)
                bundle.putString("course_name", courseTitle)
                bundle.putString("professional_name", callExecutor)
                analytics.tracker.logEvent("professional_detail_click_course", bundle)
                val courseId = IdConverter.toIntId((cache as Course).id)
                Navigator.openCourseDetail(activity, courseId)
            }
            else -> {
                val button = view as MaterialButton
                // payload is a shared reference cell, so the code used is whatever it holds at
                // click time, not when the listener was built.
                val productCode = (payload as Ref.ObjectRef<String?>).element
                val fragment = target as ProductDetailFragment
                fragment.productCode = productCode
                val optionsList = cache as ArrayList<ProductOptionValue>
                // If no option has that id, the label is set to null and shows empty. The sheet is
                // dismissed either way.
                fragment.binding.optionName.text = optionsList.firstOrNull {
                    it.productOptionValueId == fragment.productCode
                }?.name
                (extra as BottomSheetFragment).dismiss()
            }
        }
    }
}
