/*
 * Forwards four entry points to adapter.ItemAdapterFactory.create, passing items, view factory and
 * binder on unchanged. Pairs of overloads differ only in whether the items come as a list or as a
 * function.
 */
package app.ui.adapter

import adapter.ItemAdapter
import android.view.ViewGroup

/** The list adapter factory (adapter.ItemAdapterFactory) under the names the course binders import. */
typealias ItemAdapterFactory = adapter.ItemAdapterFactory

/**
 * A second alias for the same factory class.
 */
typealias ListAdapterFactory = adapter.ItemAdapterFactory

/**
 * Function3 takes its parameters contravariantly, so any three-argument binder fits this
 * Nothing-typed parameter.
 */
fun createAdapter(
    items: List<*>?,
    factory: (ViewGroup, Int) -> Any?,
    binder: Function3<Nothing, Nothing, Nothing, Any?>,
): ItemAdapter = adapter.ItemAdapterFactory.create(items, factory, binder)

fun createAdapter(
    items: () -> Any?,
    factory: (ViewGroup, Int) -> Any?,
    binder: Function3<Nothing, Nothing, Nothing, Any?>,
): ItemAdapter = adapter.ItemAdapterFactory.create(items, factory, binder)

/**
 * The same call as createAdapter, under another name.
 */
fun adapterOf(
    items: List<*>?,
    factory: (ViewGroup, Int) -> Any?,
    binder: Function3<Nothing, Nothing, Nothing, Any?>,
): ItemAdapter = adapter.ItemAdapterFactory.create(items, factory, binder)

fun adapterOf(
    items: () -> Any?,
    factory: (ViewGroup, Int) -> Any?,
    binder: Function3<Nothing, Nothing, Nothing, Any?>,
): ItemAdapter = adapter.ItemAdapterFactory.create(items, factory, binder)
