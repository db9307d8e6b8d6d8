/*
 * Loads a table of old-to-new registry names from a text file shipped with the mod and uses it to
 * answer Forge's missing-mappings event. The constructor fills two static, index-aligned lists
 * through loadMappings and addMapping. handleMissingMappings then looks each missing name up with
 * getMapped and either ignores it or remaps it to a block or item found in GameRegistry. The lists
 * are static, so every instance shares one table.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components;

import cpw.mods.fml.common.event.FMLMissingMappingsEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleFileHandler;

import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class NVLMissingMappingsHandler implements NVLInterfaceLogger {
    /**
     * Index-aligned with destinations; the two lists grow together only in addMapping.
     */
    public static ArrayList<String> sources = new ArrayList<String>();
    public static ArrayList<String> destinations = new ArrayList<String>();

    public NVLMissingMappingsHandler(String fileName) {
        if (!fileName.isEmpty()) {
            loadMappings(fileName);
        }
    }

    private void addMapping(String from, String to) {
        // The first mapping for a source wins; a repeat is logged and dropped, which keeps the two
        // lists aligned.
        if (!sources.contains(from)) {
            sources.add(from);
            destinations.add(to);
        } else {
            logLine("addMapping: already exists: [" + from + "]");
        }
    }

    private String getMapped(String from) {
        String mapped = "";
        int idx = sources.indexOf(from);
        if (idx > -1) {
            mapped = destinations.get(idx);
        }
        return mapped;
    }

    private void loadMappings(String fileName) {
        try {
            ArrayList<String> lines;

            // Reads /assets/<lower-case mod id>/config/<fileName>; an IOException is only logged
            // and leaves the table as it was.
            lines = NVLModuleFileHandler.loadTextFile("/assets/" + nvlLogger.getModID().toLowerCase() + "/config/" + fileName);
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                if (!line.isEmpty()) {
                    // Lines starting with ;, / or # are skipped. A line oldmod:ore,newmod:ore maps
                    // oldmod:ore to newmod:ore; lines that do not split into exactly two parts are
                    // ignored.
                    if ((!line.startsWith(";")) && (!line.startsWith("/")) && (!line.startsWith("#"))) {
                        String[] parts = line.split(",");
                        if (parts.length == 2) {
                            addMapping(parts[0], parts[1]);
                        }
                    }
                }
            }
        } catch (IOException ex) {
            logLine("loadMappings: exception " + ex.getMessage());
        }
    }

    public void handleMissingMappings(FMLMissingMappingsEvent event) {
        logLine("onFMLMissingMappings: " + event.get().size());
        for (FMLMissingMappingsEvent.MissingMapping mapping : event.get()) {
            logLine("onFMLMissingMappings: " + mapping.name + ":" + mapping.type);
            String newName = getMapped(mapping.name);
            if (!newName.isEmpty()) {
                // A destination of the word null tells Forge to ignore the missing entry instead
                // of remapping it.
                if (newName.equals("null")) {
                    mapping.ignore();
                    logLine(" mapping ignored");
                } else {
                    // The destination is expected as modid:name, with parts[0] and parts[1] used
                    // as the GameRegistry lookup arguments.
                    String[] parts = newName.split(":");
                    if (mapping.type == GameRegistry.Type.BLOCK) {
                        Block b = GameRegistry.findBlock(parts[0], parts[1]);
                        if (b != null) {
                            mapping.remap(b);
                            logLine(" remapped block to " + b);
                        } else {
                            logLine(" failed to remap. Missing: " + newName);
                        }
                    }
                    if (mapping.type == GameRegistry.Type.ITEM) {
                        Item i = GameRegistry.findItem(parts[0], parts[1]);
                        // With no item under that name, the name is looked up as a block, and its
                        // item is taken through Item.func_150898_a.
                        if (i == null) {
                            Block b = GameRegistry.findBlock(parts[0], parts[1]);
                            if (b != null) {
                                i = Item.func_150898_a(b);
                            }
                            logLine(" block for item:" + b + ":" + i);
                        }
                        if (i != null) {
                            mapping.remap(i);
                            logLine(" remapped item to " + i);
                        } else {
                            logLine(" failed to remap. Missing: " + newName);
                        }
                    }
                }
            } else {
                logLine(" could not find mapping!");
            }
        }
    }
}
