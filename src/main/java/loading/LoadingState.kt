package loading

import app.ui.common.Navigator

/**
 * A screen's loading and message helper (the loading dialog and the snackbar of Navigator);
 * [cancelable] tells whether its loading dialog may be cancelled.
 */
class LoadingState(kind: Int, val cancelable: Boolean) : Navigator(kind)
