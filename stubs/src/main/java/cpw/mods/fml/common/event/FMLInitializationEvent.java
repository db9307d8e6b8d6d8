// Stand-in for FML (no registry serves it): only what the program and the start call.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
