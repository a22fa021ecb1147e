package events

/** The app-wide event bus under the name its injected fields use. */
typealias EventBus = app.ui.common.AppEventBus
