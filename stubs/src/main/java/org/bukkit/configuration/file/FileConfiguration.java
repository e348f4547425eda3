// Stand-in for the Bukkit API, no real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<?, ?> values;

	/** A missing file reads as empty. */
	public FileConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			values = new Yaml().load(in);
		} catch (IOException e) {
			values = null;
		}
	}

	/** False where the file or the key is missing. */
	public boolean getBoolean(String path) {
		// Looks up only a top-level key; Bukkit's dotted paths such as a.b aren't followed.
		return values != null && Boolean.TRUE.equals(values.get(path));
	}
}
