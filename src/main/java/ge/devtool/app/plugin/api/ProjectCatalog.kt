package ge.devtool.app.plugin.api

/**
 * The active project's catalog.
 */
class ProjectCatalog
