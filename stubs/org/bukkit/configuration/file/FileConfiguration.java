/*
 * Stand-in for Bukkit's YAML configuration, on SnakeYAML: values under dotted paths, read as a
 * Bukkit config reads them (absent: null, false, 0; a number read as a string gives its text).
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> root;

	/** Loads the file when it exists, else starts empty. */
	public FileConfiguration(File file) {
		Map<String, Object> loaded = null;
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				loaded = new Yaml().load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		root = loaded == null ? new LinkedHashMap<>() : loaded;
	}
	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}
	/** Sets the value, making the sections on its path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> node = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		node.put(keys[keys.length - 1], value);
	}
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}
	public double getDouble(String path) {
		return get(path) instanceof Number value ? value.doubleValue() : 0;
	}
	public int getInt(String path) {
		return get(path) instanceof Number value ? value.intValue() : 0;
	}
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(root));
	}
}
