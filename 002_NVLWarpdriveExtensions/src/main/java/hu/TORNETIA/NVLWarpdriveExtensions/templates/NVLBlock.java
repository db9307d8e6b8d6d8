package hu.TORNETIA.NVLWarpdriveExtensions.templates;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceBlockBaseFunctions;
import hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces.NVLInterfaceLogger;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.util.IIcon;

/*
 * Base class used by blocks
 */
public abstract class NVLBlock extends Block implements NVLInterfaceLogger, NVLInterfaceBlockBaseFunctions{
    /*
     * Only one block instance for a block,
     * only one itemblock instance
     */
    public NVLItemBlock myItemBlock;

    /**
     * Registration flags that default to true. Subclasses turn them off before registering.
     */
    private boolean regItemBlock=true;
    private boolean regCreativeTab=true;
    private boolean displayHelp=true;
    private String myName="";

    //max count for different icons
    private static final int MAXICONNUM=16;

    //0: global icon
    //1: top
    //2: other sides
    protected IIcon[] icons=new IIcon[MAXICONNUM];
    protected String[] iconNames=new String[MAXICONNUM];

    /*
     * As block implement itself icon rendering,
     * every block need a material property
     * and item block instance
     */
    public NVLBlock(Material mat){
        super(mat);
        myItemBlock=new NVLItemBlock(this);
        setHarvestLevel("pickaxe",0);
        // Every slot starts empty. An empty name marks a slot unused, so it is skipped when icons
        // are registered.
        for(int z=0;z<MAXICONNUM;z++){
            icons[z]=null;
            iconNames[z]="";
        }
    }

    /*
     * After the parent of constructor finished,
     * names can be set and use them as parameter
     */
    public void setName(String name){
        func_149663_c(name);
        myName=name;
    }
    public String getMyName(){return myName;}

    public void setRegisterItemBlock(boolean newState){regItemBlock=newState;};
    public boolean getRegisterItemBlock(){return regItemBlock;}

    public void setRegisterCreativeTab(boolean newState){regCreativeTab=newState;}
    public boolean getRegisterCreativeTab(){return regCreativeTab;}

    /*
     * Renamed wrapper for setting the creative tab
     */
    public Block setBlockCreativeTab(CreativeTabs tab){
        return super.func_149647_a(tab);
    }

    public void setDisplayHelp(boolean state){displayHelp=state;}
    public boolean getDisplayHelp(){return displayHelp;}

    /*
     * Get address for item block instance
     */
    public NVLItemBlock getMyItemBlock(){
        return myItemBlock;
    }

    /*
     * resource names does not contains domain name or path
     * so make it a little easier
     */
    protected void setIconName(int index,String name){
        // Prefixes the lower-case mod id. For example "top" becomes "<modid>:top".
        iconNames[index]=nvlLogger.getModID().toLowerCase()+":"+name;
        // Slot 0 also becomes the block's own texture name, without the prefix.
        if(index==0) func_149658_d(name);
    }

    /*
     * getIcon: top or side icon when set,
     * otherwise the default icon
     */
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta)
    {
        IIcon i=icons[0]; //default icon
        if(side==1 && icons[1]!=null) i=icons[1]; //top icon
        // Side 0 (bottom) always uses the default icon. Sides 2 to 5 share slot 2 when it is set.
        if(side>1 && icons[2]!=null) i=icons[2]; //other sides icon
        return i;
    }

    /*
     * registerIcons
     */
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg)
    {
        // Only named slots are loaded. The rest stay null, and the lookup falls back to slot 0.
        for(int i=0;i<MAXICONNUM;i++) if(!iconNames[i].isEmpty()) icons[i]=reg.func_94245_a(iconNames[i]);
    }

    public Item func_149650_a(int meta,Random random,int fortune)
    {
        // The block drops its own item.
        return Item.func_150898_a(this);
    }

    public int func_149745_a(Random random)
    {
        // Always drops exactly one.
        return 1;
    }

}
