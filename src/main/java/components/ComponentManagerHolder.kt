package components

import dagger.hilt.internal.GeneratedComponentManager

/** A Hilt fragment: it hands out its component. */
interface ComponentManagerHolder : GeneratedComponentManager<Any>
