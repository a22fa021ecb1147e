package callback

/** A click target that AskCoachClickListener kind 5 calls back. */
fun interface ClickCallback {
    fun onCall()
}
