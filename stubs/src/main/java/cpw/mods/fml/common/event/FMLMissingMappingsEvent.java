// Stand-in for FML (no registry serves it): only what the program and the start call.
package cpw.mods.fml.common.event;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.List;

public class FMLMissingMappingsEvent {
    private final List<MissingMapping> missing;

    public FMLMissingMappingsEvent(List<MissingMapping> missing) {
        this.missing = missing;
    }

    public List<MissingMapping> get() {
        return missing;
    }

    public static class MissingMapping {
        public final GameRegistry.Type type;
        public final String name;
        /** What the handler decided: null (left alone), "IGNORE" or "REMAP". */
        public String action = null;

        public MissingMapping(GameRegistry.Type type, String name) {
            this.type = type;
            this.name = name;
        }

        public void ignore() {
            action = "IGNORE";
        }

        public void remap(Object target) {
            action = "REMAP";
        }
    }
}
