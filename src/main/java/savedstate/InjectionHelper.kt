package savedstate

/** Hilt's saved-state holder of an activity, under the name the activity reads. */
typealias InjectionHelper = dagger.hilt.android.internal.managers.SavedStateHandleHolder
