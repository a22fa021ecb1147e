package app.di

import dagger.hilt.android.flags.FragmentGetContextFix

/** The singleton component answers Hilt's fragment getContext() flag. */
interface SheetTabCallback : FragmentGetContextFix.FragmentGetContextFixEntryPoint
