/*
 * Builds single-view-type RecyclerView adapters from an item source, a holder factory and a
 * binder. Each create overload turns its item argument into a supplier that ItemAdapter calls on
 * every count, lookup and bind, so the list is read afresh each time. Three-argument (holder,
 * item, position) binders are cast through unchanged, and two-argument (binding, item) binders are
 * wrapped so they receive the ViewBinding inside a BindingViewHolder. The createAdapter and
 * createDefault overloads and the top-level functions forward to create.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import viewholder.BindingViewHolder

/**
 * A one-view-type list adapter: items come from [items] (read on each call, so a supplier over a
 * changing list stays current), [factory] makes the holder for a parent (a ViewHolder, or a
 * ViewBinding that is wrapped in a BindingViewHolder) and [binder] binds (holder, item, position).
 */
class ItemAdapter(
    private val items: () -> List<*>,
    private val factory: (ViewGroup, Int) -> Any?,
    private val binder: (Any?, Any?, Any?) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Calls the supplier again, so a position past the current end throws from List.get: with 3
     * items, getItem(3) throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): Any? = items()[position]

    override fun getItemCount(): Int = items().size

    /**
     * A ViewHolder is used as it is and a ViewBinding is wrapped in a BindingViewHolder; a null or
     * any other result throws, since RecyclerView needs a holder here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (val created = factory(parent, viewType)) {
            is RecyclerView.ViewHolder -> created
            is ViewBinding -> BindingViewHolder(created)
            else -> throw IllegalStateException("No view holder for $created")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binder(holder, items()[position], position)
    }
}

/**
 * Builds [ItemAdapter]s. The first argument is the item list or a supplier of it; the binder is a
 * (holder, item, position) function, or a (binding, item) function.
 */
object ItemAdapterFactory {
    /**
     * The cast only checks that the binder takes three arguments; their types are checked when the
     * binder runs, so a binder expecting another holder type fails at bind time, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun binderOf(binder: Function3<Nothing, Nothing, Nothing, Any?>) =
        binder as (Any?, Any?, Any?) -> Any?

    @Suppress("UNCHECKED_CAST")
    private fun bindingBinderOf(bind: Function2<Nothing, Nothing, Any?>): (Any?, Any?, Any?) -> Any? {
        val function = bind as (Any?, Any?) -> Any?
        return { holder, item, _ -> function((holder as? BindingViewHolder<*>)?.binding ?: holder, item) }
    }

    /**
     * Runs inside the supplier on every read: a List comes back as the same instance, any other
     * Collection is copied anew each time, and an Array is wrapped as a view. An unsupported value
     * throws on the first read, such as getItemCount, not when the adapter is built.
     */
    private fun listOf(value: Any?): List<*> = when (value) {
        null -> emptyList<Any?>()
        is List<*> -> value
        is Collection<*> -> value.toList()
        is Array<*> -> value.asList()
        else -> throw IllegalArgumentException("Not a list: $value")
    }

    /**
     * A null list gives an adapter with no rows; a non-null list is read by reference, so items
     * added to it later appear once the adapter is notified.
     */
    @JvmStatic
    fun create(
        items: List<*>?,
        factory: (ViewGroup, Int) -> Any?,
        binder: Function3<Nothing, Nothing, Nothing, Any?>,
    ): ItemAdapter = ItemAdapter({ items.orEmpty() }, factory, binderOf(binder))

    @JvmStatic
    fun create(
        items: () -> Any?,
        factory: (ViewGroup, Int) -> Any?,
        binder: Function3<Nothing, Nothing, Nothing, Any?>,
    ): ItemAdapter = ItemAdapter({ listOf(items()) }, factory, binderOf(binder))

    @JvmStatic
    fun create(
        items: List<*>?,
        factory: (ViewGroup, Int) -> Any?,
        bind: Function2<Nothing, Nothing, Any?>,
    ): ItemAdapter = ItemAdapter({ items.orEmpty() }, factory, bindingBinderOf(bind))

    /**
     * The view type is ignored, so every row comes from the one inflate call; the default binder
     * does nothing, for rows that need no data.
     */
    @JvmStatic
    fun create(
        items: List<*>?,
        inflate: (ViewGroup) -> Any?,
        bind: Function2<Nothing, Nothing, Any?> = { _: Any?, _: Any? -> },
    ): ItemAdapter = ItemAdapter({ items.orEmpty() }, { parent, _ -> inflate(parent) }, bindingBinderOf(bind))

    @JvmStatic
    fun createAdapter(
        items: List<*>?,
        factory: (ViewGroup, Int) -> Any?,
        binder: Function3<Nothing, Nothing, Nothing, Any?>,
    ): ItemAdapter = create(items, factory, binder)

    @JvmStatic
    fun createAdapter(
        items: () -> Any?,
        factory: (ViewGroup, Int) -> Any?,
        binder: Function3<Nothing, Nothing, Nothing, Any?>,
    ): ItemAdapter = create(items, factory, binder)

    @JvmStatic
    fun createDefault(
        items: () -> Any?,
        factory: (ViewGroup, Int) -> Any?,
        binder: Function3<Nothing, Nothing, Nothing, Any?>,
    ): ItemAdapter = create(items, factory, binder)

    @JvmStatic
    fun createDefault(
        items: List<*>?,
        factory: (ViewGroup, Int) -> Any?,
        binder: Function3<Nothing, Nothing, Nothing, Any?>,
    ): ItemAdapter = create(items, factory, binder)
}

/** ItemAdapterFactory.create as a top-level function. */
fun createAdapter(
    items: List<*>?,
    factory: (ViewGroup, Int) -> Any?,
    binder: Function3<Nothing, Nothing, Nothing, Any?>,
): ItemAdapter = ItemAdapterFactory.create(items, factory, binder)

fun createAdapter(
    items: () -> Any?,
    factory: (ViewGroup, Int) -> Any?,
    binder: Function3<Nothing, Nothing, Nothing, Any?>,
): ItemAdapter = ItemAdapterFactory.create(items, factory, binder)

fun createAdapter(
    items: List<*>?,
    inflate: (ViewGroup) -> Any?,
    bind: Function2<Nothing, Nothing, Any?> = { _: Any?, _: Any? -> },
): ItemAdapter = ItemAdapterFactory.create(items, inflate, bind)
