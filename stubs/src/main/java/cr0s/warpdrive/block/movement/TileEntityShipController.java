// Stand-in for WarpDrive's ship controller: keeps the NBT keys the program reads and writes; ship movement is not rebuilt.
package cr0s.warpdrive.block.movement;

import cr0s.warpdrive.data.EnumShipControllerCommand;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;

public class TileEntityShipController extends TileEntity {

    /** NBT "command" (string, the enum name). */
    public EnumShipControllerCommand command = EnumShipControllerCommand.IDLE;
    /** NBT "isEnabled" (boolean). */
    public boolean isEnabled = false;

    /** Ship dimensions from the controller, NBT "front", "right", "up", "back", "left", "down" (int). */
    public int front = 0;
    public int right = 0;
    public int up = 0;
    public int back = 0;
    public int left = 0;
    public int down = 0;

    /** Jump vector, NBT "moveFront", "moveRight", "moveUp" (int) and "rotationSteps" (byte). */
    public int moveFront = 0;
    public int moveRight = 0;
    public int moveUp = 0;
    public byte rotationSteps = 0;

    /** NBT "nameTarget" (string): the player to summon, or the target gate. */
    public String nameTarget = "";

    /** Crew names, NBT "players" (list of strings, NBT type 8). */
    public List<String> players = new ArrayList<String>();

    /** Not saved: the largest jump distance and where the ship is. */
    public int maxJumpDistance = 128;
    public boolean inSpace = false;
    public boolean inHyperspace = false;

    public TileEntityShipController() {
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        command = EnumShipControllerCommand.valueOf(tag.func_74779_i("command"));
        isEnabled = tag.func_74767_n("isEnabled");
        front = tag.func_74762_e("front");
        right = tag.func_74762_e("right");
        up = tag.func_74762_e("up");
        back = tag.func_74762_e("back");
        left = tag.func_74762_e("left");
        down = tag.func_74762_e("down");
        moveFront = tag.func_74762_e("moveFront");
        moveRight = tag.func_74762_e("moveRight");
        moveUp = tag.func_74762_e("moveUp");
        rotationSteps = tag.func_74771_c("rotationSteps");
        nameTarget = tag.func_74779_i("nameTarget");
        players = new ArrayList<String>();
        NBTTagList list = tag.func_150295_c("players", 8);
        for (int i = 0; i < list.func_74745_c(); i++) {
            players.add(list.func_150307_f(i));
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74778_a("command", command.name());
        tag.func_74757_a("isEnabled", isEnabled);
        tag.func_74768_a("front", front);
        tag.func_74768_a("right", right);
        tag.func_74768_a("up", up);
        tag.func_74768_a("back", back);
        tag.func_74768_a("left", left);
        tag.func_74768_a("down", down);
        tag.func_74768_a("moveFront", moveFront);
        tag.func_74768_a("moveRight", moveRight);
        tag.func_74768_a("moveUp", moveUp);
        tag.func_74774_a("rotationSteps", rotationSteps);
        tag.func_74778_a("nameTarget", nameTarget);
        NBTTagList list = new NBTTagList();
        for (String name : players) {
            list.func_74742_a(new NBTTagString(name));
        }
        tag.func_74782_a("players", list);
    }

    /** {true, the largest jump distance in blocks}. */
    public Object[] getMaxJumpDistance() {
        return new Object[] { true, maxJumpDistance };
    }

    /** {whether the ship is in space}. */
    public Object[] isInSpace() {
        return new Object[] { inSpace };
    }

    /** {whether the ship is in hyperspace}. */
    public Object[] isInHyperspace() {
        return new Object[] { inHyperspace };
    }
}
