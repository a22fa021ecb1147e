/*
 * Wraps a list of possibly null elements in a UiEvent subclass, unlike AddFavoriteSuccess, whose
 * elements are non-null.
 */
package app.result

data class RemoveFavoriteSuccess(
    val unitList: List<Any?>
) : UiEvent()
