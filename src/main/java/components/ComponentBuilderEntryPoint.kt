package components

import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** The activity component, which builds the fragment ones. */
interface ComponentBuilderEntryPoint : ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint
