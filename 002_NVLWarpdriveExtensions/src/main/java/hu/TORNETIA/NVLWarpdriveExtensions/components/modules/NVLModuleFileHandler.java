/*
 * Locates and creates the mod's files on disk and reads its bundled text. Log files and the world
 * data folder are placed by side: on the server side, or on a dedicated server, paths are resolved
 * through the running server instance; otherwise they stay relative to the working directory.
 * Callers get a File for a log, a path string for the data folder and a list of lines for a
 * resource.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.modules;

import cpw.mods.fml.common.FMLCommonHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

/**
 * Files of the mod: its log files, the world's NVL data folder and its bundled text resources.
 */
public class NVLModuleFileHandler {
     /**
      * Checks the server side first, then the client side, and returns the file from the branch
      * that matched; a missing folder or file is created, with the result printed.
      */
     public static File prepareNVLLogFile(String Name) {
    	      File fh=null;
    	      if(FMLCommonHandler.instance().getEffectiveSide().isServer())  {
    	     	  File fld=MinecraftServer.func_71276_C().func_71209_f("logs/NVL");
				      if(!fld.exists()) System.out.println("S NVLCommon: MKDir result: "+fld.mkdir());			 
				      fh=MinecraftServer.func_71276_C().func_71209_f("logs/NVL/"+Name+".txt");
				      if(!fh.exists()) {
					    try {
						System.out.println("S NVLCommon:CreateFile result: "+fh.createNewFile());
					    } catch (IOException e) {
						System.out.println("S NVLCommon:CreateFile exception: "+e.toString());
					    }
				      }
    	      }
    	      if(FMLCommonHandler.instance().getEffectiveSide().isClient()) { 
    		      File fld= new File("logs/NVL");
				      if(!fld.exists()) System.out.println("C NVLCommon: MKDir result: "+fld.mkdir());			 
				      fh=new File("logs/NVL/"+Name+".txt");
				      if(!fh.exists()) {
					    try {
						System.out.println("C NVLCommon:CreateFile result: "+fh.createNewFile());
					    } catch (IOException e) {
						System.out.println("C NVLCommon:CreateFile exception: "+e.toString());
					    }
					}
    	      }
    	      return fh;
    }

	/**
	 * False when the handler has no server instance yet; otherwise the server's own answer.
	 */
	public static boolean isServerDedicated(){
	 		boolean r=false;
	 		MinecraftServer s=FMLCommonHandler.instance().getMinecraftServerInstance();
	 		if(s!=null) {
	 		    r=s.func_71262_S();
	 		}
	 		return r;
	 	}

    public static String createNVLDataFolder()
    {
    	    String r="";
	    File fld;
    	    // The returned string is left unresolved, while the folder itself is made at the
    	    // location the server resolves.
    	    if(isServerDedicated()) {// dedicated server: path is resolved through the server instance
    	      r=MinecraftServer.func_71276_C().func_71270_I()+"/NVL";
    	      fld=MinecraftServer.func_71276_C().func_71209_f(r);			 	     
    	    } else
    	    {	 
    	      r="saves/"+Minecraft.func_71410_x().func_71401_C().func_71270_I()+"/NVL";
    	      fld=new File(r);
    	    }
    	    if(!fld.exists()) fld.mkdir();
    	    return r;
    }

      public static ArrayList<String> loadTextFile(String fileName) throws IOException {
    	  ArrayList<String> r=new ArrayList<String>();
    	  InputStream st=NVLModuleFileHandler.class.getResourceAsStream(fileName);
    	  // A missing resource gives an empty list, not an error. Every line is kept as read,
    	  // blank ones included, so callers such as the recipe loader skip comments themselves.
    	  if(st!=null) {
    	      InputStreamReader isReader=null;
    	      isReader = new InputStreamReader(st, "UTF-8");
    	      if(isReader!=null) {
	            	     LineNumberReader reader=new LineNumberReader(isReader);
	                     String line;
	                     while ((line = reader.readLine()) != null) {
			                 r.add(line);
	                     }
    	      }
              st.close();
    	  }
          return r;
      }
}
