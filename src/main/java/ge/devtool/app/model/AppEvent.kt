package ge.devtool.app.model

/**
 * An event on the app's event stream.
 */
class AppEvent
