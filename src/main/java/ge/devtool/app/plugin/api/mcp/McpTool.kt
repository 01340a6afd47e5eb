package ge.devtool.app.plugin.api.mcp

/**
 * A machine-callable capability exposed over MCP.
 */
class McpTool
