package ge.devtool.app.plugin.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ge.devtool.app.plugin.api.mcp.McpTool

/**
 * Describes a self-contained plugin: its metadata, its runtime and the UI it provides.
 */
abstract class PluginDescriptor {
    /**
     * Other plugins name this plugin by this value in their dependencies, so it must stay stable
     * and unique across plugins.
     */
    abstract val id: String
    abstract val name: String
    abstract val icon: String
    abstract val description: String
    abstract val category: PluginCategory
    /**
     * The plugin's own version, separate from minAppVersion, which constrains the host app.
     */
    abstract val version: String

    /** Optional minimum app version required. */
    open val minAppVersion: String? = null

    /** Optional release notes; `null` means none were published. */
    open val releaseNotes: String? = null

    /** IDs of other plugins this plugin depends on. */
    open val dependencies: List<String> = emptyList()

    /** If `true`, the plugin is started when it is enabled. */
    open val startOnEnable: Boolean = false

    /** If `true`, the plugin provides a persistent app overlay. */
    open val hasAppOverlay: Boolean = false

    /** If `true`, the plugin's cards are built through [featureContent]. */
    open val drawsOwnCards: Boolean = false

    /** Optional MCP tools exposed by this plugin. Default: none. */
    open fun mcpTools(context: PluginContext): List<McpTool> = emptyList()

    /** Creates the plugin's runtime. */
    abstract fun createViewModel(context: PluginContext): Any

    /** Releases the runtime created by [createViewModel]. */
    open fun dispose(viewModel: Any) {}

    /** Builds the plugin's UI. */
    abstract fun content(viewModel: Any, context: PluginContext, modifier: Modifier): @Composable () -> Unit

    /**
     * Returns the composable for the card identified by [featureId], or `null` if this
     * plugin does not draw that card. Default: `null`.
     */
    open fun featureContent(
        featureId: String,
        viewModel: Any,
        context: PluginContext,
        state: Any?,
        modifier: Modifier,
    ): (@Composable () -> Unit)? = null

    /**
     * Passed as featureId to featureContent to request the overlay's control card, so plugins and
     * callers share one fixed id rather than separate literals.
     */
    companion object {
        /** Feature id of the app overlay's control card. */
        const val APP_OVERLAY = "app_overlay"
    }
}
