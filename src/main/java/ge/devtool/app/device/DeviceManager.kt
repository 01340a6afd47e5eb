package ge.devtool.app.device

/**
 * Manages the devices the app is connected to.
 */
class DeviceManager
