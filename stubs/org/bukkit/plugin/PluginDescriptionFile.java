package org.bukkit.plugin;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for a plug-in's description, read from plugin.yml on the class path. */
public class PluginDescriptionFile {

	private final Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));

	public String getName() {
		return (String) yml.get("name");
	}

	public String getVersion() {
		// A missing version gives "null" here, whereas Bukkit rejects such a description.
		return String.valueOf(yml.get("version"));
	}

	public String getMain() {
		return (String) yml.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yml.get("commands");
	}
}
