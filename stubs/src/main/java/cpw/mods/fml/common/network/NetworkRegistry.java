// Stand-in for FML (no registry serves it): only what the program and the start call.
package cpw.mods.fml.common.network;

import java.util.HashMap;
import java.util.Map;

public class NetworkRegistry {
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();
    public final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();
    public final Map<String, FMLEventChannel> channels = new HashMap<String, FMLEventChannel>();

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    public FMLEventChannel newEventDrivenChannel(String name) {
        FMLEventChannel channel = new FMLEventChannel();
        channels.put(name, channel);
        return channel;
    }
}
