// Stand-in for FML (no registry serves it): only what the program and the start call.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Packets wait in one queue, as on a real connection, until the host's tick delivers them; each
 * is handed to the @SubscribeEvent method of the registered handlers that takes its event, with
 * the receiving side as effective side.
 */
public class FMLEventChannel {
    private static final List<Object[]> pending = new ArrayList<Object[]>();
    private final List<Object> handlers = new ArrayList<Object>();

    public void register(Object handler) {
        handlers.add(handler);
    }

    public void sendToServer(FMLProxyPacket packet) {
        EntityPlayerMP player = Minecraft.func_71410_x().field_71439_g;
        pending.add(new Object[] {this, new FMLNetworkEvent.ServerCustomPacketEvent(packet, player.field_71135_a), Side.SERVER});
    }

    public void sendTo(FMLProxyPacket packet, EntityPlayerMP player) {
        sendToAll(packet);
    }

    /** The one client, if there is one (none on a dedicated server). */
    public void sendToAll(FMLProxyPacket packet) {
        if (Minecraft.func_71410_x() != null) {
            pending.add(new Object[] {this, new FMLNetworkEvent.ClientCustomPacketEvent(packet, null), Side.CLIENT});
        }
    }

    /** Delivers every waiting packet, also those sent while delivering. */
    public static void deliverPending() {
        while (!pending.isEmpty()) {
            Object[] p = pending.remove(0);
            ((FMLEventChannel) p[0]).deliver(p[1], (Side) p[2]);
        }
    }

    private void deliver(Object event, Side side) {
        Side old = FMLCommonHandler.instance().setEffectiveSide(side);
        try {
            for (Object h : handlers) {
                for (Method m : h.getClass().getMethods()) {
                    if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes()[0].isInstance(event)) {
                        m.invoke(h, event);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(old);
        }
    }
}
