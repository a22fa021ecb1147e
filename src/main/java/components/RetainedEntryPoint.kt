package components

import dagger.hilt.android.internal.managers.ActivityComponentManager

/** The activity-retained component builds the activity ones. */
interface RetainedEntryPoint : ActivityComponentManager.ActivityComponentBuilderEntryPoint
