package ge.devtool.app.plugin.api

/**
 * A test suite of the active project.
 */
class ProjectSuite
