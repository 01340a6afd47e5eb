package ge.devtool.app.plugin.api

/**
 * Represents the category of a plugin for organization in the UI.
 */
enum class PluginCategory(val label: String, val icon: String) {
    /**
     * Each entry pairs a display label with an emoji used as its icon.
     */
    NETWORK("Network", "🌐"),
    SECURITY("Security & Analysis", "🔐"),
    FIREBASE("Firebase", "🔥"),
    MONITORING("Monitoring", "📊"),
    ANALYSIS("Analysis", "🧪"),
    TESTING("Testing & QA", "🔍"),
    INTEGRATIONS("Integrations", "🔔");
}
