/*
 * Server command that saves, rebuilds, lists and clears box-shaped block regions placed relative
 * to the player's block position and facing, storing them as DEFEXT files in the mod data folder.
 * Building the command copies the bundled structure files into that folder. Execution dispatches
 * on the first argument. save reads w by h by d blocks into the shared structure buffer sf and
 * exports it, generate reads a file into the same buffer and builds it, list scans the folder, and
 * clear writes one block over a region. Results and errors reach the player as chat messages.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.general.commands;

import cpw.mods.fml.common.FMLCommonHandler;

import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLBlockRef;
import hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses.NVLBlockStructureFile;
import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleBuildHelper;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleFileHandler;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModulePlayerHelper;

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

public class NVLCommandStructures extends CommandBase implements NVLInterfaceLogger {
    /**
     * Extension appended to every name on save and generate, and used both to filter and to strip
     * names in list.
     */
    private static String DEFEXT=".nstr";
    /**
     * Folder where every structure file is read, written, listed and unpacked.
     */
    File fld=new File(NVLModuleFileHandler.createNVLDataFolder());
    /**
     * Single structure buffer shared by save and generate, so each call overwrites what the last
     * one left.
     */
    private NVLBlockStructureFile sf=new NVLBlockStructureFile();

    public NVLCommandStructures(){
        // Field initializers have already run, so fld is set here. Files are copied on every
        // construction, and FileOutputStream replaces a same-named file already in the folder.
        extractFiles(fld);
    }

    /**
     * Gets the name of the command
     */
    public String func_71517_b() {
        return "structures";
    }

    /**
     * Return the required permission level for this command.
     */
    public int func_82362_a() {
        return 2;
    }

    /**
     * Gets the usage string for the command.
     */
    public String func_71518_a(ICommandSender p_71518_1_) {
        return "/" + func_71517_b() + " usage:\n list: lists placeable structures\n generate name: generate structure from file name\n save width height depth name: save structure as provided\n clear width height depth: clear space in provided w/h/d";
    }

    /**
     * Callback for when the command is executed
     */
    public void func_71515_b(ICommandSender sender, String[] params) {
        // All work happens only on the server side. On any other side the command does nothing.
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            // Any sender but a player, such as the console, is told the command needs a player.
            EntityPlayerMP player=func_71521_c(sender);
            if(params.length>0) {
                String func = params[0];
                // The subcommand name is echoed first. An unknown name or a wrong argument count
                // gets only this echo.
                NVLModulePlayerHelper.addChatMessage(player, func);
                if(func.equals("list"))    getList(player);
                if(func.equals("save") && params.length==5){
                    // Integer.parseInt throws NumberFormatException on a non-numeric size before
                    // any block is touched.
                    int w= Integer.parseInt(params[1]);
                    int h=Integer.parseInt(params[2]);
                    int d=Integer.parseInt(params[3]);
                    saveStruct(w,h,d,params[4],player);
                }
                if(func.equals("clear") && params.length==4){
                    int w= Integer.parseInt(params[1]);
                    int h=Integer.parseInt(params[2]);
                    int d=Integer.parseInt(params[3]);
                    clearSpace(w,h,d,player);
                }
                if(func.equals("generate") && params.length==2){
                    generateStruct(params[1],player);
                }
            }else
                NVLModulePlayerHelper.addChatMessage(player,func_71518_a(sender));
        }
    }

    private void generateStruct(String structureName, EntityPlayerMP player){
        int dir=NVLModulePlayerHelper.NVLGetPlayerDirection(player);
        int x= MathHelper.func_76128_c(player.field_70165_t);
        int y=MathHelper.func_76128_c(player.field_70163_u);
        int z=MathHelper.func_76128_c(player.field_70161_v);

        if(!isPlainFileName(structureName)){
            NVLModulePlayerHelper.addChatMessage(player,"Invalid structure name: "+structureName);
            return;
        }
        // readFile returns an empty string on success and a message otherwise. The extension is
        // appended, so "tower" reads fld/tower.nstr.
        String msg=sf.readFile(fld+"/"+structureName+DEFEXT);
        if(msg.isEmpty()){
            // Builds the loaded structure from the player's block position, oriented by dir. Only
            // a non-empty result is reported, so a successful build prints nothing.
            msg=sf.buildSequences(player.field_70170_p,x,y,z,dir);
            if(!msg.isEmpty()) NVLModulePlayerHelper.addChatMessage(player,msg);
        }else
            NVLModulePlayerHelper.addChatMessage(player,msg);
    }

    /**
     * Writes the one block in b through the direction-aware helper over w, h and d, with a first
     * offset of -(w/2) so the span across matches the columns save reads.
     */
    private void clearSpace(int w,int h,int d,EntityPlayerMP player){
        int dir= NVLModulePlayerHelper.NVLGetPlayerDirection(player);
        int x= MathHelper.func_76128_c(player.field_70165_t);
        int y=MathHelper.func_76128_c(player.field_70163_u);
        int z=MathHelper.func_76128_c(player.field_70161_v);
        World world=player.field_70170_p;
        NVLBlockRef b=new NVLBlockRef();
        b.block= Blocks.field_150350_a;
        NVLModuleBuildHelper.NVLSetBlocksByDirection(world,x,y,z,-(w/2),0,1,w,h,d,dir,0,b);
    }

    /**
     * Accepts only a non-empty name with no directory part. File.getName keeps the last path
     * element, so "../x" yields "x" and fails, while "tower" passes.
     */
    private static boolean isPlainFileName(String name){
        return name!=null && !name.isEmpty() && new File(name).getName().equals(name);
    }

    private void saveStruct(int w,int h,int d,String name, EntityPlayerMP player){
        // Validation comes first, so an invalid name reads no blocks and writes no file.
        if(!isPlainFileName(name)){
            NVLModulePlayerHelper.addChatMessage(player,"Invalid structure name: "+name);
            return;
        }
        int dir= NVLModulePlayerHelper.NVLGetPlayerDirection(player);
        int x0= MathHelper.func_76128_c(player.field_70165_t);
        int y0=MathHelper.func_76128_c(player.field_70163_u);
        int z0=MathHelper.func_76128_c(player.field_70161_v);
        World world=player.field_70170_p;
        int x,y,z;
        // sf still holds whatever the last generate or save left, so it is cleared before new
        // blocks are added.
        sf.Clear();
        NVLBlockRef b;
        for(z=0;z<d;z++){
            for(y=0;y<h;y++){
                // x runs over w columns from -(w/2), as clear covers them. For example w=4 gives
                // columns -2, -1, 0 and 1, and w=3 gives -1, 0 and 1.
                for(x=-(w/2);x<w-(w/2);x++){
                    // Each block is read at offset (x,y,z), turned by the player's facing, and
                    // stored under those local offsets. A size of zero skips the loops, leaving
                    // the buffer empty.
                    b=NVLModuleBuildHelper.NVLGetBlockByDirection(world,x0,y0,z0,x,y,z,dir);
                    sf.addBlock(x,y,z,b.block,b.meta);
                }
            }
        }

        // An empty result from exportStructure counts as success and prints the saved path.
        // Anything else is shown as the error.
        String r=sf.exportStructure(fld+"/"+name+DEFEXT);
        NVLModulePlayerHelper.addChatMessage(player,r.isEmpty()?"Sturcture saved: "+fld+"/"+name+DEFEXT:r);
    }

    private void getList(EntityPlayerMP player){
        FilenameFilter filter=new FilenameFilter() {
            @Override
            public boolean accept(File file_notUsed, String name) {
                return name.endsWith(DEFEXT);
            }
        };
        // Only names ending in DEFEXT pass the filter. isFile then drops directories that carry
        // that ending.
        File[] listOfFiles = fld.listFiles(filter);
        String List="";
        for(int i=0;i<listOfFiles.length;i++) {
          if(listOfFiles[i].isFile()){
              if(!List.isEmpty())List+=", ";
              // replace removes every occurrence of DEFEXT, so "tower.nstr" lists as "tower".
              // Entries are joined with ", ".
              List+=listOfFiles[i].getName().replace(DEFEXT,"");
          }
        }
        NVLModulePlayerHelper.addChatMessage(player, "Available structures: "+List);
    }

    /**
     * Copies the classpath resource sourcePath+fileName to targetPath/fileName in 1024-byte
     * chunks. A missing resource or a failed copy is logged, not thrown.
     */
    public void unpackResourcesToFolder(String fileName, String sourcePath, String targetPath)
    {
        String src=sourcePath+fileName;
        String dst=targetPath+"/"+fileName;
        // Both streams are closed on leaving the try, also when opening or copying fails.
        try (InputStream is = NVLCommandStructures.class.getResourceAsStream(src))
        {
            if (is != null)
            {
                try (FileOutputStream os = new FileOutputStream(dst))
                {
                    byte[] buf = new byte[1024];
                    int bytesRead;
                    // read returns -1 at the end of the stream, which ends the loop. Each pass
                    // writes only the bytesRead bytes just filled.
                    while ((bytesRead = is.read(buf)) > 0)
                    {
                        os.write(buf, 0, bytesRead);
                    }
                }
            } else
            {
                logLine("unpackResourcesToFolder: failed to create inputStream: "+src);
            }
        } catch (Exception exception)
        {
            logLine("unpackResourceToFolder: Failed to unpack resource '"+src+"' into "+dst+" because "+exception);
        }
    }

    private void extractFiles(File folder){
        // Lowercasing gives the resource path /assets/nvlwarpdriveextensions/structures/.
        String sourcePath="/assets/"+"NVLWarpdriveExtensions".toLowerCase()+"/structures/";
        try {
            // Each entry of the list loaded from filelist.ini is a file name copied into folder.
            // An IOException while loading the list skips all copying and is only logged.
            ArrayList<String> filelist=NVLModuleFileHandler.loadTextFile(sourcePath+"filelist.ini");
            for(int i=0;i<filelist.size();i++){
                unpackResourcesToFolder(filelist.get(i),sourcePath,folder.getPath());
            }
        }catch (IOException e){
            logLine("IO Exception: "+e.getMessage());
        }
    }
}
