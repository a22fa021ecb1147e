/*
 * Holds a view model class together with a one-argument initializer function.
 */
package app.extras

import kotlin.reflect.KClass

class LazyViewModel(
    val viewModelClass: KClass<*>,
    val initializer: Function1<*, *>
)
