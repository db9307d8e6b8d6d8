// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.server;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.WorldServer;

/**
 * The game's server, dedicated or integrated: its worlds, commands and ticks. Files live under the
 * working directory: logs/, and the world's folder (saves/NAME when integrated, NAME when dedicated).
 */
public class MinecraftServer {
    private static MinecraftServer instance;
    public final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();
    private final Map<Integer, WorldServer> worlds = new HashMap<Integer, WorldServer>();
    private final boolean dedicated;
    private final String folderName;

    public MinecraftServer(String folderName, boolean dedicated) {
        instance = this;
        this.folderName = folderName;
        this.dedicated = dedicated;
        new File("logs").mkdirs();
        new File(dedicated ? folderName : "saves/" + folderName).mkdirs();
    }

    public static MinecraftServer func_71276_C() {
        return instance;
    }

    public WorldServer func_71218_a(int dimension) {
        if (!worlds.containsKey(dimension)) {
            worlds.put(dimension, new WorldServer(dimension));
        }
        return worlds.get(dimension);
    }

    public boolean func_71262_S() {
        return dedicated;
    }

    public String func_71270_I() {
        return folderName;
    }

    public File func_71209_f(String name) {
        return new File(name);
    }

    /** Runs a typed command line ("name args...") for the sender on the server side. */
    public void executeCommand(ICommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        ICommand command = commands.get(words[0]);
        Side old = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
        try {
            if (command == null) {
                sender.func_145747_a(new ChatComponentText("Unknown command. Try /help for a list of commands"));
            } else {
                String[] args = new String[words.length - 1];
                System.arraycopy(words, 1, args, 0, args.length);
                command.func_71515_b(sender, args);
            }
        } catch (CommandException e) {
            sender.func_145747_a(new ChatComponentText(e.getMessage()));
        } catch (RuntimeException e) {
            // As the game's server: the sender is told, and the server goes on.
            sender.func_145747_a(new ChatComponentText("An error occurred while performing this command"));
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(old);
        }
    }

    /** One tick: waiting packets arrive, then every world ticks on the server side. */
    public void tick() {
        FMLEventChannel.deliverPending();
        Side old = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
        try {
            for (WorldServer w : worlds.values()) {
                w.tick();
            }
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(old);
        }
        FMLEventChannel.deliverPending();
    }
}
