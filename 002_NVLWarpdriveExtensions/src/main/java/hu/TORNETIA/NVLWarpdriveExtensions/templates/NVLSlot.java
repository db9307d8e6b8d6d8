/*
 * Inventory slot that also keeps a typed reference to its NVLTileEntityInventory for use by
 * subclasses.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;

import net.minecraft.inventory.Slot;

public class NVLSlot extends Slot implements NVLInterfaceLogger
{
	protected NVLTileEntityInventory tei;


	public NVLSlot(NVLTileEntityInventory entity, int idx, int x, int y)
	{
		super(entity, idx, x, y);
		tei = entity;
	}
}
