/*
 * Screen for the laser miner command center tile entity. While that entity reports a scan in
 * progress, each frame polls it and shows the scan value. Once the scan state is -1, it fetches
 * the miner array once. From then on it draws one line per array entry: the miner's offset
 * relative to the tile entity, or dashes for a null or invalid miner. Those lines are rebuilt only
 * every 22 frames.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.GUIs;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Containers.NVLContainerLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLMinerInfo;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityLMCC;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class NVLGuiLMCC extends GuiContainer
{
    private NVLCommonFunctions logger;

    private static final ResourceLocation texture = new ResourceLocation(NVLWarpdriveExtensions.MODID.toLowerCase(), "textures/gui/lmccgui.png");

    /**
     * Stays null until the scan finishes. While it is null, the background pass keeps calling
     * getStatus.
     */
    private NVLMinerInfo[] miners = null;

    private NVLEntityLMCC e;

    /**
     * Cleared to an empty string once the miners are loaded.
     */
    private String status = "Scanning for miners ...";

    /**
     * Counts frames since the miner lines were last rebuilt. getStrings resets it to 0.
     */
    private int tickcount = 0;

    /**
     * One line per miner entry. getStrings writes index i for each miner, so the miner array may
     * hold at most eight entries.
     */
    private String[] statusStrings = new String[8];

    public NVLGuiLMCC(InventoryPlayer inventoryPlayer, NVLEntityLMCC tileEntity, NVLCommonFunctions newLogger)
    {
        super(new NVLContainerLMCC(inventoryPlayer, tileEntity, newLogger));
        logger = newLogger;
        // Both size fields are set to 256 to match the 256 by 256 background drawn below.
        field_147000_g = 256;
        field_146999_f = 256;
        e = tileEntity;
    }

    private void logLine(String msg)
    {
        // Prefixes each message with the runtime class's simple name, here NVLGuiLMCC.
        logger.logLine(this.getClass().getSimpleName(), msg);
    }

    private void getStatus()
    {
        int a = e.getScanState();
        // A state of -1 marks a finished scan: the miner list is taken and the status text
        // cleared. Any other value is shown as progress, for example "Scanning: 3".
        if(a == -1)
        {
            miners = e.getMiners();
            status = "";
        }
        else
        {
            status = "Scanning: " + a;
        }
    }

    private void getStrings()
    {
        // A null entry or one whose isValid is false is shown as "-----" rather than an offset.
        for(int i = 0; i < miners.length; i++)
        {
            if(miners[i] != null && miners[i].isValid())
            {
                statusStrings[i] = miners[i].getRelativeOffsetString(e);
            }
            else
            {
                statusStrings[i] = "-----";
            }
        }
        tickcount = 0;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(texture);
        int wcenter = field_146294_l / 2;
        int hcenter = field_146295_m / 2;
        // Centres the 256 by 256 texture on the screen, 10 pixels lower. With a width of 428,
        // wcenter is 214 and the left edge falls at 86.
        func_73729_b(wcenter - 128, hcenter - 128 + 10, 0, 0, 256, 256);
        field_146289_q.func_78276_b(status, wcenter - 116, hcenter - 80, 0xffffff);
        func_73732_a(field_146289_q, "Laser Miner Command Center", wcenter, hcenter - 96, 0xAAFFAA);
        if(miners == null)
        {
            getStatus();
        }
        else
        {
            // miner texts are refreshed only every few frames
            if(tickcount++ > 20)
            {
                getStrings();
            }
            for(int i = 0; i < miners.length; i++)
            {
                // Lines are 19 pixels apart, starting 65 above centre. The eighth line, at i = 7,
                // lands 68 below centre.
                field_146289_q.func_78276_b(statusStrings[i], wcenter - 112, hcenter - 65 + i * 19, 0xffffcc);
            }
        }
    }
}
