/*
 * Holds one ship's dimensions, movement request, core status and flags, and moves that state
 * between three forms: a '¤'-separated 25-field string (toString writes it and fillDataFromString
 * reads it back in the same order), a tag read by readFromNBT, and another instance through
 * copyDataFrom. The helpers near the end turn the six extents plus distance into per-axis minimum
 * and maximum jump spans, and isInRange uses them to sort a pair of positions into one of four
 * cases. readFromNBT only overwrites fields whose keys pass its check, so several tags can be
 * layered onto the same object in turn.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.wdinterfaces;

import cr0s.warpdrive.data.EnumShipControllerCommand;

import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.BlockPos;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLEnumFacing;

import java.util.ArrayList;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.apache.commons.lang3.StringUtils;

public class nvlwdcontrollerdata {

    public String mode = "";
    public int front;
    public int right;
    public int up;
    public int back;
    public int left;
    public int down;

    public int distance;
    /**
     * Stays -1 until a string, a copy or a caller sets it; readFromNBT never touches it, so -1 can
     * be told apart from a reported mass of 0.
     */
    public int shipmass = -1;
    /**
     * Default is DOWN, while fillDataFromString falls back to UP for an unknown code, not to this
     * default.
     */
    public NVLEnumFacing direction = NVLEnumFacing.DOWN;
    public String playerlist = "";
    public String name = "";

    public int moveFront;
    public int moveVertical;
    public int moveHoriz;
    public int moveTurn = 0;

    public int coreCooldown = 0;
    public int coreWarmup = 0;
    public long coreMaxEU = 0;
    public long coreCurrentEU = 0;
    public double coreIsolation = 0.0D;
    public String gateName = "";

    /**
     * These are boxed Booleans; toString unboxes them in its conditionals, so a null here makes
     * toString throw.
     */
    public Boolean enabled = false;
    public Boolean inSpace = false;
    public Boolean inHyperspace = false;

    public nvlwdcontrollerdata() {
    }

    public nvlwdcontrollerdata(String line) {
        fillDataFromString(line);
    }

    public nvlwdcontrollerdata(nvlwdcontrollerdata CopyFrom) {
        copyDataFrom(CopyFrom);
    }

    /**
     * Only a line that splits into exactly 25 fields is applied; any other count leaves every
     * field unchanged, so a name or player list containing '¤' causes the whole line to be
     * ignored. A malformed number throws NumberFormatException after the earlier fields have
     * already been assigned, which leaves the object partly updated.
     */
    public void fillDataFromString(String line) {
        String[] params = line.split("¤");
        if (params.length == 25) {
            mode = params[0];
            front = Integer.parseInt(params[1]);
            right = Integer.parseInt(params[2]);
            up = Integer.parseInt(params[3]);
            back = Integer.parseInt(params[4]);
            left = Integer.parseInt(params[5]);
            down = Integer.parseInt(params[6]);
            distance = Integer.parseInt(params[7]);
            String temp = params[8];
            try {
                // The enum name that toString writes is tried first. If that fails, the codes 0-3
                // map to SOUTH, WEST, NORTH and EAST, the same mapping directionToFacing uses, and
                // anything else becomes UP; for example "2" gives NORTH and "7" gives UP.
                direction = NVLEnumFacing.valueOf(temp);
            } catch (IllegalArgumentException ex) {
                switch (temp) {
                    case "0":
                        direction = NVLEnumFacing.SOUTH;
                        break;
                    case "1":
                        direction = NVLEnumFacing.WEST;
                        break;
                    case "2":
                        direction = NVLEnumFacing.NORTH;
                        break;
                    case "3":
                        direction = NVLEnumFacing.EAST;
                        break;
                    default:
                        direction = NVLEnumFacing.UP;
                        break;
                }
            }
            shipmass = Integer.parseInt(params[9]);
            name = params[10];
            playerlist = params[11];
            moveFront = Integer.parseInt(params[12]);
            // Field 13 is horizontal and field 14 vertical, which matches toString writing
            // moveHoriz before moveVertical.
            moveHoriz = Integer.parseInt(params[13]);
            moveVertical = Integer.parseInt(params[14]);
            moveTurn = Integer.parseInt(params[15]);
            coreMaxEU = Long.parseLong(params[16]);
            coreCurrentEU = Long.parseLong(params[17]);
            coreCooldown = Integer.parseInt(params[18]);
            coreIsolation = Double.parseDouble(params[19]);
            gateName = params[20];
            // A flag is true only for the exact text "1"; anything else, including "true", reads
            // as false.
            enabled = (params[21].equals("1"));
            inSpace = (params[22].equals("1"));
            inHyperspace = (params[23].equals("1"));
            coreWarmup = Integer.parseInt(params[24]);
        }
    }

    /**
     * Copies the same 25 values that the string form carries.
     */
    public void copyDataFrom(nvlwdcontrollerdata CopyFrom) {
        mode = CopyFrom.mode;
        front = CopyFrom.front;
        right = CopyFrom.right;
        up = CopyFrom.up;
        back = CopyFrom.back;
        left = CopyFrom.left;
        down = CopyFrom.down;
        distance = CopyFrom.distance;
        direction = CopyFrom.direction;
        name = CopyFrom.name;
        playerlist = CopyFrom.playerlist;
        shipmass = CopyFrom.shipmass;
        moveFront = CopyFrom.moveFront;
        moveHoriz = CopyFrom.moveHoriz;
        moveVertical = CopyFrom.moveVertical;
        moveTurn = CopyFrom.moveTurn;
        coreMaxEU = CopyFrom.coreMaxEU;
        coreCurrentEU = CopyFrom.coreCurrentEU;
        coreCooldown = CopyFrom.coreCooldown;
        coreIsolation = CopyFrom.coreIsolation;
        gateName = CopyFrom.gateName;
        enabled = CopyFrom.enabled;
        inSpace = CopyFrom.inSpace;
        inHyperspace = CopyFrom.inHyperspace;
		coreWarmup = CopyFrom.coreWarmup;
    }

    @Override
    public String toString() {
        // The field order here must stay in step with the indices in fillDataFromString; direction
        // is written by enum name and the three flags as 1 or 0.
        return mode
                + "¤" + front
                + "¤" + right
                + "¤" + up
                + "¤" + back
                + "¤" + left
                + "¤" + down
                + "¤" + distance
                + "¤" + direction.name()
                + "¤" + shipmass
                + "¤" + name
                + "¤" + playerlist
                + "¤" + moveFront
                + "¤" + moveHoriz
                + "¤" + moveVertical
                + "¤" + moveTurn
                + "¤" + coreMaxEU
                + "¤" + coreCurrentEU
                + "¤" + coreCooldown
                + "¤" + coreIsolation
                + "¤" + gateName
                + "¤" + (enabled ? "1" : "0")
                + "¤" + (inSpace ? "1" : "0")
                + "¤" + (inHyperspace ? "1" : "0")
				+ "¤" + coreWarmup;
    }

    /**
     * True only when a name is set and all six extents are at least 1; distance, mass and the
     * movement fields are not checked.
     */
    public boolean isValid() {
        return (!name.isEmpty() && front > 0 && back > 0 && left > 0 && right > 0 && up > 0 && down > 0);
    }

    public void readFromNBT(NBTTagCompound tag) {
        // The command text is matched case-insensitively against the controller command enum and
        // stored in the enum's own spelling. A present but unmatched value becomes "unknown",
        // while an absent key leaves mode as it was.
        if (tag.func_74764_b("command")) {
            String s = tag.func_74779_i("command");
            mode = "unknown";
            for (EnumShipControllerCommand c : EnumShipControllerCommand.values()) {
                if (c.name().equalsIgnoreCase(s)) {
                    mode = c.name();
                }
            }
        }
        if (tag.func_74764_b("front")) {
            front = tag.func_74762_e("front");
        }
        if (tag.func_74764_b("right")) {
            right = tag.func_74762_e("right");
        }
        if (tag.func_74764_b("up")) {
            up = tag.func_74762_e("up");
        }
        if (tag.func_74764_b("back")) {
            back = tag.func_74762_e("back");
        }

        if (tag.func_74764_b("left")) {
            left = tag.func_74762_e("left");
        }
        if (tag.func_74764_b("down")) {
            down = tag.func_74762_e("down");
        }
        // Players arrive in one of two encodings: a single string split on '|' with empty names
        // dropped, or a list read entry by entry without that empty check. Either way, repeats are
        // removed while first-seen order is kept, and the result is stored joined with ';', so
        // "a|b||a" becomes "a;b".
        if (tag.func_74764_b("players")) {
            ArrayList<String> players = new ArrayList<>();
            if (tag.func_150297_b("players", 8)) {
                String namePlayers_tag = tag.func_74779_i("players");
                String namePlayers_table[] = namePlayers_tag.split("\\|");
                for (final String namePlayer : namePlayers_table) {
                    if (!namePlayer.isEmpty() && !players.contains(namePlayer)) {
                        players.add(namePlayer);
                    }
                }
            } else {
                final NBTTagList tagListPlayers = tag.func_150295_c("players", 8);
                for (int index = 0; index < tagListPlayers.func_74745_c(); index++) {
                    final String namePlayer = tagListPlayers.func_150307_f(index);
                    if (!players.contains(namePlayer)) {
                        players.add(namePlayer);
                    }
                }
            }
            playerlist = StringUtils.join(players, ';');
        }
        if (tag.func_74764_b("moveFront")) {
            moveFront = tag.func_74762_e("moveFront");
        }
        // The tag keys differ from the field names: moveRight fills moveHoriz, moveUp fills
        // moveVertical and rotationSteps fills moveTurn.
        if (tag.func_74764_b("moveRight")) {
            moveHoriz = tag.func_74762_e("moveRight");
        }
        if (tag.func_74764_b("moveUp")) {
            moveVertical = tag.func_74762_e("moveUp");
        }
        if (tag.func_74764_b("rotationSteps")) {
            moveTurn = tag.func_74771_c("rotationSteps");
        }
        // The target name is kept in gateName.
        if (tag.func_74764_b("nameTarget")) {
            gateName = tag.func_74779_i("nameTarget");
        }
        if (tag.func_74764_b("isEnabled")) {
            enabled = tag.func_74764_b("isEnabled") && tag.func_74767_n("isEnabled");
        }
        // The ship name comes from shipName, not from a key called name.
        if (tag.func_74764_b("shipName")) {
            name = tag.func_74779_i("shipName");
        }
        if (tag.func_74764_b("isolationRate")) {
            coreIsolation = tag.func_74769_h("isolationRate");
        }
        if (tag.func_74764_b("cooldownTime")) {
            coreCooldown = tag.func_74762_e("cooldownTime");
        }
		if (tag.func_74764_b("warmupTime")) {
            coreWarmup = tag.func_74762_e("warmupTime");
        }
        // Only coreCurrentEU is read from energy; coreMaxEU and shipmass are never read from a
        // tag.
        if (tag.func_74764_b("energy")) {
            coreCurrentEU = tag.func_74763_f("energy");
        }
    }

    /**
     * Each max span is the two opposite extents plus distance plus 1; for example front 5, back 3
     * and distance 10 give 19. The matching min span leaves out distance and gives 9.
     */
    public int getMaxDistanceFront() {
        return front + back + distance + 1;
    }

    public int getMaxDistanceHoriz() {
        return left + right + distance + 1;
    }

    public int getMaxDistanceVert() {
        return up + down + distance + 1;
    }

    public int getMinDistanceFront() {
        return front + back + 1;
    }

    public int getMinDistanceHoriz() {
        return left + right + 1;
    }

    public int getMinDistanceVert() {
        return up + down + 1;
    }

    /**
     * Combines the three axes into single bounds: the least of the max spans and the greatest of
     * the min spans.
     */
    public int getSmallestMaxDistance() {
        return Math.min(Math.min(getMaxDistanceFront(), getMaxDistanceHoriz()), getMaxDistanceVert());
    }

    public int getHighestMinDistance() {
        return Math.max(Math.max(getMinDistanceFront(), getMinDistanceHoriz()), getMinDistanceVert());
    }

    /*
	 * N - out of range
	 * C - closer than min range
	 * Y - inside jump range
	 * S - same xyz
     */
    public String isInRange(int ax, int ay, int az, int bx, int by, int bz) {
        // The result starts as out of range. The vertical gap is tested against the vertical max
        // span, and the horizontal gap, taken as the larger of |dx| and |dz|, against the smaller
        // of the front and side max spans, so the answer does not depend on heading. Inside both
        // limits, the result is "C" only when the vertical gap is under the vertical min and the
        // horizontal gap is under the larger horizontal min. With all extents 2 and distance 10
        // (max 15, min 5), gaps (10,0,3) give Y, (3,0,0) give C and (20,0,0) give N.
        String r = "N";
        if (ax == bx && ay == by && az == bz) {
            r = "S";
        } else {
            int y = Math.abs(ay - by) - getMaxDistanceVert();
            int h = Math.max(Math.abs(ax - bx), Math.abs(az - bz)) - Math.min(getMaxDistanceFront(), getMaxDistanceHoriz());
            if (y <= 0 && h <= 0) {
                y = Math.abs(ay - by);
                h = Math.max(Math.abs(ax - bx), Math.abs(az - bz));
                if (y < getMinDistanceVert() && h < Math.max(getMinDistanceFront(), getMinDistanceHoriz())) {
                    r = "C";
                } else {
                    r = "Y";
                }
            }
        }
        return r;
    }

    /**
     * These overloads unpack BlockPos coordinates in x, y, z order into the six-int form.
     */
    public String isInRange(BlockPos a, BlockPos b) {
        return isInRange(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ());
    }

    public String isInRange(BlockPos a, int x, int y, int z) {
        return isInRange(a.getX(), a.getY(), a.getZ(), x, y, z);
    }
}
