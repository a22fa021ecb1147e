package generated

import dagger.hilt.internal.GeneratedComponent

/** Marks the app's hand-written Hilt components. */
interface GeneratedGraph : GeneratedComponent
