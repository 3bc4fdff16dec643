package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for a YAML file's configuration, with defaults that a missing key falls back to. */
public class FileConfiguration extends ConfigurationSection {

	private final Map<String, Object> defaults;

	public FileConfiguration(File file, InputStream defaults) {
		super(file.exists() ? read(file) : new LinkedHashMap<String, Object>());
		this.defaults = read(defaults);
	}

	private static Map<String, Object> read(Object source) {
		try (InputStream in = source instanceof File ? new FileInputStream((File) source) : (InputStream) source) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<String, Object>() : map;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value != null ? value : new ConfigurationSection(defaults).get(path);
	}

	/**
	 * Returns the configuration itself, not Bukkit's separate options object.
	 */
	public FileConfiguration options() {
		return this;
	}

	/** Copies each top-level default that the file lacks, so that save writes it. */
	public void copyDefaults(boolean copy) {
		if (copy) {
			defaults.forEach(map::putIfAbsent);
		}
	}

	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
