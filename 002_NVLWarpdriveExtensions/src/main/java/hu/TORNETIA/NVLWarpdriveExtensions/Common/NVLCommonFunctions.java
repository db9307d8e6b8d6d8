/*
 * Gathers shared helpers for a Forge mod: per-instance logging to files, static block reads and
 * writes placed relative to an anchor and a 0-3 direction, chat output, player facing from yaw,
 * neighbour tile-entity lookup, and item stack parsing, comparison and insertion into inventories.
 * Only the logging part has state; an instance is built with an owner name and then each logLine
 * call appends to the files obtained in the constructor. The directional block setters are
 * overloads that fill in defaults and all end in the Block-based loop. getStackFromString and
 * ItemStackToString use the same "name@size@damage" layout.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Common;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.DataClasses.NVLBlockRef;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class NVLCommonFunctions {
	/**
	 * Face indices 0-5; the directions array and getOppositeDirection follow this order, where
	 * each even face pairs with the next odd one.
	 */
	public static final int BOTTOM=0;
	public static final int TOP=1;
	public static final int NORTH=2;
	public static final int SOUTH=3;
	public static final int WEST=4;
	public static final int EAST=5;
	
	public static final String[] directions={"DOWN","UP","NORTH","SOUTH","WEST","EAST"};
	
	/**
	 * Entry n is the formatting code for the TXT constant with value n, and TEXTCOLORS holds the
	 * readable name at the same index.
	 */
	public static final String[] TEXTFORMATCOLORS={"§0","§1","§2","§3","§4","§5","§6","§7","§8","§9","§a","§b","§c","§d","§e","§f"};
	/**
	 * Has the same 16-entry size as TEXTFORMATCOLORS but a different order, so the two arrays are
	 * not interchangeable.
	 */
	public static final String[] TEXTFORMATCOLORSFROMMETA={"§8","§4","§2","§6","§1","§5","§b","§7","§8","§d","§a","§e","§b","§5","§6","§f"};
    public static final int TXTBLACK=0;
    public static final int TXTDARK_BLUE=1;
    public static final int TXTDARK_GREEN=2;
    public static final int TXTDARK_AQUA=3;
    public static final int TXTDARK_RED=4;
    public static final int TXTPURPLE=5;
    public static final int TXTORANGE=6;
    public static final int TXTGRAY=7;
    public static final int TXTDARK_GRAY=8;
    public static final int TXTINDIGO=9;
    public static final int TXTBRIGHT_GREEN=10;
    public static final int TXTAQUA=11;
    public static final int TXTRED=12;
    public static final int TXTPINK=13;
    public static final int TXTYELLOW=14;
    public static final int TXTWHITE=15;
    
    public static final String[] TEXTCOLORS={"Black","Dark Blue","Dark Green","Dark Aqua","Dark Red","Purple",
    										"Orange (Gold)","Gray","Dark Gray","Indigo (blue)","Bright Green","Aqua",
    										"Red","Pink","Yellow","White"};
    
    public static final int KEY_TAB=9;
    public static final int KEY_ENTER=13;
    public static final int KEY_BACKSPACE=8;
    public static final int KEY_DEL=211;
    public static final int KEY_0=48;
    public static final int KEY_9=57;
    public static final int KEY_LEFT=203;
    public static final int KEY_RIGHT=205;
    public static final int KEY_DOWN=208;
    public static final int KEY_UP=200;
    /******************************************************************************************************/
	/* Logging function managing variables and function */
	 private File gfh;
     private File cfh;
     private File sfh=null;
     private String MODName="";
     private Boolean EnableLogging=true;
        
     /**
      * With EnableLogging true, the three handles are requested in order: general, client and
      * server; any of them may stay null, and logLine checks each one before use.
      */
     public NVLCommonFunctions(String Owner) {
    	    MODName=Owner;
    	    if(EnableLogging) {
    	    gfh=prepareLogFile("Logs");
    		cfh=prepareLogFile("ClientLogs");
    		sfh=prepareLogFile("ServerLogs");
    	    }
     }
     
     public String getModID() {
    	 return MODName;
     }
     
     /**
      * The side tag is "S" on the effective server side and "C" otherwise. The general log gets
      * every line with that tag; the side-specific file gets the same line without it. When gfh is
      * null, the message goes to standard output instead, so nothing is lost.
      */
     public void logLine(String module,String message) {
    	     if(EnableLogging) {
    	     String part="C";
    	     if(FMLCommonHandler.instance().getEffectiveSide().isServer()) part="S";
    	
    	     if(gfh!=null) {
    	    	  feedIntoLog(gfh, "["+MODName+"] "+part+" ["+module+"] "+message);
    	     } else
    	     {
    	 	  System.out.println(part+"["+module+"] "+message);	 	 
    	     }
    	     // part only ever holds one of the two literals assigned above, so these comparisons
    	     // pick the file for the current side.
    	     if(sfh!=null && part=="S") feedIntoLog(sfh, "["+MODName+"]"+"["+module+"] "+message);
    	     if(cfh!=null && part=="C") feedIntoLog(cfh,"["+MODName+"]"+"["+module+"] "+message);
    	     }
     }
        
     /**
      * Opens the file in append mode, writes one line and closes it on each call, so earlier lines
      * stay and no writer is kept open between calls. An IOException is printed and not passed on,
      * so logging never stops the caller.
      */
     private void feedIntoLog(File lfh,String Message) {
    	     try {
    		     	PrintWriter out = new PrintWriter(new FileWriter(lfh,true));
				    out.println(Message);
					out.close();
				} catch (IOException e) {
					System.out.println("NVLCommon:IOException:"+e);
				}
     }
        
     
    /********************************************************************************************************/
    /******* General block functions                                                   **********/
	/********************************************************************************************************/
     
    public static void setBlockToAir(World w,int x,int y,int z) {
        w.func_147468_f(x, y, z);
    }
        
    /********************************************************************************************************/
    /*********************** Function to control blocks relative to one other block & Direction ******************/
    /********************************************************************************************************/
        
    public static NVLBlockRef NVLGetBlockByDirection(World world,int ax,int ay,int az,int rx,int ry,int rz,int Direction) {
    			NVLBlockRef r=new NVLBlockRef();
    			switch(Direction) {
    			case 0: 
    					{
    					r.block=world.func_147439_a(ax-rx,ay+ry,az+rz);
    					r.meta=world.func_72805_g(ax-rx,ay+ry,az+rz);
    					break;
    					}
    			case 1: 
    					{
    						r.block=world.func_147439_a(ax-rz,ay+ry,az-rx);
    						r.meta=world.func_72805_g(ax-rz,ay+ry,az-rx);
    						break;
    					}
    			case 2:
    					{
    						r.block=world.func_147439_a(ax+rx,ay+ry,az-rz);
    						r.meta=world.func_72805_g(ax+rx,ay+ry,az-rz);
    						break;
    					}
    			case 3:
    					{
    						r.block=world.func_147439_a(ax+rz,ay+ry,az+rx);
    						r.meta=world.func_72805_g(ax+rz,ay+ry,az+rx);
    						break;
    					}
    			default :
    					break;
    			}	
    			return r;
    }
    
    /**
     * Uses metadata 0 and the block ref from Blocks.field_150350_a, then goes through the overload
     * chain down to the Block-based loop.
     */
    public static void NVLSetBlocksByDirection(World world,int ax,int ay,int az,int rx,int ry,int rz,int Num,int Direction) {
		     NVLSetBlocksByDirection(world,ax,ay,az,rx,ry,rz,Num,Direction,0,NVLBlockRef.getRef(Blocks.field_150350_a));
    }
       
    public static void NVLSetBlocksByDirection(World world,int ax,int ay,int az,int rx,int ry,int rz,int Num,int Direction,NVLBlockRef b) {
    	     NVLSetBlocksByDirection(world,ax,ay,az,rx,ry,rz,Num,Direction,0,b);
    }
    
    /**
     * Num becomes the ZNum count with XNum and YNum at 1, so the blocks form a single row along
     * the axis that rz maps to.
     */
    public static void NVLSetBlocksByDirection(World world,int ax,int ay,int az,int rx,int ry,int rz,int Num,int Direction,int Data,NVLBlockRef b) {
    	     NVLSetBlocksByDirection(world,ax,ay,az,rx,ry,rz,1,1,Num,Direction,Data,b);
    }
    
    public static void NVLSetBlocksByDirection(World world,int ax,int ay,int az,int rx,int ry,int rz,int XNum,int YNum,int ZNum,int Direction,int Data,NVLBlockRef b) {
             NVLSetBlocksByDirection(world,ax,ay,az,rx,ry,rz,XNum,YNum,ZNum,Direction,Data,b.block);
    }
    
    public static void NVLSetBlockByDirection(World world,int ax,int ay,int az,int rx,int ry,int rz,int Direction,int Data,Block b) {
    	     NVLSetBlocksByDirection(world,ax,ay,az,rx,ry,rz,1,1,1,Direction,Data,b);
    }

    /**
     * Fills an XNum by YNum by ZNum box. i moves along the same rotated axis and sign as rx, k
     * along that of rz, and j along y. Example: Direction 0, offset (0,0,0), counts 2,1,1 touch ax
     * and ax-1. A count of zero or less places nothing, and a Direction outside 0-3 places
     * nothing. Every placement passes b, Data and the flag 2.
     */
    public static void NVLSetBlocksByDirection(World world,int ax,int ay,int az,int rx,int ry,int rz,int XNum,int YNum,int ZNum,int Direction,int Data,Block b) {
            	for(int i=0;i<XNum;i++) {
            		for(int j=0;j<YNum;j++) {
            			for(int k=0;k<ZNum;k++) { 
            				switch(Direction) {
            				case 0: 
            					{
            					world.func_147465_d(ax-rx-i,ay+ry+j,az+rz+k,b,Data,2);
            					break;
            					}
            				case 1: 
            					{
            						world.func_147465_d(ax-rz-k,ay+ry+j,az-rx-i,b,Data,2);
            						break;
            					}
            				case 2:
            					{
            						world.func_147465_d(ax+rx+i,ay+ry+j,az-rz-k,b,Data,2);
            						break;
            					}
            				case 3:
            					{
            						world.func_147465_d(ax+rz+k,ay+ry+j,az+rx+i,b,Data,2);
            						break;
            					}
            				default :
            					break;
            				}	
            			}
            		}		
            	}
    }
          
    /*****************************************************************************************************************/
	/* Environment function                                                                                      */
	/*****************************************************************************************************************/
	public static void addChatMessage(ICommandSender sender,String message) {
	    String[] lines;
	    // Turns the two-character sequence backslash-n into a real newline before splitting, so
	    // "a\\nb" reaches the sender as two separate messages.
	    lines=message.replace("\\n", "\n").split("\n");
	    for(String line : lines) {
	    	    sender.func_145747_a(new ChatComponentText(line));
	    }
	}
    
   
    /************************************************************************************************************************/
	/*                                           player direction information                                               */
	/************************************************************************************************************************/
 
    private static int getNormalizedYaw(int originalYaw){
	          // Maps any yaw to 0-359, except that a negative multiple of 360 gives 360; the
	          // callers apply % 360 again, so that case acts as 0. Example: -90 gives 270.
	          return originalYaw < 0 ? (originalYaw % 360) + 360 : originalYaw % 360;
    }
   
    public static int NVLGetPlayerDirection(EntityPlayer entity) {
	     // Adding 45 centres each 90-degree sector on a cardinal direction, so the result is 0-3.
	     // Example: yaw 100 gives 145 / 90 = 1.
	     return ((getNormalizedYaw((int) entity.field_70177_z) + 45) % 360) / 90;
    }
   
    public static int NVLGetPlayerDirectionDiagonal(EntityPlayer entity) {
    	     // Uses the same 45-degree shift but 45-degree sectors, so the result is 0-7. Example:
    	     // yaw 100 gives 145 / 45 = 3.
    	     return ((getNormalizedYaw((int) entity.field_70177_z) + 45) % 360) / 45;
    }
    
    /**
     * Returns 1 when yaw mod 90 is in 45-89 and -1 when it is in 0-44. Example: yaw 50 gives 95 %
     * 90 = 5, so 1; yaw 10 gives 55, so -1. Only a negative yaw is normalized first, because % 90
     * already works for positive values.
     */
    public static int NVLGetPlayerRelativeTurn(EntityPlayer entity) {
   	 int yaw = (int) entity.field_70177_z;
	 if (yaw < 0) {
		yaw = getNormalizedYaw(yaw);
	      }
	 yaw += 45;
	 yaw %= 90;
	 return yaw < 45 ? 1 : -1;				    
    }
           
    public static String getDyeColorName(int index) {
    	     String r="";
    	     // Any index outside 0-15 returns the empty string rather than throwing.
    	     if(index>=0 && index<16) r=ItemDye.field_150921_b[index];
    	     return r;
    }

    /********************************************************************************************************/
    /**************************************  General NVL functions       ******************************************/
    /********************************************************************************************************/
    public static boolean isIC2Present() {
    	    return isMODPresent("IC2");
    }
   
    public static boolean isMODPresent(String MODName) {
    	    return Loader.isModLoaded(MODName);
    }
    
    
    public static int getOppositeDirection(int Direction)
    {
    	    int r=-1;
    	    if(Direction>=0 && Direction<6)
    	    {
    	    	// Flips the lowest bit within each pair: 2 becomes 3 and 5 becomes 4; any value
    	    	// outside 0-5 gives -1.
    	    	r=Direction%2==0 ? Direction+1 : Direction-1; 
    	    }
    	    return r;
    }
    
    /**
     * Checks the six neighbours in a fixed order (y-1, y+1, x-1, x+1, z-1, z+1) and returns the
     * first tile entity whose class is exactly SearchFor; a subclass does not match. Returns null
     * when none matches.
     */
    public static TileEntity getFirstNeighborEntity(TileEntity Source,Class SearchFor) {
    	    TileEntity e=null;
    	    e=Source.func_145831_w().func_147438_o(Source.field_145851_c, Source.field_145848_d-1, Source.field_145849_e);
    	     if(e==null || SearchFor!=e.getClass()) {
			     e=Source.func_145831_w().func_147438_o(Source.field_145851_c, Source.field_145848_d+1, Source.field_145849_e);
			     if(e==null || SearchFor!=e.getClass()) {
					        e=Source.func_145831_w().func_147438_o(Source.field_145851_c-1, Source.field_145848_d, Source.field_145849_e);
						if(e==null || SearchFor!=e.getClass()) {
						    e=Source.func_145831_w().func_147438_o(Source.field_145851_c+1, Source.field_145848_d, Source.field_145849_e);
						    if(e==null || SearchFor!=e.getClass()) {
		                                        e=Source.func_145831_w().func_147438_o(Source.field_145851_c, Source.field_145848_d, Source.field_145849_e-1);
		                                        if(e==null || SearchFor!=e.getClass()) {
		                                            e=Source.func_145831_w().func_147438_o(Source.field_145851_c, Source.field_145848_d, Source.field_145849_e+1);
							    // The last neighbour is dropped here when it has the wrong class,
							    // so a non-matching entity is never returned.
							    if(e!=null && SearchFor!=e.getClass()) e=null;			    
						        }
						    }
						}	 						 
					 }
	     }
	     return e;
	}
    
    /**
     * Uses the same neighbour order as getFirstNeighborEntity, but accepts any tile entity
     * implementing IInventory and returns null when none does.
     */
    public static TileEntity getFirstNeighbourContainer(TileEntity home) {
    	     TileEntity e=null;
    	     e=home.func_145831_w().func_147438_o(home.field_145851_c, home.field_145848_d-1, home.field_145849_e);
    	     if(e==null || !(e instanceof IInventory)) {
			     e=home.func_145831_w().func_147438_o(home.field_145851_c, home.field_145848_d+1, home.field_145849_e);
			     if(e==null || !(e instanceof IInventory)) {
			            e=home.func_145831_w().func_147438_o(home.field_145851_c-1, home.field_145848_d, home.field_145849_e);
			            if(e==null || !(e instanceof IInventory)) {
		                        e=home.func_145831_w().func_147438_o(home.field_145851_c+1, home.field_145848_d, home.field_145849_e);
		                        if(e==null || !(e instanceof IInventory)) {
		                                e=home.func_145831_w().func_147438_o(home.field_145851_c, home.field_145848_d, home.field_145849_e-1);
		                                if(e==null || !(e instanceof IInventory)) {
		                                    e=home.func_145831_w().func_147438_o(home.field_145851_c, home.field_145848_d, home.field_145849_e+1);
						    if(e!=null && !(e instanceof IInventory)) e=null;			    
						}
					}
				    }	 						 
			     }
    	     }
    	     return e;
    }
    
    /**
     * Two nulls count as equal. One null stack, or a stack whose func_77973_b() is null, counts as
     * unequal. Otherwise only the strings from func_77977_a() are compared, so anything those
     * strings leave out is ignored.
     */
    public static boolean CompareItemStacks(ItemStack One,ItemStack Two)
    {
    	     boolean r=false;
    	     if(One==null && Two==null) r=true;
    	     else
    	     if(One==null || Two==null || One.func_77973_b()==null || Two.func_77973_b()==null) r=false;
    	     else
	     r=One.func_77977_a().equals(Two.func_77977_a());  	    	
   	     return r;
   }
    
    /** Puts stack in maximum of transferAmount to inventory and returns number of items successfully put in it.
     *   There is a save exit for passing null as stack*/
    public static int putInventoryStack(IInventory target,ItemStack stack,int transferAmount) {
    	    int r=0;
    	    if(stack!=null) {
    	    int amount=transferAmount;
    	    // Caps the transfer at the items actually in the stack: a stack of 40 with
    	    // transferAmount 64 moves at most 40.
    	    if(stack.field_77994_a<transferAmount) amount=stack.field_77994_a;
    	    boolean found=false;
            // Goes through slots in index order. An empty accepted slot takes the whole remaining
            // amount and ends the loop; a matching partly filled slot takes what fits and the loop
            // continues. Example: amount 40, slot 0 holds 50 with a gap of 14 (limit 64), and slot
            // 1 is empty: 14 go to slot 0 and 26 to slot 1, so 40 is returned.
            for(int i=0;i<target.func_70302_i_() && !found && amount>0;i++) {
            	     if(target.func_94041_b(i,stack)) {
            	    	  ItemStack sis=target.func_70301_a(i);
            	    	  if(sis==null) {
					ItemStack dest=stack.func_77946_l();
					dest.field_77994_a=amount;
					target.func_70299_a(i, dest);
                                        found=true;
                                        r+=amount;
            	    	  } else {
            	    	        // Stacking only happens when both match checks pass; a slot that
            	    	        // fails them is skipped even though it is accepted.
            	    	        if(sis.func_77969_a(stack) && ItemStack.func_77970_a(sis,stack)) {
				        	// free is the gap between func_77976_d() and the current count; a full
				        	// slot gives 0 and is skipped.
				        	int free=sis.func_77976_d()-sis.field_77994_a;
						if(free>0) {							   
						       int draw=free;
						       if(draw>amount) draw=amount;
					 	       sis.field_77994_a+=draw;
						       target.func_70299_a(i,sis);
						       r+=draw;
						       amount-=draw;
						       if(amount==0) found=true;
                                                }					
						}
            	    	       }
            	         }
            }	 
    	    }
    	    return r;
    }

    
    /* Parses a string of the form "mod:item@size@damage". Returns null if the first part
     * cannot be interpreted as an item or block, or the size or damage is not a number.
     */
	public static ItemStack getStackFromString(String s) {
	         ItemStack r=null;
	         String[] itemparts=s.split("@");
	         if(itemparts.length>0) {
	           String[] nameparts=itemparts[0].split(":");
	      	   String modname="";
	           String itemname="";
	           // A name with more than two colon parts sets neither branch, so the empty names
	           // skip the lookup and the result is null.
	           if(nameparts.length==1) {// without MOD name we assume that we have to do only with items and blocks from the Minecraft package
		        itemname=nameparts[0];
		        modname="minecraft";
	           }
	           if(nameparts.length==2) {
		        modname=nameparts[0];
		        itemname=nameparts[1];
	           }
	 
	           if(!modname.isEmpty() && !itemname.isEmpty()) {
	  	        // An item lookup comes first, and the block lookup is only tried when no item is
	  	        // found; either way the count starts at 1.
	  	        Item i=GameRegistry.findItem(modname, itemname);
			if(i!=null) {
			     r=new ItemStack(i);
                             r.field_77994_a=1;
			} else {
	               Block b=GameRegistry.findBlock(modname, itemname);
		       if(b!=null) {
			        r=new ItemStack(b);
			        r.field_77994_a=1;
			 }
		    }
		   }
                    try {
                    // "minecraft:wool@3@14" sets size 3 and passes 14 to func_77964_b. A
                    // non-numeric size or damage throws NumberFormatException, which turns the
                    // whole result into null. Extra parts after the third are ignored.
                    if(itemparts.length>1 && r!=null) r.field_77994_a=Integer.parseInt(itemparts[1]);
	            if(itemparts.length>2 && r!=null) r.func_77964_b(Integer.parseInt(itemparts[2]));
                    } catch (NumberFormatException e) {
                    	r=null;
                    }

                }
	   return r;
       }
    
       /**
        * Returns the literal "null" for a null stack. Otherwise it joins the registry key from
        * Item.field_150901_e, the count and func_77960_j() with "@".
        */
       public static String ItemStackToString(ItemStack stack) {
	    		String r="null";
	    		if(stack!=null) {
			    r=Item.field_150901_e.func_148750_c(stack.func_77973_b())+"@"+stack.field_77994_a+"@"+stack.func_77960_j();
			 }
			 return r;
    	    
      }
    
      
 }
