// Stands in for the Linphone SDK (native SIP engine, not available here): the core's INI
// configuration ("linphonerc"). Read-only factory values lie under the user's values; sync()
// writes the user's values back to their file.
package org.linphone.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

public class Config {
    private final String path;
    private final Map<String, Map<String, String>> factory = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> values = new LinkedHashMap<>();

    Config(String path, String factoryPath) {
        this.path = path;
        read(factoryPath, factory);
        read(path, values);
    }

    private static void read(String file, Map<String, Map<String, String>> into) {
        if (file == null || !new File(file).isFile()) return;
        try (BufferedReader r = new BufferedReader(new FileReader(file))) {
            parse(r, into);
        } catch (IOException e) {
            org.linphone.core.tools.Log.e("[Config] Can't read " + file + ": " + e);
        }
    }

    private static void parse(BufferedReader r, Map<String, Map<String, String>> into) throws IOException {
        Map<String, String> section = null;
        String line;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                String name = line.substring(1, line.length() - 1).trim();
                section = into.get(name);
                if (section == null) {
                    section = new LinkedHashMap<>();
                    into.put(name, section);
                }
            } else if (section != null && line.indexOf('=') > 0) {
                int eq = line.indexOf('=');
                section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
    }

    public String getPath() {
        return path;
    }

    public synchronized String getString(String section, String key, String defaultValue) {
        Map<String, String> s = values.get(section);
        if (s != null && s.containsKey(key)) return s.get(key);
        s = factory.get(section);
        if (s != null && s.containsKey(key)) return s.get(key);
        return defaultValue;
    }

    public synchronized void setString(String section, String key, String value) {
        Map<String, String> s = values.get(section);
        if (s == null) {
            s = new LinkedHashMap<>();
            values.put(section, s);
        }
        if (value == null) s.remove(key);
        else s.put(key, value);
    }

    public int getInt(String section, String key, int defaultValue) {
        try {
            return Integer.parseInt(getString(section, key, Integer.toString(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void setInt(String section, String key, int value) {
        setString(section, key, Integer.toString(value));
    }

    public boolean getBool(String section, String key, boolean defaultValue) {
        String v = getString(section, key, null);
        if (v == null) return defaultValue;
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    public void setBool(String section, String key, boolean value) {
        setString(section, key, value ? "1" : "0");
    }

    public synchronized boolean hasSection(String section) {
        return values.containsKey(section) || factory.containsKey(section);
    }

    public synchronized void cleanSection(String section) {
        values.remove(section);
    }

    /** The user's values in INI form, as sync() writes them. */
    public synchronized String dump() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> s : values.entrySet()) {
            sb.append('[').append(s.getKey()).append("]\n");
            for (Map.Entry<String, String> e : s.getValue().entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    public int sync() {
        if (path == null) return -1;
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (Writer w = new FileWriter(f)) {
            w.write(dump());
            return 0;
        } catch (IOException e) {
            org.linphone.core.tools.Log.e("[Config] Can't write " + path + ": " + e);
            return -1;
        }
    }
}
