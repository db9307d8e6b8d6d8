// The example host: it does FML's part to start the mod on the stand-in, and no more.
package standin;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod as FML does (single player, or a dedicated server), runs each line of standard
 * input as a command typed by the player, prints the chat lines it gets back, and stops the server
 * at the end of input.
 */
public class Start {
    public static final String MOD_CLASS = "hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions";
    public static Object mod;
    public static MinecraftServer server;
    public static EntityPlayerMP player;

    public static void main(String[] args) throws Exception {
        start(Side.CLIENT, "world", "WarpDrive", "IC2");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                for (String chat : command(line)) {
                    System.out.println(chat);
                }
            }
        }
        stop();
    }

    /** Loads the mod for that side with those other mods present and starts a server. */
    public static void start(Side side, String worldName, String... mods) throws Exception {
        // the game's bootstrap: the vanilla blocks and items exist before any mod loads
        Class.forName("net.minecraft.init.Blocks");
        Class.forName("net.minecraft.init.Items");
        Loader.loadedMods.addAll(Arrays.asList(mods));
        if (Loader.isModLoaded("IC2")) {
            ic2.core.IC2.register();
        }
        if (Loader.isModLoaded("WarpDrive")) {
            cr0s.warpdrive.WarpDrive.register();
        }
        Class<?> modClass = Class.forName(MOD_CLASS);
        Loader.activeModId = modClass.getAnnotation(Mod.class).modid();
        Loader.loadedMods.add(Loader.activeModId);
        FMLCommonHandler.instance().setEffectiveSide(side);
        server = new MinecraftServer(worldName, side.isServer());
        player = new EntityPlayerMP(server.func_71218_a(0), "Player");
        player.field_70165_t = 0.5D;
        player.field_70163_u = 64.0D;
        player.field_70161_v = 0.5D;
        if (side.isClient()) {
            Minecraft mc = new Minecraft(server);
            mc.field_71441_e = player.field_70170_p;
            mc.field_71439_g = player;
        }
        mod = modClass.newInstance();
        for (Field f : modClass.getFields()) {
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                f.set(null, Class.forName(side.isClient() ? proxy.clientSide() : proxy.serverSide()).newInstance());
            }
            if (f.isAnnotationPresent(Mod.Instance.class)) {
                f.set(null, mod);
            }
        }
        fire(new FMLPreInitializationEvent());
        fire(new FMLInitializationEvent());
        FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
        fire(new FMLServerStartingEvent(server));
        fire(new FMLServerStartedEvent());
        FMLCommonHandler.instance().setEffectiveSide(side);
    }

    /** Hands an event to the mod's @Mod.EventHandler method that takes it. */
    public static void fire(Object event) throws Exception {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) {
                m.invoke(mod, event);
            }
        }
    }

    /** Runs a command typed by the player and returns the chat lines it sent back. */
    public static List<String> command(String line) {
        player.chat.clear();
        server.executeCommand(player, line);
        return new ArrayList<String>(player.chat);
    }

    public static void stop() throws Exception {
        Side old = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
        fire(new FMLServerStoppingEvent());
        FMLCommonHandler.instance().setEffectiveSide(old);
    }
}
