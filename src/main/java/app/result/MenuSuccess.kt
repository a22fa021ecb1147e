/*
 * Wraps an untyped list in a CreatePlanUiState subclass and keeps the default data-class toString.
 */
package app.result

data class MenuSuccess(
    val body: List<Any>
) : CreatePlanUiState()
