package ge.devtool.app.plugin.api

/**
 * A request to create a scenario in the active project.
 */
class ScenarioRequest
