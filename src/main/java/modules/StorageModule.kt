package modules

import android.content.Context

/** Holds the application context that the singleton bindings are built with. */
class StorageModule(val context: Context)
