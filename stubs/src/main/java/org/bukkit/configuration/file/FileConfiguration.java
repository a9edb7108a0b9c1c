// Stand-in for Bukkit's YAML config: flat keys read from a file over the bundled defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keys are flat: a dotted path is one key, not nested sections as in Bukkit.
 */
public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	boolean copyDefaults;

	public FileConfiguration(InputStream defaults, File file) {
		try {
			if (defaults != null)
				this.defaults.putAll(new Yaml().<Map<String, Object>>load(defaults));
			if (file.exists())
				values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() { return this; }

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }

	public void set(String path, Object value) { values.put(path, value); }

	public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

	public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }

	public List<String> getStringList(String path) {
		// Bukkit skips items that are neither strings nor primitives; this converts all.
		return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
	}

	public void save(File file) {
		Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		out.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(out));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
