/*
 * Wraps a list of non-null elements, held as unitList, in a UiEvent subclass.
 */
package app.result

data class AddFavoriteSuccess(
    val unitList: List<Any>
) : UiEvent()
