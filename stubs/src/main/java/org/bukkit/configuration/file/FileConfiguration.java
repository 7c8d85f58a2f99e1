// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file, read when it exists and written in block style.
 */
public class FileConfiguration extends ConfigurationSection {
    private final File file;
    /**
     * Unlike Bukkit, get ignores these defaults until copyDefaults(true) writes them into the
     * values.
     */
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    public FileConfiguration(File file) throws IOException {
        super(new LinkedHashMap<String, Object>());
        this.file = file;
        if (file.exists()){
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)){
                Map<String, Object> read = new Yaml().load(in);
                if (read != null){
                    map.putAll(read);
                }
            }
        }
    }

    public FileConfiguration options(){
        return this;
    }

    public void addDefault(String path, Object value){
        defaults.put(path, value);
    }

    /**
     * With true, each default whose path holds no value is set; the values read are kept.
     */
    public FileConfiguration copyDefaults(boolean copy){
        // Copies only the defaults added so far; in Bukkit the copy-defaults flag also covers
        // defaults added later.
        if (copy){
            defaults.forEach((path, value) -> {
                if (get(path) == null){
                    set(path, value);
                }
            });
        }
        return this;
    }

    public void save() throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)){
            new Yaml(options).dump(map, out);
        }
    }
}
