/*
 * Wraps a list whose elements may be null in a UiEvent subclass.
 */
package app.result

data class ListPlanSuccess(
    val plans: List<Any?>
) : UiEvent()
