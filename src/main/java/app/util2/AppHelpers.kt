/*
 * Provides process-wide helpers through a companion object. These include cached reflective
 * handles for ExoPlayer's effect builders and the platform Trace class, a NavController lookup for
 * fragments, view-binding and view-tag shortcuts, drawable-to-color conversion and one cached
 * SharedPreferences. The reflective fields start null and are filled on first use. initReflection
 * fills the builder handles and isTraceEnabled fills the trace handles, so code that reads them
 * must run after those calls. Subclasses only add frame geometry through applyFrameParams.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.DialogFragment as DialogHostFragment
import androidx.viewbinding.ViewBinding
import binding.FragmentBindingDelegate
import com.zenlelor.fit.R
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import com.google.android.material.shape.ShapePath as OutlinePath

/**
 * Subclasses supply the frame geometry; the companion holds
 * process-wide reflective lookups and helpers.
 */
abstract class AppHelpers {

    abstract fun applyFrameParams(frame: OutlinePath, width: Float, height: Float)

    companion object {
        // Value read from Trace.TRACE_TAG_APP by isTraceEnabled; it stays 0 until the reflective
        // path has run once.
        @JvmField
        var traceTagAppValue: Long = 0
        // Cached Trace.isTagEnabled handle; while it is null, isTraceEnabled first tries the
        // public Trace.isEnabled.
        @JvmField
        var isTagEnabledMethod: Method? = null
        // initReflection sets this and the next two fields together from
        // ScaleAndRotateTransformation.Builder; they stay null until it succeeds.
        @JvmField
        var scaleBuilderConstructor: Constructor<*>? = null
        @JvmField
        var setRotationDegreesMethod: Method? = null
        @JvmField
        var buildMethod: Method? = null
        // Set together with factoryBuildMethod from DefaultVideoFrameProcessor.Factory.Builder;
        // null until initReflection runs.
        @JvmField
        var factoryBuilderConstructor: Constructor<*>? = null
        @JvmField
        var factoryBuildMethod: Method? = null

        // getSharedPreferences fills this once under a class-level lock and reuses it for every
        // later context.
        @JvmField
        var sharedPreferences: SharedPreferences? = null

        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun initReflection() {
            // Each group is resolved again only if any of its handles is still null, so repeated
            // calls cost only the null checks. A missing class or method throws, and handles
            // assigned before the failure keep their values.
            if (scaleBuilderConstructor == null || setRotationDegreesMethod == null || buildMethod == null) {
                val builderClass = Class.forName("com.google.android.exoplayer2.effect.ScaleAndRotateTransformation\$Builder")
                scaleBuilderConstructor = builderClass.getConstructor()
                setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
                buildMethod = builderClass.getMethod("build")
            }

            if (factoryBuilderConstructor == null || factoryBuildMethod == null) {
                val builderClass = Class.forName("com.google.android.exoplayer2.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
                factoryBuilderConstructor = builderClass.getConstructor()
                factoryBuildMethod = builderClass.getMethod("build")
            }
        }

        // Returns the first controller found along the parent chain, then from the fragment's
        // view, then from its dialog window, and throws IllegalStateException if none of these
        // gives one.
        @JvmStatic
        val Fragment.findNavController: NavController
            get() {
                // At each level, either the fragment itself or the primary navigation fragment of
                // the manager it belongs to can supply the controller.
                var findFragment: Fragment? = this
                while (findFragment != null) {
                    if (findFragment is NavHostFragment) {
                        return findFragment.navController
                    }
                    // parentFragmentManager throws IllegalStateException when the fragment is not
                    // associated with a manager, so this walk needs an attached fragment.
                    val primaryNavigationFragment = findFragment.parentFragmentManager.primaryNavigationFragment
                    if (primaryNavigationFragment is NavHostFragment) {
                        return primaryNavigationFragment.navController
                    }
                    findFragment = findFragment.parentFragment
                }
                // With no NavHostFragment in the chain, this falls back to the fragment's own
                // view, and Navigation searches upward from it for a controller.
                val view = this.view
                if (view != null) {
                    return Navigation.findNavController(view)
                }
                // A dialog fragment that has no view can still sit in a dialog whose window decor
                // view carries the controller.
                val dialogFragment = this as? DialogHostFragment
                var windowDecorView: View? = null
                if (dialogFragment != null) {
                    windowDecorView = dialogFragment.dialog?.window?.decorView
                }
                return if (windowDecorView != null) {
                    Navigation.findNavController(windowDecorView)
                } else {
                    throw IllegalStateException("Fragment $this does not have a NavController set")
                }
            }

        /** The same lookup for callers that write AppHelpers.findNavController(fragment). */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController = fragment.findNavController

        // Stores tag under the R.id.view_holder_tag key, so the view's plain tag is left
        // unchanged.
        @JvmStatic
        fun View.setViewTag(tag: Any?) { setTag(R.id.view_holder_tag, tag) }

        // Returns a delegate bound to this fragment that builds the binding from a View with
        // viewBindingFactory.
        @JvmStatic
        fun <T : ViewBinding> Fragment.createViewBindingProperty(viewBindingFactory: (View) -> T): FragmentBindingDelegate<T> {
            return FragmentBindingDelegate(this, viewBindingFactory)
        }
        
        @JvmStatic
        fun Drawable?.toColorStateList(): ColorStateList? {
            // A ColorDrawable becomes a single-color list. A ColorStateListDrawable gives its list
            // only on Android Q and later, where that class exists. Null and every other drawable
            // give null.
            return when {
                this is ColorDrawable -> {
                    val c = color
                    ColorStateList.valueOf(c)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is ColorStateListDrawable -> colorStateList
                else -> null
            }
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // Trace.isEnabled is tried only while no reflective handle is cached. On platforms
            // that lack it, the resulting linkage error is caught and the code falls through to
            // reflection.
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
                // Fall back to the reflective lookup below.
            } catch (e: NoClassDefFoundError) {
                // Fall back to the reflective lookup below.
            }
            return try {
                if (isTagEnabledMethod == null) {
                    // The first reflective call caches both the tag constant and the method, so
                    // later calls go straight to invoke.
                    val field = Trace::class.java.getField("TRACE_TAG_APP")
                    traceTagAppValue = field.getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                }
                isTagEnabledMethod!!.invoke(null, traceTagAppValue) as Boolean
            } catch (e: Exception) {
                when(e) {
                    is InvocationTargetException -> {
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                    else -> Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                }
                false
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun getSharedPreferences(context: Context): SharedPreferences? {
            // Locking on the SharedPreferences class means concurrent first calls create a single
            // instance. The first caller's package name picks the file, e.g. package app.x opens
            // app.x_preferences.
            synchronized(SharedPreferences::class.java) {
                if (sharedPreferences == null) {
                    sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                }
                return sharedPreferences
            }
        }
    }

}
