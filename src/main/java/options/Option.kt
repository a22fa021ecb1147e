package options

import app.ui.common.Navigator

/** A screen's alert (snackbar) helper: a Navigator of [kind]; [flag] is the lambda's captured flag, unused. */
class Option(kind: Int, flag: Boolean) : Navigator(kind)
