/*
 * Runs the server-side /structures command, whose subcommands list, save, clear and generate block
 * structures kept as .nstr files in the NVL folder. On construction it copies the bundled
 * structure files named in filelist.ini into that folder. Save scans a box placed by the player's
 * floored position and facing into the shared NVLBlockStructureFile and exports it. Generate reads
 * a file into that same object and then builds it at the player. Names are checked so that the
 * file stays directly inside the folder.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.Commands;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.Common.DataClasses.NVLBlockRef;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.DataClasses.NVLBlockStructureFile;
import hu.TORNETIA.NVLWarpdriveExtensions.Common.NVLCommonFunctions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class NVLCommandStructures extends CommandBase{
	/**
	 * Appended to every structure name on save, generate and name checks, and stripped again when
	 * listing.
	 */
	private static String DEFEXT=".nstr";
	/**
	 * Field initializers run before the constructor body, so extractFiles already sees this
	 * folder.
	 */
	File fld = new File(NVLCommonFunctions.createNVLFolder());
	private NVLCommonFunctions logger;
	/**
	 * Shared by save and generate: save clears it first, and generate reads a file into it before
	 * building.
	 */
	private NVLBlockStructureFile sf;

	public NVLCommandStructures(NVLCommonFunctions common){
		logger=common;
		sf=new NVLBlockStructureFile(common);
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
	public String func_71518_a(ICommandSender sender) {
		return "/"+func_71517_b()+" usage:\n"
				+" list: lists placeable structures\n" 
				+" generate name: generate structure from file name\n" 
				+" save width height depth name: save structure as provided\n"
				+" clear width height depth: clear space in provided w/h/d";
	}
	
	@Override
	public void func_71515_b(ICommandSender icommandsender, String[] params) {
		// On the client side the command does nothing.
		if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
			// The sender must be a player; any other sender gets a player-not-found message.
			EntityPlayerMP player = func_71521_c(icommandsender);
			if (params.length>0){
				String func = params[0];
				// The subcommand word is echoed to the player before anything else, even when it
				// matches no subcommand.
				NVLCommonFunctions.addChatMessage(player,func);
				if (func.equals("list")){
					getList(player);					
				}
				// A wrong argument count skips the subcommand without a message, and a non-numeric
				// size makes parseInt throw NumberFormatException.
				if (func.equals("save") && params.length==5){
					int w = Integer.parseInt(params[1]);
					int h = Integer.parseInt(params[2]);
					int d = Integer.parseInt(params[3]);
					saveStruct(w,h,d,params[4],player);					
				}
				if (func.equals("clear") && params.length==4){
					int w = Integer.parseInt(params[1]);
					int h = Integer.parseInt(params[2]);
					int d = Integer.parseInt(params[3]);
					clearSpace(w,h,d,player);					
				}
				if (func.equals("generate") && params.length==2){
					generateStruct(params[1],player);
					
				}
			}
			else{
				NVLCommonFunctions.addChatMessage(player, func_71518_a(icommandsender));
			}
		}
	}

	private void generateStruct(String structureName, EntityPlayerMP player) {
		int ao = NVLCommonFunctions.NVLGetPlayerDirection(player);
		int ax = MathHelper.func_76128_c(player.field_70165_t);
		int ay = MathHelper.func_76128_c(player.field_70163_u);
		int az = MathHelper.func_76128_c(player.field_70161_v);
		// Validation comes after the position is read but before any file access.
		if (!isStructureName(structureName)){
			NVLCommonFunctions.addChatMessage(player,"Invalid structure name: "+structureName);
			return;
		}
		String msg = sf.readFile(fld+"/"+structureName+DEFEXT);
		// An empty result from readFile counts as success. Any other text is shown to the player
		// as the message, and nothing is built.
		if (msg.isEmpty()){
			msg=sf.buildSequences(player.field_70170_p, ax, ay, az, ao);
					
			if ( !msg.isEmpty()){
				NVLCommonFunctions.addChatMessage(player,msg);
			}
		} else NVLCommonFunctions.addChatMessage(player,msg);
	}

	private void clearSpace(int w,int h,int d, EntityPlayerMP e) {
		int Dir = NVLCommonFunctions.NVLGetPlayerDirection(e);
		int ax = MathHelper.func_76128_c(e.field_70165_t);
		int ay = MathHelper.func_76128_c(e.field_70163_u);
		int az = MathHelper.func_76128_c(e.field_70161_v);
		World world=e.field_70170_p;
		NVLBlockRef b = new NVLBlockRef();
		b.block=Blocks.field_150350_a;
		// Fills w by h by d blocks with Blocks.field_150350_a, starting at x offset -(w/2) and z
		// offset 1 relative to the player's facing.
		NVLCommonFunctions.NVLSetBlocksByDirection(world,ax,ay,az,-(w/2),0,1,w,h,d,Dir,0,b);
	}

	private boolean isStructureName(String name) {
		try {
			// Canonical paths resolve "..", so for example "../x" or "a/b" end up with a parent
			// other than the folder and are rejected.
			File f = new File(fld, name+DEFEXT).getCanonicalFile();
			return fld.getCanonicalFile().equals(f.getParentFile());
		} catch (IOException ex) {
			// A path that cannot be resolved counts as invalid.
			return false;
		}
	}

	private void saveStruct(int w,int h,int d, String name, EntityPlayerMP e) {
		if (!isStructureName(name)){
			NVLCommonFunctions.addChatMessage(e,"Invalid structure name: "+name);
			return;
		}
		int Dir = NVLCommonFunctions.NVLGetPlayerDirection(e);
		int ax = MathHelper.func_76128_c(e.field_70165_t);
		int ay = MathHelper.func_76128_c(e.field_70163_u);
		int az = MathHelper.func_76128_c(e.field_70161_v);
		World world=e.field_70170_p;
		// Clearing first keeps blocks from an earlier save or generate out of this export.
		sf.Clear();
		// Blocks are added with z outermost and x innermost, using offsets relative to the
		// player's facing.
		for (int z = 0; z<d; z++){
			for(int y = 0; y<h;y++){
				// Covers w columns from -(w/2), as clear does: w=4 gives -2..1, w=5 gives -2..2.
				for(int x = -(w/2); x<w-(w/2);x++){
					NVLBlockRef b = NVLCommonFunctions.NVLGetBlockByDirection(world,ax,ay,az,x,y,z,Dir);
					sf.addBlock(x,y,z,b.block,b.meta);
				}
			}
		}
		String r = sf.exportStructure(fld+"/"+name+DEFEXT);
		// An empty result from exportStructure means success, and any other text is reported as
		// the error.
		NVLCommonFunctions.addChatMessage(e,r.isEmpty()?"Sturcture saved: "+fld+"/"+name+DEFEXT:r);
	}

	private void getList(EntityPlayerMP e) {
		File[] listOfFiles=fld.listFiles(new FilenameFilter(){
			@Override
			public boolean accept(File file,String name){
				// The directory check below also drops directories whose names end in the
				// extension.
				return name.endsWith(DEFEXT);
			}
		});
		String List="";
		for (int i=0;i<listOfFiles.length;i++){
			if (listOfFiles[i].isFile()){
				if ( !List.isEmpty() ) List += ", ";
				// replace removes every occurrence of the extension in the name, not only the
				// trailing one.
				List+=listOfFiles[i].getName().replace(DEFEXT, "");
			}
		}
		// With no files the list is empty, and only the prefix is sent.
		NVLCommonFunctions.addChatMessage(e,"Available structures: "+List);
	}

	/**
	 * Copies one classpath resource to the target folder, overwriting a file that already exists
	 * there. Failures are logged and not rethrown.
	 */
	public void unpackResourcesToFolder(String fileName,String sourcePath,String targetPath){
		String src = sourcePath+fileName;
		String dst = targetPath+"/"+fileName;
		// Both streams are closed on leaving the try, also when opening or copying fails.
		try(InputStream is = NVLCommandStructures.class.getResourceAsStream(src)){
			if (is!=null) {
				try(FileOutputStream os = new FileOutputStream(dst)){
					byte[] buf = new byte[1024];
				    int bytesRead;
				    // read returns -1 at end of stream, which ends the loop.
				    while ( (bytesRead=is.read(buf))>0){
				   	 os.write(buf, 0, bytesRead);
				    }
				}
			}
			else{
			   logLine("unpackResourcesToFolder: failed to create inputStream: "+src);
			}
		}
		catch(Exception exception){
		   logLine("unpackResourceToFolder: Failed to unpack resource '"+src+"' into "+dst+" because "+exception);
		}
	}
	
	// Copies the bundled structure files listed in filelist.ini into the given folder
	private void extractFiles(File folder) {
		// Resource paths are lowercase, so the mod name is lowercased to match the asset folder.
		String sourcePath ="/assets/" + "NVLWarpdriveExtensions".toLowerCase() + "/structures/";
		try {
			// Each entry is a file name relative to sourcePath. If the list cannot be read,
			// nothing is extracted and only the IOException is logged.
			ArrayList<String> filelist=NVLCommonFunctions.loadTextFile(sourcePath+"filelist.ini");
			for (int i=0;i<filelist.size();i++){
				unpackResourcesToFolder(filelist.get(i),sourcePath,folder.getPath());			
			}
		} catch (IOException e) {
			logLine("IO Exception: "+e.getMessage());
		}
	}

}
