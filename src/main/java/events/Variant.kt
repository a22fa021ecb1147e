package events

/** A screen's navigator / loading-dialog helper under the name its fields use. */
typealias Variant = app.ui.common.Navigator
