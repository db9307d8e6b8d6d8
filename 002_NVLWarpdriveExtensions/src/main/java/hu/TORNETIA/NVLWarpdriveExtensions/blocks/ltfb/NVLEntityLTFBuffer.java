/*
 * Tile entity that mirrors the settings of a neighbouring laser tree farm and holds a buffer of
 * items. Its 46 slots hold sapling input (0–3), control icons (4–8), a 27-slot buffer (9–35),
 * sample stacks (36–44) and the transfer-mode stack (45). Settings travel through the farm's NBT:
 * loadData reads the first neighbouring TileEntityLaserTreeFarm into LData, a toggle, start or
 * stop changes LData, and writeData merges it back into the farm. On the server, periodic updates
 * push items from the buffer into the neighbouring inventory chosen by slot 45.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.blocks.ltfb;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;

import cr0s.warpdrive.block.collection.TileEntityLaserTreeFarm;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLLTFData;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleItemStackHelper;
import hu.TORNETIA.NVLWarpdriveExtensions.items.NVLItemControls;
import hu.TORNETIA.NVLWarpdriveExtensions.items.NVLItemDirections;
import hu.TORNETIA.NVLWarpdriveExtensions.items.NVLItemRegistry;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLTileEntityInventory;

import ic2.core.Ic2Items;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

public class NVLEntityLTFBuffer extends NVLTileEntityInventory {
    public static final int LTFSaplingStart = 0;
    public static final int LTFSaplingEnd  = 3;
    public static final int LTFBTapTrees = 4;
    public static final int LTFBSilkTouch = 5;
    public static final int LTFBBreakLeaves = 6;
    public static final int LTFBOn = 7;
    public static final int LTFBOff = 8;
    public static final int LTFBufferStart = 9;
    public static final int LTFBufferEnd = 35;
    public static final int LTFSampleStart = 36;
    public static final int LTFSampleEnd = 44;
    public static final int LTFTransCheck = 45;
    public static final int LTFSize = 46;

    /**
     * Built once when the class loads: the meta variants 0 to 5 of Blocks.field_150345_g, plus the
     * IC2 rubber sapling when IC2 is loaded, or NVLModuleItemStackHelper.EMPTY when it is not.
     */
    public static final ItemStack[] LTFSaplingFilter = {
            new ItemStack(Blocks.field_150345_g, 1, 0),
            new ItemStack(Blocks.field_150345_g, 1, 1),
            new ItemStack(Blocks.field_150345_g, 1, 2),
            new ItemStack(Blocks.field_150345_g, 1, 3),
            new ItemStack(Blocks.field_150345_g, 1, 4),
            new ItemStack(Blocks.field_150345_g, 1, 5),
            Loader.isModLoaded("IC2") ? Ic2Items.rubberSapling : NVLModuleItemStackHelper.EMPTY,
            };

    private int tickCounter = 0;
    private static int exportAmount = 8;
    /**
     * The values slot 45 cycles through: index 0 is the store control stack, and 1 to 6 are
     * NVLItemDirections[0] to [5].
     */
    private final ItemStack[] transStates = new ItemStack[7];
    /**
     * Copy of the farm's settings and state; it is refreshed from the farm only on the server.
     */
    private NVLLTFData LData = new NVLLTFData();
    private static final int STATE_IDLE = 0;
    private static final int STATE_WARMUP = 1;
    /**
     * Set whenever no farm neighbour is found; while it holds, the toggles, start and stop do
     * nothing.
     */
    private static final int STATE_NOLTF = 6;

    public NVLEntityLTFBuffer(){
        Inv = new ItemStack[LTFSize];
        // Sample slots 36 to 41 get metas 0 to 5, slot 42 gets a rubber sapling copy only with
        // IC2, and slots 43 and 44 stay empty.
        for (int i = 0; i < 6; i++){
            Inv[LTFSampleStart + i] = new ItemStack(Blocks.field_150345_g, 1, i);
        }
        if (Loader.isModLoaded("IC2")){
            Inv[42] = Ic2Items.rubberSapling.func_77946_l();
        }

        transStates[0] = NVLItemRegistry.NVLControls[NVLItemControls.store].myStack;
        for (int i = 0; i < 6; i++){
            transStates[i + 1] = new ItemStack(NVLItemRegistry.NVLItemDirections[i]);
        }
        setTrans(0);

        func_70299_a(LTFBOn, NVLItemRegistry.NVLControls[NVLItemControls.boolOn].myStack);
        func_70299_a(LTFBOff, NVLItemRegistry.NVLControls[NVLItemControls.boolOff].myStack);


        //Set some variables
        syncTE = true;
        // Control and sample slots are left out of dropList.
        for (int i = LTFSaplingStart; i <= LTFSaplingEnd; i++){
            dropList.add(i);
        }
        for (int i = LTFBufferStart; i <= LTFBufferEnd; i++){
            dropList.add(i);
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound tag){
        super.func_145839_a(tag);
        LData.readFromNBT(tag);
    }

    @Override
    public void func_145841_b(NBTTagCompound tag){
        super.func_145841_b(tag);
        LData.writeToNBTSync(tag);
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        boolean result = false;

        if(slot >= LTFSaplingStart && slot <= LTFSaplingEnd){
            int i = 0;
            // The loop stops at the first filter entry CompareStacks matches; slots outside 0–3
            // and 9–35 accept nothing.
            while (i < LTFSaplingFilter.length && ! result){
                result = NVLModuleItemStackHelper.CompareStacks(stack, LTFSaplingFilter[i]);
                i++;
            }
        }
        if(slot >= LTFBufferStart && slot <= LTFBufferEnd){
            result = true;
        }

        return result;
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack result = null;
        // Only slots 0–3 and 9–35 can be decreased. For example, slot 5 fails both 5 > 8 and 5 <
        // 4, and slot 45 fails 45 < 36, so both return null and their stacks cannot be taken.
        if (slot < LTFSampleStart &&
               (slot > LTFBOff ||
                slot < LTFBTapTrees)){
            result = super.func_70298_a(slot, amount);
        }

        return result;
    }

    //GUI FUNCTIONS

    public void toggleTransfer(){
        int current = -1;
        int next = 0;
        int i = 0;
        // Finds which transStates entry slot 45 holds; an unknown stack leaves current at -1,
        // which resets the slot to store.
        while ( i < 7 && current == -1){
            if (NVLModuleItemStackHelper.CompareStacks(Inv[LTFTransCheck], transStates[i]))
                current = i;
            i++;
        }
        // Moves on to the next direction that has an IInventory neighbour. For example, from store
        // (0) with inventories only on directions 3 and 5, next becomes 3, then 5, then store
        // again. next stays 0 when no such direction is found, or when current is already 6.
        if (current != -1 && current != 6) {
            i = current + 1;
            while ( i < 7 && next == 0){
                if (checkFacing(((NVLItemDirections)transStates[i].func_77973_b()).getFacing(), IInventory.class) != null)
                    next = i;
                i++;
            }
        }
        setTrans(next);
    }

    private void setTrans(int state){
        if (state > -1 && state < 7)
            func_70299_a(LTFTransCheck, transStates[state]);
    }

    public void toggleSilk(){
        // Slot clicks can run this on either side. The server reloads from the farm, flips the
        // flag and writes it back; the client flips only its local copy, and updateSwitches then
        // sets the icon from it.
        if (LData.currentState != STATE_NOLTF){
            boolean enabled = LData.enableSilktouch;

            if (FMLCommonHandler.instance().getEffectiveSide().isServer()){
                loadData();
                LData.enableSilktouch = !LData.enableSilktouch;
                writeData();
            }else{
                LData.enableSilktouch = !enabled;
            }

            updateSwitches();
        }
    }

    public void toggleLeaves(){
        if (LData.currentState != STATE_NOLTF){
            boolean enabled = LData.breakLeaves;

            if (FMLCommonHandler.instance().getEffectiveSide().isServer()){
                loadData();
                LData.breakLeaves = !LData.breakLeaves;
                writeData();
            }else{
                LData.breakLeaves = !enabled;
            }

            updateSwitches();
        }
    }

    public void toggleTap(){
        if (LData.currentState != STATE_NOLTF && Loader.isModLoaded("IC2")){
            boolean enabled = LData.tapTrees;

            if (FMLCommonHandler.instance().getEffectiveSide().isServer()){
                loadData();
                LData.tapTrees = !LData.tapTrees;
                writeData();
            }else{
                LData.tapTrees = !enabled;
            }
            updateSwitches();
        }
    }

    public void stop(){
        // Only on the server; the farm is written only when its state actually changes to idle.
        if (LData.currentState != STATE_NOLTF && FMLCommonHandler.instance().getEffectiveSide().isServer()){
            loadData();
            if (LData.currentState != STATE_IDLE){
                LData.currentState = STATE_IDLE;
                writeData();
            }
        }
    }

    public void start(){
        if (LData.currentState != STATE_NOLTF && FMLCommonHandler.instance().getEffectiveSide().isServer()){
            loadData();

            // Start only moves an idle farm to warmup, and each start also sets both radii to 30
            // before writing.
            if (LData.currentState == STATE_IDLE){
                LData.currentState = STATE_WARMUP;
                LData.radiusX = 30;
                LData.radiusZ = 30;
                writeData();
            }
        }
    }

    //SYNC

    public void requestUpdate(){
        NVLWarpdriveExtensions.NVLPacketHandler.SendLTFBUpdateRequestPacket(new BlockPos(this));
    }

    public int getFarmState(){
        return LData.currentState;
    }

    //Inventory boilerfunctions

    @Override
    public int func_70302_i_()
    {
        return  LTFSize - 10;       //Sample and transfer slots are not part of the exposed inventory
    }

    //HELPER FUNCTIONS

    private void loadData(){
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()){
            // The farm's full write output is read into LData; with no farm neighbour the state
            // becomes 6 and the other fields keep their old values.
            TileEntity LTF = getFirstNeighbourClass(TileEntityLaserTreeFarm.class);
            if (LTF != null){
                NBTTagCompound tag = new NBTTagCompound();
                LTF.func_145841_b(tag);
                LData.readFromNBT(tag);
            }else{
                LData.currentState = STATE_NOLTF;
            }
        }
    }

    private void updateSwitches(){
        // Maps each flag to its on or off icon; slot 4 is set only when IC2 is loaded and is not
        // filled otherwise.
        func_70299_a(LTFBBreakLeaves,  LData.breakLeaves ? NVLItemRegistry.NVLControls[NVLItemControls.breakOn].myStack : NVLItemRegistry.NVLControls[NVLItemControls.breakOff].myStack);
        func_70299_a(LTFBSilkTouch, LData.enableSilktouch ? NVLItemRegistry.NVLControls[NVLItemControls.silkOn].myStack : NVLItemRegistry.NVLControls[NVLItemControls.silkOff].myStack);
        if (Loader.isModLoaded("IC2")){
            func_70299_a(LTFBTapTrees, LData.tapTrees ? NVLItemRegistry.NVLControls[NVLItemControls.tapOn].myStack : NVLItemRegistry.NVLControls[NVLItemControls.tapOff].myStack);
        }
    }

    private void writeData(){
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()){
            TileEntity LTF = getFirstNeighbourClass(TileEntityLaserTreeFarm.class);

            if (LTF != null){
                NBTTagCompound tag = new NBTTagCompound();
                // Because the tag starts as the farm's own output and is loaded back, any key that
                // LData.writeToNBT does not write keeps the farm's current value.
                LTF.func_145841_b(tag);
                LData.writeToNBT(tag);
                LTF.func_145839_a(tag);
            }else{
                LData.currentState = STATE_NOLTF;
            }
        }
    }

    public void sendUpdate(EntityPlayerMP player){

        // Refreshes from the farm first, so the switch icons and the data sent by updateClient
        // match it.
        loadData();
        updateSwitches();
        updateClient(player);
    }

    @Override
    public void func_145845_h(){
        // The side check comes first, so the counter only advances on the server; firing when it
        // reads 7 and then resetting to 0 gives one attempt every 8 updates.
        if (FMLCommonHandler.instance().getEffectiveSide().isServer() && tickCounter++ > 6){
            tickCounter = 0;

            // Any stack that is not an NVLItemDirections item, or an empty slot, causes no
            // transfer.
            if (! NVLModuleItemStackHelper.isEmpty(Inv[LTFTransCheck]) && Inv[LTFTransCheck].func_77973_b() instanceof NVLItemDirections){
                if (checkNeighbor(((NVLItemDirections)Inv[LTFTransCheck].func_77973_b()).getFacing())){
                    updateAllClients();
                }
            }
        }
    }

    private boolean checkNeighbor(EnumFacing facing){
        boolean result = false;
        int idx = -1;
        // Searches the buffer from slot 35 down to 9 for the last non-empty slot; for example,
        // with stacks in 9 and 12, idx is 12.
        int i = LTFBufferEnd;
        while (i >= LTFBufferStart && idx == -1){
            if (! NVLModuleItemStackHelper.isEmpty(Inv[i])){
                idx = i;
            }
            i--;
        }

        if (idx > -1){
            TileEntity neighbour = checkFacing(facing, IInventory.class);
            if (neighbour != null){
                // Removes from slot idx the amount that putInventoryStack returns, with
                // exportAmount as the limit. result is true whenever the neighbour exists, even if
                // nothing moved.
                func_70298_a(idx, NVLModuleItemStackHelper.putInventoryStack((IInventory)neighbour, Inv[idx], exportAmount ));
                result = true;
            }else{
                // With no inventory in that direction, slot 45 is set straight back to the store
                // stack.
                Inv[LTFTransCheck] = transStates[0];
            }
        }

        return  result;
    }
}
