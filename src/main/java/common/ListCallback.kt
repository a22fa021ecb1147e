package common

/** A screen's navigator / loading-dialog helper under the name its fields use. */
typealias ListCallback = app.ui.common.Navigator
