/*
 * Defines the docking computer block, which always carries an NVLEntityDockingComputer tile entity
 * and opens GUI id 0 for it. Each construction stores a new NVLDockListRegistry in the static
 * NVLDocks field, so every instance shares whichever registry was built last.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Blocks;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLBlockContainer;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.Entities.NVLEntityDockingComputer;
import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.Registries.NVLDockListRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NVLBlockDockingComputer extends NVLBlockContainer {

   /**
    * Static, so it is shared by all instances and replaced each time the constructor runs.
    */
   public static NVLDockListRegistry NVLDocks;
	
	public NVLBlockDockingComputer(NVLCommonFunctions Common){
		super(Material.field_151573_f,Common);
      
		func_149663_c("NVLDockingComputer");
		setIconName(0, "dc/dc_bottom");
		setIconName(1, "dc/dc_top");
		setIconName(2, "dc/dc_side");
		NVLDocks=new NVLDockListRegistry(Common);
	}

   @Override
   public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int side, float hitX, float hitY, float hitZ) {
      // The GUI opens only on the client side, but the method returns true on both sides.
      if ( FMLCommonHandler.instance().getEffectiveSide().isClient() ) {
         TileEntity e=w.func_147438_o(x, y, z);
         // Any other tile entity at this position, or none, is only logged.
         if ( e!=null && e instanceof NVLEntityDockingComputer ) {
            p.openGui(NVLWarpdriveExtensions.instance, 0, w, x, y, z);
         } else logLine("onBlockActivated: Wrong entity: "+e);
      }
      // True is returned even when no GUI was opened.
      return true;
   }
   
   @Override
   public boolean hasTileEntity(int metadata){
     return true;
   }
   
   @Override
   public TileEntity func_149915_a(World world,int meta){
     // Every metadata value gets a new NVLEntityDockingComputer.
     return new NVLEntityDockingComputer();
   }

   @Override
   public void func_149749_a(World w, int x, int y, int z, Block b, int m){
      // Only an NVLEntityDockingComputer gets func_145843_s called. A missing tile entity is
      // skipped silently, and a different type is logged.
      TileEntity e = w.func_147438_o(x, y, z);
      if (e!=null){
         if ( e instanceof NVLEntityDockingComputer ){
            ((NVLEntityDockingComputer)e).func_145843_s();
         } else logLine("breakBlock: wrong entity type:"+e.toString());
      }
   }   
     
}
