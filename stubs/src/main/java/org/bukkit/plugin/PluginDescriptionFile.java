// Stand-in for Bukkit's PluginDescriptionFile: a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	final Map<String, Object> map;

	/**
	 * Checks nothing; Bukkit rejects a file lacking name, version or main.
	 */
	public PluginDescriptionFile(InputStream stream) { map = new Yaml().load(stream); }

	public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
		map = Map.of("name", pluginName, "version", pluginVersion, "main", mainClass);
	}

	public String getName() { return (String) map.get("name"); }

	public String getVersion() { return String.valueOf(map.get("version")); }

	public String getMain() { return (String) map.get("main"); }

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() { return (Map<String, Object>) map.getOrDefault("commands", Map.of()); }
}
