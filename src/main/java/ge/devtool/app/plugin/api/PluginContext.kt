package ge.devtool.app.plugin.api

import ge.devtool.app.device.DeviceManager
import ge.devtool.app.model.AppEvent
import ge.devtool.app.model.AppProfile
import ge.devtool.app.model.ConnectedDevice
import ge.devtool.app.plugin.api.mcp.McpTool
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Provides access to DevTool's managers and state flows.
 */
data class PluginContext(
    val selectedDevice: StateFlow<ConnectedDevice?>,
    val connectedDevices: StateFlow<List<ConnectedDevice>>,
    val deviceManager: DeviceManager,
    val appProfilesViewModel: Any,
    val appPackageProvider: () -> String?,
    val appProfiles: StateFlow<List<AppProfile>>,
    val selectedProfile: StateFlow<AppProfile?>,
    /** The app's event stream. */
    val events: SharedFlow<AppEvent> = MutableSharedFlow<AppEvent>().asSharedFlow(),
    /**
     * The device's declared, machine-callable capabilities for the selected profile.
     * Empty by default.
     */
    val mcpTools: StateFlow<List<McpTool>> = MutableStateFlow<List<McpTool>>(emptyList()).asStateFlow(),
    /**
     * The active project's id, or null when none is open.
     */
    val projectId: String? = null,
    /**
     * The active project's content root. Null when no project is open.
     */
    val projectContentDir: File? = null,
    /**
     * Reads the project's catalog. Returns an empty catalog by default.
     */
    val projectCatalog: () -> ProjectCatalog = { ProjectCatalog() },
    /**
     * Creates a scenario in the active project and returns its id. Fails when no project is open.
     */
    val createScenario: (ScenarioRequest) -> Result<String> = { _ -> Result.failure(IllegalStateException("No project is open")) },
    /** The active project's test suites. Empty when none. */
    val projectSuites: () -> List<ProjectSuite> = { emptyList() },
    /**
     * Runs a suite of the active project. Fails when no project is open.
     */
    val runSuite: (String, String) -> Result<Unit> = { _, _ -> Result.failure(IllegalStateException("No project is open")) },
    /** Navigate to the Home tab. */
    val openHome: () -> Unit = {},
    /** Open the feature plugin with the given id. */
    val openPluginTab: (String) -> Unit = {},
    /**
     * Fire-and-forget product telemetry: an event name and its attributes. No-op by default.
     */
    val track: (String, Map<String, Any>) -> Unit = { _, _ -> },
    /**
     * Whether the billing entitlement for the given key is held. Default false.
     */
    val unlocks: (String) -> Boolean = { _ -> false },
)
