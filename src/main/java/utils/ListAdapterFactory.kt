package utils

/** The list adapter factory under the name LessonsHomeFragment imports. */
typealias ListAdapterFactory = adapter.ItemAdapterFactory
