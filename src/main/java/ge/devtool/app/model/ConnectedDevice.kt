package ge.devtool.app.model

/**
 * A device connected to the app.
 */
class ConnectedDevice
