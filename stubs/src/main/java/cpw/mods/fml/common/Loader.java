// Stand-in for FML (no registry serves it): only what the program and the start call.
package cpw.mods.fml.common;

import java.util.HashSet;
import java.util.Set;

public class Loader {
    /** Ids of the loaded mods; the host fills it before the mods start. */
    public static final Set<String> loadedMods = new HashSet<String>();
    /** The mod whose events run now; registrations go under its id. */
    public static String activeModId = "minecraft";

    public static boolean isModLoaded(String modname) {
        return loadedMods.contains(modname);
    }
}
