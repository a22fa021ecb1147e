/*
 * Wraps a DataResponse of any element type in a UiEvent subclass.
 */
package app.result

import com.zenlelor.fit.data.DataResponse

data class CreatePlanSuccess3(val body: DataResponse<*>) : UiEvent() {
    /**
     * Printed name leaves out the trailing 3.
     */
    override fun toString(): String = "CreatePlanSuccess(body=$body)"
}
