/*
 * Checks the defaults a descriptor gives a plugin that fills only its abstract members, and how a
 * PluginContext behaves with no project, using one empty context shared by both tests.
 */
package ge.devtool.app.plugin.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ge.devtool.app.device.DeviceManager
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.MutableStateFlow

class PluginApiTest {
    /**
     * Every flow is empty or null and the package provider gives null, so nothing here depends on
     * a device, profile or project.
     */
    private val context = PluginContext(
        selectedDevice = MutableStateFlow(null),
        connectedDevices = MutableStateFlow(emptyList()),
        deviceManager = DeviceManager(),
        appProfilesViewModel = Any(),
        appPackageProvider = { null },
        appProfiles = MutableStateFlow(emptyList()),
        selectedProfile = MutableStateFlow(null),
    )

    /**
     * Overrides only what the compiler demands, so a changed default in the descriptor shows up as
     * a failing assertion below.
     */
    private val plugin = object : PluginDescriptor() {
        override val id = "bare"
        override val name = "Bare"
        override val icon = "B"
        override val description = "Fills only the abstract members."
        override val category = PluginCategory.TESTING
        override val version = "0.1"
        override fun createViewModel(context: PluginContext): Any = Any()
        override fun content(viewModel: Any, context: PluginContext, modifier: Modifier): @Composable () -> Unit = {}
    }

    @Test
    fun `a plugin that fills only the abstract members keeps the defaults the app relies on`() {
        val runtime = plugin.createViewModel(context)
        // Only asks that content returns a lambda; the lambda itself is never invoked.
        assertNotNull<Any>(plugin.content(runtime, context, Modifier))
        assertNull(plugin.featureContent(PluginDescriptor.APP_OVERLAY, runtime, context, null, Modifier))
        assertTrue(plugin.mcpTools(context).isEmpty())
        assertFalse(plugin.startOnEnable)
        assertFalse(plugin.hasAppOverlay)
        assertTrue(plugin.dependencies.isEmpty())
    }

    @Test
    fun `with no project open the project calls fail and nothing is unlocked`() {
        for (result in listOf(context.createScenario(ScenarioRequest()), context.runSuite("smoke", "default"))) {
            // assertIs both checks the exception type and casts it, so the message is compared for
            // each of the two results.
            assertEquals("No project is open", assertIs<IllegalStateException>(result.exceptionOrNull()).message)
        }
        assertFalse(context.unlocks("pro"))
    }
}
