/*
 * Carries an untyped list as CreatePlanUiState; toString prints it under the name Success.
 */
package app.result

data class ListSuccess(val response: List<Any?>) : CreatePlanUiState() {
    override fun toString(): String = "Success(response=$response)"
}
