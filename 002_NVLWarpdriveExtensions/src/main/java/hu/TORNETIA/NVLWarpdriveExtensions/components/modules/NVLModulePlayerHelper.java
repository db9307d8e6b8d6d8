/*
 * Sends chat text to a command sender line by line, splitting on real newlines and on an escaped
 * backslash-n, and turns a player's yaw, cut to whole degrees, into a direction index.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.modules;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;

public class NVLModulePlayerHelper {
    public static void addChatMessage(ICommandSender sender, String message) {
        String[] lines = message.replace("\\n", "\n").split("\n");
        for (String line : lines) {
            sender.func_145747_a(new ChatComponentText(line));
        }
    }

    private static int getNormalizedYaw(int originalYaw) {
        return originalYaw < 0 ? originalYaw % 360 + 360 : originalYaw % 360;
    }

    public static int NVLGetPlayerDirection(EntityPlayer entity) {
        // Example: yaw -100 normalizes to 260, plus 45 is 305, and divided by 90 is 3; the result
        // is always 0 to 3.
        return (getNormalizedYaw((int) entity.field_70177_z) + 45) % 360 / 90;
    }

    public static int NVLGetPlayerDirectionDiagonal(EntityPlayer entity) {
        // Eight 45-degree sectors give 0 to 7.
        return (getNormalizedYaw((int) entity.field_70177_z) + 45) % 360 / 45;
    }

    public static int NVLGetPlayerRelativeTurn(EntityPlayer entity) {
        int yaw = (int) entity.field_70177_z;
        if (yaw < 0) {
            yaw = yaw % 360 + 360;
        }
        yaw += 45;
        yaw %= 90;
        // Returns 1 when the shifted yaw lies in the first half of its 90-degree quarter, else -1.
        // Yaw 50 gives 95 % 90 = 5, so 1; yaw 30 gives 75, so -1.
        return yaw < 45 ? 1 : -1;
    }
}
