package common

/**
 * The action a screen hands its error snackbar: it runs when the snackbar is dismissed and does
 * nothing more (kind 0).
 */
class LogoutAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
