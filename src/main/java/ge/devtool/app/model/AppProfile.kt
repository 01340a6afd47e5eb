package ge.devtool.app.model

/**
 * A profile of an app under inspection.
 */
class AppProfile
