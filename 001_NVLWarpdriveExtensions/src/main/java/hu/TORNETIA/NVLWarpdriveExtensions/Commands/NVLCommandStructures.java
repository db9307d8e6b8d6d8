/*
 * Implements the "structures" command, which copies block layouts between the world and ".str"
 * text files in the mod folder, relative to the player's floored position and facing. The command
 * handler dispatches on the first argument to list, save, place or clear. Saving writes one line
 * per non-air block. Placing parses a file into named objects with "Main" first, then places them
 * recursively, tracking the chain of objects in progress so that loops stop. Names given for save
 * and place go through getStructFile, and bundled structure files are copied into the folder
 * whenever the command is constructed.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Commands;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLBlockRef;
import hu.TORNETIA.NVLWarpdriveExtensions.DataClasses.NVLStructureObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class NVLCommandStructures extends CommandBase{


	
	/**
	 * Initialized before the constructor body runs, so extractFiles already has the folder to copy
	 * into.
	 */
	File fld = new File(NVLCommonFunctions.createNVLFolder());
	/**
	 * Shared helper used here only for logging; logLine tags every entry with this class's name.
	 */
	private NVLCommonFunctions logger;
	
	public NVLCommandStructures(NVLCommonFunctions common) {
		logger = common;
		// Runs on every construction and overwrites same-named files already in the folder.
		extractFiles(fld);
	}
	
	private void logLine(String msg) {
		logger.logLine("NVLCommandStructures", msg);
	}
	
	@Override
	public String func_71517_b() {
		return "structures";
	}

	@Override
	public int func_82362_a() {
		return 2;
	}

	@Override
	public String func_71518_a(ICommandSender par1ICommandSender) {
		return "/" + func_71517_b()+" list, place name, save width height depth name, clear width height depth";
	}
	
    @Override
    public void func_71515_b(ICommandSender icommandsender, String[] params)
    {
    	if(FMLCommonHandler.instance().getEffectiveSide().isServer()) {
    		// The sender must be a player; any other sender gets a player-not-found message.
    		EntityPlayerMP player = func_71521_c(icommandsender);
	    	if(params.length > 0) {
	    		String func = params[0];
	    		// The subcommand is echoed back to the player even when it matches nothing.
	    		NVLCommonFunctions.addChatMessage(player,func);
	    		if(func.equals("list"))
	    			getList(player);
	    		// A subcommand with the wrong argument count does nothing. A non-numeric size
	    		// makes Integer.parseInt throw NumberFormatException out of this method.
	    		if((func.equals("save")) && (params.length == 5)) {
	    			int w = Integer.parseInt(params[1]);
	    			int h = Integer.parseInt(params[2]);
	    			int d = Integer.parseInt(params[3]);
	    			saveStruct(w,h,d,params[4],player);
	    		}
	    		if((func.equals("place")) && (params.length == 2)) {
	    			createStruct(params[1],player);
	    		}
	    		if((func.equals("clear")) && (params.length == 4)) {
	    			int w = Integer.parseInt(params[1]);
	    			int h = Integer.parseInt(params[2]);
	    			int d = Integer.parseInt(params[3]);
	    			clearSpace(w,h,d,player);
	    		}
	    	} else
	    		NVLCommonFunctions.addChatMessage(player,func_71518_a(icommandsender));
    	}
    }

	/**
	 * 
	 * @param w width
	 * @param h height
	 * @param d depth
	 * @param e player
	 */
    private void clearSpace(int w, int h, int d, EntityPlayerMP e) {
		int Dir = NVLCommonFunctions.NVLGetPlayerDirection(e);
		logLine("clearSpace:"+w+","+h+","+d+","+Dir);
		// Flooring maps a player at x = -0.5 to block -1, not 0.
		int ax = MathHelper.func_76128_c(e.field_70165_t);
		int ay = MathHelper.func_76128_c(e.field_70163_u);
		int az = MathHelper.func_76128_c(e.field_70161_v);
		World world = null;
		WorldServer server;
		// On a dedicated server the world comes from the running server, and otherwise from the
		// local client's integrated server, in both cases for the player's dimension.
		if(FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S())
			server = MinecraftServer.func_71276_C().func_71218_a(e.field_71093_bK);
		else
			server = Minecraft.func_71410_x().func_71401_C().func_71218_a(e.field_71093_bK);
		NVLBlockRef b = new NVLBlockRef();
		b.block = Blocks.field_150350_a;
		// The box is filled with air. The x offset starts at -(w/2), e.g. -2 for w = 5, y starts
		// at 0 and z starts at 1.
		NVLCommonFunctions.NVLSetBlocksByDirection(server, ax, ay, az, -(w/2), 0, 1, w, h, d, Dir, 0, b);
	}

	/**
	 * Reads the file into objects, then places object 0 at the player's block position and facing.
	 * File errors and bad numbers are caught and only logged, so blocks placed before a failure
	 * stay.
	 */
	private void createStruct(String name, EntityPlayerMP e) {
		ArrayList<NVLStructureObject> List = new ArrayList<NVLStructureObject>();
		int Dir = NVLCommonFunctions.NVLGetPlayerDirection(e);
		int ax = MathHelper.func_76128_c(e.field_70165_t);
		int ay = MathHelper.func_76128_c(e.field_70163_u);
		int az = MathHelper.func_76128_c(e.field_70161_v);
		File f = getStructFile(name);
		if((f != null) && f.exists()) {
			try {
			    BufferedReader r = new BufferedReader(new FileReader(f));
			    int CurrentObjectIndex = 0;
			    // Index 0 is always Main, so lines before any "O" line, and lines after an "E",
			    // belong to Main.
			    List.add(new NVLStructureObject("Main"));
			    String s;
			    while((s = r.readLine()) != null) {
			    	String[] params = s.split(",");
			    	if((params.length == 1) && (params[0].equals("E"))) {
			    		CurrentObjectIndex = 0;
			    	}
			    	if(params.length == 2) {
			    		if(params[0].equals("O")) {
			    			// "O,name" switches to that object and creates it on first use, so a
			    			// repeated name appends to the existing object.
			    			CurrentObjectIndex = getObjectIndex(List,params[1],true);
			    		}
			    		if(params[0].equals("B"))
			    			List.get(CurrentObjectIndex).addItem(s);
			    	}
			    	// Five fields is a "P" line, six is a row and eight is a cuboid. Any other
			    	// count is dropped, such as the four-field "dim,w,h,d" header that saveStruct
			    	// writes.
			    	if((params.length == 5) || (params.length == 6) || (params.length == 8))
			    		List.get(CurrentObjectIndex).addItem(s);
			    }
			    r.close();
				World w = null;
				WorldServer server;
				if(FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S())
					server = MinecraftServer.func_71276_C().func_71218_a(e.field_71093_bK);
				else
					server = Minecraft.func_71410_x().func_71401_C().func_71218_a(e.field_71093_bK);
			    // The chain starts as ",Main,", so a "B,Main" line inside any object is reported
			    // as a loop.
			    placeObject(List,0,server,ax,ay,az,Dir,e,"," + List.get(0).getName() + ",");
			    NVLCommonFunctions.addChatMessage(e, "Structure " + name + " completed.");
			} catch(Exception ex) {
				logLine("saveStruct: could not load file: " + fld + "/" + name + ".str" + ": " + ex.toString() + "," + String.valueOf(ex.getCause()));
			}
		} else
			NVLCommonFunctions.addChatMessage(e, "Structure "+name+" does not exist!");
	}

	/**
	 * Places one object at base bx,by,bz with facing o. "P,x,y,z,o" sets the offset and extra
	 * rotation for the lines after it. "B,name" places another object at that offset, so offsets
	 * and rotations add up through nesting. chain holds the names of the objects being placed,
	 * each followed by a comma and the whole led by one, e.g. ",Main,A,".
	 */
	private void placeObject(ArrayList<NVLStructureObject> list, int ObjectIndex, World w, int bx, int by, int bz, int o, EntityPlayerMP e, String chain) {
		NVLBlockRef b = new NVLBlockRef();
		int lx = 0; //local offsets
		int ly = 0;
		int lz = 0;
		int lo = 0;
		// Lines run in stored order and lx..lo start at 0 on each call, so a "P" line affects only
		// the lines after it within this object.
		for(int idx = 0; idx < list.get(ObjectIndex).getCount(); idx++) {
			String[] params = list.get(ObjectIndex).getItem(idx).split(",");
			if((params.length == 2) && (params[0].equals("B"))) {
				// An object already being placed on this chain (itself included) is reported instead
				// of recursed into, so A placing B and B placing A ends too.
				if(!chain.contains("," + params[1] + ",")) {
					int i = getObjectIndex(list,params[1],false);
					// The child's base is this base plus the current P offset, and facings add up
					// mod 4, e.g. o = 3 and lo = 2 give (3 + 2) % 4 = 1.
					if(i > -1)
						placeObject(list,i,w,bx + lx ,by + ly ,bz + lz, (o + lo)%4,e,chain + params[1] + ",");
					else
						NVLCommonFunctions.addChatMessage(e, "Could not find object: " + params[1] + " in " + list.get(ObjectIndex).getName());
				}
				else
					NVLCommonFunctions.addChatMessage(e, "Loop detected in " + params[1]);
			}
			// A five-field line not led by "P" is ignored.
			if((params.length == 5)) {
				String op = params[0];
				if(op.equals("P")) {
					lx = Integer.parseInt(params[1]);
					ly = Integer.parseInt(params[2]);
					lz = Integer.parseInt(params[3]);
					lo = Integer.parseInt(params[4]);
				}
			}
			// x, y and z are start offsets from the object's base. In the six-field form only the
			// count along z is given, so the x and y counts stay 1.
			if((params.length >= 6)) {
				int x = Integer.parseInt(params[0]);
				int y = Integer.parseInt(params[1]);
				int z = Integer.parseInt(params[2]);
				int xn = 1; //block counts along x, y and z
				int yn = 1;
				int zn = 1;
				String bname = "";
				int meta = 0;
				if(params.length == 6) { //row along z
					zn = Integer.parseInt(params[3]);
					bname = params[4];
					meta = Integer.parseInt(params[5]);
				}
				if(params.length == 8) { //cuboid
					xn = Integer.parseInt(params[3]);
					yn = Integer.parseInt(params[4]);
					zn = Integer.parseInt(params[5]);
					bname = params[6];
					meta = Integer.parseInt(params[7]);
				}
				// b is reused across lines, and its block is looked up again from the name in each
				// line.
				b.block = Block.func_149684_b(bname);
				if(b.block != null)
					NVLCommonFunctions.NVLSetBlocksByDirection(w, bx + lx, by + ly, bz + lz, x, y, z, xn, yn, zn, (o + lo)%4, meta, b);
				else
					NVLCommonFunctions.addChatMessage(e, "Could not get block from name " + bname);
			}
		}
	}

	/**
	 * Returns the index of the last object named NameToSearch, or -1 if there is none. With Create
	 * set, a missing name is appended and its new index is returned.
	 */
	private int getObjectIndex(ArrayList<NVLStructureObject> list, String NameToSearch, boolean Create) {
		int r = -1;
		for(int i = 0; i < list.size(); i++) {
			if(list.get(i).getName().equals(NameToSearch))
				r = i;
		}
		if((r == -1) && (Create)) {
			list.add(new NVLStructureObject(NameToSearch));
			r = list.size()-1;
		}
		return r;
	}

	/**
	 * Save blocks surrounding the player to a file. w,h and d are cuboid parameters. x starts at -(w/2) to implement player on the middle plane.
	 * y,z start from zero in forward direction from the player
	 * @param w width
	 * @param h height
	 * @param d depth
	 * @param name filename
	 * @param e Player
	 */
	private void saveStruct(int w, int h, int d, String name, EntityPlayerMP e) {
		int Dir = NVLCommonFunctions.NVLGetPlayerDirection(e);
		int ax = MathHelper.func_76128_c(e.field_70165_t);
		int ay = MathHelper.func_76128_c(e.field_70163_u);
		int az = MathHelper.func_76128_c(e.field_70161_v);
		File f = getStructFile(name);
		// Stays null when no server instance exists.
		WorldServer server = null;
		if(MinecraftServer.func_71276_C() != null)
			server = MinecraftServer.func_71276_C().func_71218_a(e.field_71093_bK);
		try {
			if(f == null)
				throw new IOException("invalid structure name: " + name);
			// FileWriter truncates the file, so saving under an existing name replaces that
			// structure.
			f.createNewFile();
			PrintWriter out = new PrintWriter(new FileWriter(f));
			out.println("dim,"+w+","+h+","+d);
			for(int z = 0; z < d; z++)
				for(int y = 0; y < h; y++)
					for(int x = -(w/2); x < w-(w/2); x++) {
						NVLBlockRef b = NVLCommonFunctions.NVLGetBlockByDirection(server, ax, ay, az, x, y, z, Dir);
						// Air and null blocks are skipped. Each other block becomes
						// "x,y,z,1,key,meta", a six-field row of length 1 along z, which
						// placeObject reads back.
						if((b.block != null) && (!b.equalsTo(Blocks.field_150350_a)))
							out.println((x) + "," + y + "," + z + ",1," + Block.field_149771_c.func_148750_c(b.block) + "," + b.meta);
					}
			out.close();
			NVLCommonFunctions.addChatMessage(e, "Sturcture saved!");
		} catch(Exception ex) {
			// Any failure, including a rejected name, is only logged, and the player gets no
			// message.
			logLine("saveStruct: could not create file: " + fld + "/" + name + ".str");
		}
	}
	
	/**
	 * Returns the file only if its canonical path lies under the folder. A name such as "../x", or
	 * one whose path can't be resolved, yields null. The separator appended to base stops a
	 * sibling folder whose name starts with the same text from matching.
	 */
	private File getStructFile(String name) {
		File f = new File(fld, name + ".str");
		try {
			String base = fld.getCanonicalPath() + File.separator;
			if(f.getCanonicalPath().startsWith(base))
				return f;
		} catch(IOException ex) {
			logLine("getStructFile: could not resolve path for " + name + ": " + ex.toString());
		}
		return null;
	}

	private void getList(EntityPlayerMP e) {
	    File[] listOfFiles = fld.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File file, String name) {
				return name.endsWith(".str");
			}
	    	});		
		// Names are joined with commas and ".str" is removed. An empty folder gives nothing after
		// the label.
		String List = "";
		for(int i = 0; i < listOfFiles.length; i++)
			if(listOfFiles[i].isFile()) {
				if(!List.isEmpty())
					List = List + ",";
				List = List + listOfFiles[i].getName().replace(".str", "");
			}
		NVLCommonFunctions.addChatMessage(e, "Available structures: " + List);
	}
	
	/**
	 * Copies the classpath resource sourcePath + fileName to targetPath/fileName in 1 KB chunks,
	 * overwriting any existing file. A missing resource or an I/O error is logged and nothing is
	 * rethrown.
	 */
	public void unpackResourcesToFolder(String fileName, String sourcePath, String targetPath) {
		String src = sourcePath + fileName;
		String dst = targetPath + "/" + fileName;
		try {
			InputStream is = NVLCommandStructures.class.getResourceAsStream(src);
			if(is != null) {
				FileOutputStream os = new FileOutputStream(dst);
			  int bytesRead;
			  byte[] buf = new byte[1024];
			  while ((bytesRead = is.read(buf)) > 0) {
			      os.write(buf, 0, bytesRead);
			  }
			  os.close();
			  is.close();
		  } else
				logLine("unpackResourcesToFolder: failed to create inputStream: " + src);
		} catch (Exception exception) {
			logLine("unpackResourceToFolder: Failed to unpack resource '"+src+"' into "+ dst +" because "+exception);
		}
	}

	private void extractFiles(File folder) {
		String sourcePath = "/assets/"+"NVLWarpdriveExtensions".toLowerCase()+"/structures/"; 
		try {
			// Each entry of filelist.ini names one file to copy. If the list can't be read,
			// nothing is copied and the error is logged.
			ArrayList<String> filelist = NVLCommonFunctions.loadTextFile(sourcePath+"filelist.ini");
			for(int i=0;i<filelist.size();i++)
				unpackResourcesToFolder(filelist.get(i), sourcePath, folder.getPath());
		} catch (IOException e) {
			logLine("IO Exception: " + e.getMessage());
		}
	}

}
