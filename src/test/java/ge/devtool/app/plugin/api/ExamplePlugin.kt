/*
 * Shows a plugin from both sides: ExamplePlugin declares its metadata and builds a Runtime from
 * the PluginContext, and main plays the app by building that context from state flows and calling
 * the plugin in order. The object made by createViewModel is the one handed back to content,
 * featureContent and dispose, so it must be created first and disposed last.
 */
package ge.devtool.app.plugin.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ge.devtool.app.device.DeviceManager
import ge.devtool.app.model.AppProfile
import ge.devtool.app.model.ConnectedDevice
import ge.devtool.app.plugin.api.mcp.McpTool
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A plugin as its author writes it: its runtime reads what the app hands it.
 */
class ExamplePlugin : PluginDescriptor() {
    override val id = "example"
    override val name = "Example"
    override val icon = "🧩"
    override val description = "Shows what the app hands a plugin."
    override val category = PluginCategory.MONITORING
    override val version = "1.0.0"
    override val startOnEnable = true
    override val dependencies = listOf("network")

    /** The plugin's runtime, made from the app's context. */
    class Runtime(context: PluginContext) {
        // The three values are read once, at construction, so later changes to the flows or the
        // provider never reach toString; with main's context it reads "2 devices connected, one
        // selected: true, app package: com.example.shop".
        val devices = context.connectedDevices.value.size
        val selected = context.selectedDevice.value != null
        val appPackage = context.appPackageProvider()
        override fun toString() = "$devices devices connected, one selected: $selected, app package: $appPackage"
    }

    override fun createViewModel(context: PluginContext): Any = Runtime(context)

    /**
     * Returns an empty composable lambda rather than null, so main reports that content gave a UI.
     */
    override fun content(viewModel: Any, context: PluginContext, modifier: Modifier): @Composable () -> Unit = {}

    /**
     * Two tools, so main prints a count of 2.
     */
    override fun mcpTools(context: PluginContext) = listOf(McpTool(), McpTool())
}

/** Does the app's part: builds the context from its flows and takes the plugin through its steps. */
fun main() {
    val devices = listOf(ConnectedDevice(), ConnectedDevice())
    val profiles = listOf(AppProfile(), AppProfile())
    val context = PluginContext(
        selectedDevice = MutableStateFlow(devices[0]),
        connectedDevices = MutableStateFlow(devices),
        deviceManager = DeviceManager(),
        appProfilesViewModel = Any(),
        appPackageProvider = { "com.example.shop" },
        appProfiles = MutableStateFlow(profiles),
        selectedProfile = MutableStateFlow(profiles[1]),
    )
    val plugin = ExamplePlugin()
    println("${plugin.category.icon} ${plugin.name} ${plugin.version} in ${plugin.category.label}")
    println("start on enable: ${plugin.startOnEnable}, overlay: ${plugin.hasAppOverlay}, depends on: ${plugin.dependencies}")
    val runtime = plugin.createViewModel(context)
    println("runtime read: $runtime")
    val ui: Any? = plugin.content(runtime, context, Modifier)
    println("content gave a UI: ${ui != null}")
    // ExamplePlugin overrides neither featureContent nor hasAppOverlay, so both come from the
    // descriptor's defaults, which the test checks to be null and false; the card prints as none.
    val card = plugin.featureContent(PluginDescriptor.APP_OVERLAY, runtime, context, null, Modifier)
    println("overlay card: ${card ?: "none"}")
    println("MCP tools: ${plugin.mcpTools(context).size}")
    // The context is built without any project, which the test shows makes both calls fail with
    // "No project is open".
    println("createScenario: ${context.createScenario(ScenarioRequest()).exceptionOrNull()?.message}")
    println("runSuite: ${context.runSuite("smoke", "default").exceptionOrNull()?.message}")
    println("unlocks(\"pro\"): ${context.unlocks("pro")}")
    plugin.dispose(runtime)
}
