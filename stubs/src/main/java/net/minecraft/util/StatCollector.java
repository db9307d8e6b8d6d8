// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.util;

import cpw.mods.fml.common.Loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/** Translates through the en_US.lang files of the loaded mods' asset domains. */
public class StatCollector {
    private static final Map<String, String> translations = new HashMap<String, String>();
    private static final Map<String, Boolean> loaded = new HashMap<String, Boolean>();

    private static void load() {
        for (String mod : Loader.loadedMods) {
            String domain = mod.toLowerCase();
            if (loaded.put(domain, true) == null) {
                // Only the en_US files of loaded mods are read, so vanilla Minecraft's own strings
                // are absent.
                InputStream in = StatCollector.class.getResourceAsStream("/assets/" + domain + "/lang/en_US.lang");
                if (in != null) {
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                        String line;
                        while ((line = r.readLine()) != null) {
                            int eq = line.indexOf('=');
                            if (!line.startsWith("#") && eq > 0) {
                                // Values keep %d placeholders as written, unlike Minecraft, which
                                // turns them into %s on load.
                                translations.put(line.substring(0, eq), line.substring(eq + 1));
                            }
                        }
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    public static String func_74838_a(String key) {
        load();
        String t = translations.get(key);
        return t == null ? key : t;
    }

    public static String func_74837_a(String key, Object... args) {
        try {
            return String.format(func_74838_a(key), args);
        } catch (IllegalFormatException e) {
            return "Format error: " + func_74838_a(key);
        }
    }
}
