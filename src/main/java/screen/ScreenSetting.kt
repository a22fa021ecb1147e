package screen

/** A screen's navigator / loading-dialog helper under the name its fields use. */
typealias ScreenSetting = app.ui.common.Navigator
