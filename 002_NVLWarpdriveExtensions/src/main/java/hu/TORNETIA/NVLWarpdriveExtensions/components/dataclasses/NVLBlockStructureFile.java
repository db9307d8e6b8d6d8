/*
 * Holds a block structure as a list of block references and a list of named build sequences. It
 * can record blocks through addBlock, load them from a comma-separated text file through readFile
 * and processLine, write them out through exportStructure, and place them into a World through
 * buildSequences. The shared references and sequences lists are filled by those methods, and index
 * 0 of sequences is the root sequence. Building walks the root's elements in order; each places
 * blocks through NVLModuleBuildHelper relative to an origin and orientation, and B elements
 * recurse into other sequences by name. Reference ids and sequence names are looked up only at
 * build time, so a file may name them in any order. The String-returning methods give "" on
 * success and a message on the first failure.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses;

import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleBuildHelper;
import hu.TORNETIA.NVLWarpdriveExtensions.templates.NVLBaseClass;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class NVLBlockStructureFile extends NVLBaseClass{

    /**
     * The root sequence is exported without the O and E lines that wrap every other sequence.
     */
    private final String ROOTSEQUENCENAME="Root";
    /**
     * currentSequenceIndex is the sequence that parsed or added elements go into, and -1 means no
     * root exists yet. IDBase counts generated reference ids gen0, gen1, and so on.
     */
    private int currentSequenceIndex =-1,IDBase=0;
    
    /**
     * Binds an id used by P and D elements to a block and a meta value; a meta of -1 makes each
     * placed element draw a random meta.
     */
    private class BlockReference{
        public String id="";
        public Block block;
        public int meta;
        
        public BlockReference(String refID, Block refBlock,int refMeta) {
            id=refID;
            block=refBlock;
            meta=refMeta;
        }
        
        /**
         * addBlock uses this to reuse a reference, so the same block with a different meta gets a
         * separate reference.
         */
        public Boolean isThis(Block target,int targetMeta) {
            return(block.equals(target)&&meta==targetMeta);    
        }
        
        public String getAsString() {
            // Writes "R,id,<string from func_148750_c>@meta", which processLine reads back as a
            // single block candidate.
            return("R,"+id+","+Block.field_149771_c.func_148750_c(block)+"@"+meta);
        }
    }
    
    /**
     * One entry of a sequence: getAsString gives its file line, and placeObject places it at
     * origin rx,ry,rz with orientation ro, returning "" or a message that stops the enclosing
     * sequence.
     */
    private abstract class BuildElement{
        public abstract String getAsString();
        
        public abstract String placeObject(World w,int rx,int ry,int rz,int ro,ArrayList<BuildSequence> sequences,ArrayList<BlockReference> references);
        
        /**
         * Linear search that stops at the first match, so when ids repeat the earliest reference
         * wins; returns null when nothing matches.
         */
        protected BlockReference getReferenceByName(ArrayList<BlockReference> references,String name) {
            BlockReference r=null;
            
            for(int i=0;i<references.size()&&r==null;i++)
                if(references.get(i).id.equals(name))
                    r=references.get(i);
            
            return(r);
        }
    }
    
    /**
     * One block at offset x,y,z from the sequence's current origin, written as "P,x,y,z,id".
     */
    private class BuildSimple extends BuildElement {
        public int x, y, z;
        public String id;

        public BuildSimple(int relativeX, int relativeY, int relativeZ, String blockID) {
            super();
            x = relativeX;
            y = relativeY;
            z = relativeZ;
            id=blockID;
        }

        public String getAsString() {
            return("P,"+x+","+y+","+z+","+id);
        }
        
        public String placeObject(World w,int rx,int ry,int rz,int ro,ArrayList<BuildSequence> sequences,ArrayList<BlockReference> references){
            String r="";
            BlockReference ref=getReferenceByName(references, id);
            
            if(ref!=null) {
                Random ran = new Random();
                int meta=ref.meta;
                
                // A reference meta of -1 gives a fresh value from 0 to 15 for each element placed,
                // so blocks of one reference can differ.
                if(meta==-1)
                    meta = ran.nextInt(16);
                
                // The offset and orientation ro are passed to NVLModuleBuildHelper, which does the
                // placement.
                NVLModuleBuildHelper.NVLSetBlockByDirection(w, rx, ry, rz, x, y, z, ro, meta, ref.block);
            }else
                r="P: Could not find block reference: "+id;
            
            return(r);
        }
            
    }

    /**
     * A box of w by h by d blocks of one reference, with its corner at x,y,z, written as a D line;
     * it reuses BuildSimple's position and id fields.
     */
    private class BuildMulti extends BuildSimple {
        public int w, h, d;

        public BuildMulti(int relativeX, int relativeY, int relativeZ, int width, int height, int depth, String blockID) {
            super(relativeX, relativeY, relativeZ, blockID);
            w = width;
            h = height;
            d = depth;
        }

        public String getAsString() {
            return("D,"+x+","+y+","+z+","+w+","+h+","+d+","+id);
        }
        
        public String placeObject(World w,int rx,int ry,int rz,int ro,ArrayList<BuildSequence> sequences,ArrayList<BlockReference> references){
            String r="";
            BlockReference ref=getReferenceByName(references, id);
            
            if(ref!=null) {
                Random ran = new Random();
                int meta=ref.meta;
                
                if(meta==-1)
                    meta = ran.nextInt(16);
                
                // this.w is needed here because the World parameter w hides the width field.
                NVLModuleBuildHelper.NVLSetBlocksByDirection(w, rx, ry, rz, x, y, z, this.w, h, d, ro, meta, ref.block);
            }else
                r="P: Could not find block reference: "+id;
            
            return(r);
        }
            
    }

    /**
     * B element that builds another sequence by name at the calling sequence's current origin and
     * orientation.
     */
    private class BuildSequenceReference extends BuildElement {
        public String name;

        public BuildSequenceReference(String sequenceName) {
            super();
            
            name=sequenceName;
        }
        
        public String getAsString() {
            return("B,"+name);
        }
        
        public String placeObject(World w,int rx,int ry,int rz,int ro,ArrayList<BuildSequence> sequences,ArrayList<BlockReference> references){
            String r="";
            BuildSequence seq=null;
            
            for(int i=0;i<sequences.size()&&seq==null;i++)
                if(sequences.get(i).name.equals(name))
                    seq=sequences.get(i);
            
            // A nested sequence's error message is returned unchanged, so it also stops every
            // sequence above it.
            if(seq!=null)
                r=seq.buildSequence(w, rx, ry, rz, ro, sequences, references);
            else
               r="B: Could not find sequence: "+name;
            
            return(r);
        }
            
    }
    
    
    /**
     * S element that places nothing; it moves the origin and sets the orientation for the later
     * elements of its own sequence.
     */
    private class BuildStartDef extends BuildElement {
        int x, y, z, o;

        public BuildStartDef(int relativeX, int relativeY, int relativeZ, int orientation) {
            super();
            x = relativeX;
            y = relativeY;
            z = relativeZ;
            o = orientation;
        }

        public String getAsString() {
            return("S,"+x+","+y+","+z+","+o);
        }
        
        /**
         * buildSequence handles S elements itself and never calls this.
         */
        public String placeObject(World w,int rx,int ry,int rz,int ro,ArrayList<BuildSequence> sequences,ArrayList<BlockReference> references){
            return(null);
        }
            
    }

    /**
     * Named, ordered list of elements; building marks a sequence that is already on the current
     * build path.
     */
    private class BuildSequence{
        public ArrayList<BuildElement> sequence = new ArrayList<BuildElement>();
        private String name;
        private boolean building=false;
        
        public BuildSequence(String sequenceName) {
            name=sequenceName;
        }
        
        /**
         * Returns null for an empty sequence, and exportStructure skips it. Example: a sequence
         * "door" with one P element gives ["O,door", "P,0,0,0,gen0", "E"], while the root gives
         * only the P line.
         */
        public String[] exportSequence(String name) {
            String[] result = null;
            ArrayList<String>r=new ArrayList<String>(); 
        
            if(sequence.size()>0) {
                if(!name.equals(ROOTSEQUENCENAME))
                    r.add("O,"+name);

                for(int i=0;i<sequence.size();i++) 
                    r.add(sequence.get(i).getAsString());

                if(!name.equals(ROOTSEQUENCENAME))
                    r.add("E");
            }
            
            if(r.size()>0) {
                result=new String[r.size()];
                for(int i=0;i<r.size();i++)
                    result[i]=r.get(i);
            }
                
            return(result);
        }
        
        public String buildSequence(World w,int rx,int ry,int rz,int ro,ArrayList<BuildSequence> sequences,ArrayList<BlockReference> references) {
            String r="";
            // A sequence that a B element of its own build calls again would recurse without end.
            if(building)
                return("B: Sequence calls itself: "+name);
            building=true;
            // The local origin starts at the caller's origin and keeps it until an S element
            // changes it.
            int lx=rx,ly=ry,lz=rz,lo=ro;
            
            // The loop stops at the first element that returns a message.
            for(int i=0;i<sequence.size()&&r.isEmpty();i++) {
                if(sequence.get(i) instanceof BuildStartDef) {
                    BuildStartDef def=(BuildStartDef)sequence.get(i);
                    // Offsets are added to rx and not to lx, so they do not pile up. Example: with
                    // rx=100, "S,2,0,0,1" then "S,5,0,0,1" give lx=102 and then lx=105, not 107.
                    // The orientation is replaced and is not combined with ro.
                    lx=rx+def.x;
                    ly=ry+def.y;
                    lz=rz+def.z;
                    lo=def.o;
                }else{
                    r=sequence.get(i).placeObject(w,lx,ly,lz,lo,sequences,references);
                }
            }
            // Cleared so that a later B element or build may use this sequence again.
            building=false;
            
            return(r);
        }
        
    }
            
    /**
     * References are resolved by id and sequences by name, and sequence 0 is the root that
     * buildSequences starts from.
     */
    private ArrayList<BlockReference> references= new ArrayList<BlockReference>();
    private ArrayList<BuildSequence> sequences= new ArrayList<BuildSequence>();

    /**
     * After this call the next addBlock creates a new root, and generated ids start again from
     * gen0.
     */
    public void Clear() {
        references.clear();
        sequences.clear();
        IDBase=0;
        currentSequenceIndex=-1;
    }
    
    /**
     * Records one block as a P element in the current sequence. It reuses a reference with the
     * same block and meta or adds a new genN one. Example: stone@0, dirt@0, stone@0 give ids gen0,
     * gen1, gen0, which makes two references and three P elements.
     */
    public void addBlock(int x, int y, int z, Block block, int meta) {
        if(currentSequenceIndex==-1) {
            sequences.add(new BuildSequence(ROOTSEQUENCENAME));
            currentSequenceIndex=0;
        }
        
        String id="";
        
        for(int i=0;i<references.size()&&id.isEmpty();i++) 
            if(references.get(i).isThis(block,meta))
                id=references.get(i).id;
        
        if(id.isEmpty()) {
            id="gen"+(IDBase++);
            references.add(new BlockReference(id,block,meta));
        }
        
        sequences.get(currentSequenceIndex).sequence.add(new BuildSimple(x, y, z, id));
        
    }

    /**
     * The path comes from MinecraftServer.func_71276_C().func_71209_f(fileName). State is cleared
     * only once the file exists and is opened, so a missing file keeps the current structure.
     * Reading stops at the first line that returns a message, and the lines before it stay loaded.
     */
    public String readFile(String fileName) {
        String r = "";
        File file = MinecraftServer.func_71276_C().func_71209_f(fileName);

        if (file.exists()) {
            // The reader is closed however reading ends.
            try (BufferedReader bufferedreader = new BufferedReader(new FileReader(file))) {
                String line;

                Clear();

                // Lines before any O line go into this root at index 0.
                sequences.add(new BuildSequence(ROOTSEQUENCENAME));
                currentSequenceIndex = 0;

                while (((line = bufferedreader.readLine()) != null) && (r.isEmpty()))
                    r=processLine(line);
            } catch (final IOException ex) {
                r="Exception: "+ex.toString();
            }

        } else
            r="Could not find file";

        return (r);
    }

    
    /**
     * Parses one file line into the shared state. Empty lines and lines starting with '#' are
     * ignored. Fields are split on ',', so ids and names must not contain commas.
     */
    private String processLine(String line) {
        String r="";
        
        if((!line.isEmpty())&&(!line.substring(0, 1).equals("#"))) {
            String[] parts=line.split(",");

            switch (parts.length > 0 ? parts[0] : "") {
                case "R":                                              //reference
                    if(parts.length>2) {
                        Block block=null;
                        String[]nameParts;
                        int meta=0;
                        
                        // Candidates from the third field onward are tried in order until
                        // func_149684_b gives a non-null block. Each candidate is "name@meta", and
                        // a name without ':' gets the "minecraft:" prefix. Because meta lives
                        // outside the loop, a candidate with no parsable meta keeps the previous
                        // candidate's value. Example: in "R,x,foo@3,bar", if foo gives null then
                        // "minecraft:bar" is tried with meta 3.
                        for(int i=2;(i<parts.length)&&(block==null);i++) {
                            String name="minecraft:";
                            nameParts=parts[i].split("@");
                            
                            try {
                                meta=Integer.parseInt(nameParts[1]);
                            }catch(Exception ex) {}
                            
                            if(nameParts[0].contains(":"))
                                name=nameParts[0];
                            else
                                name+=nameParts[0];
                            
                            block=Block.func_149684_b(name);
                        }
                        
                        // Ids are not checked for duplicates; lookup returns the first one added.
                        if(block!=null) {
                            references.add(new BlockReference(parts[1],block,meta));
                        }else
                            r="Cound not find any block for this reference: "+line;
                    }else
                        r="Invalid line: "+line;
                    
                    break;
                case "S":                                              // pos
                    // The field count must match exactly, and a non-numeric field returns a
                    // message with the exception text.
                    if(parts.length==5)
                        try{
                            sequences.get(currentSequenceIndex).sequence.add(new BuildStartDef(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4])));
                        }catch(Exception ex) {r="P Convert error: "+ex.getMessage();}
                    else
                        r="Invalid line: "+line;
                    
                    break;
                case "P":                                              // pos
                    if(parts.length==5)
                        try{
                            sequences.get(currentSequenceIndex).sequence.add(new BuildSimple(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), parts[4]));
                        }catch(Exception ex) {r="B Convert error: "+ex.getMessage();}
                    else
                        r="Invalid line: "+line;
                    
                    break;
                case "D":                                             // dim
                    if(parts.length==8)
                        try{
                            sequences.get(currentSequenceIndex).sequence.add(new BuildMulti(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4]), Integer.parseInt(parts[5]), Integer.parseInt(parts[6]), parts[7]));
                        }catch(Exception ex) {r="M Convert error: "+ex.getMessage();}
                    else
                        r="Invalid line: "+line;
                    
                    break;
                // O appends a new sequence and makes it current. E always returns to the root, so
                // an O inside an open sequence just starts another top-level sequence. Names are
                // not checked for duplicates, and B resolves the first.
                case "O":                                             // open new subsequence
                    if(parts.length==2) {
                        sequences.add(new BuildSequence(parts[1]));
                        currentSequenceIndex=sequences.size()-1;
                    }else
                        r="Invalid line: "+line;
                    
                    break;
                case "E":                                            // end subsequence
                    currentSequenceIndex=0;
                    break;
                case "B":                                            // subsequence in
                    if(parts.length==2) {
                        sequences.get(currentSequenceIndex).sequence.add(new BuildSequenceReference(parts[1]));
                    }else
                        r="Invalid line: "+line;
                    
                    break;
                case "#":                                           // comment
                    break;
                default :
                    r="Invalid line: "+line;
                    break;
            }
        }

        return (r);
    }

    /**
     * Returns null when there are no references, so exportStructure leaves out the References
     * header.
     */
    private String[] exportReferences() {
        String[] r=null;
        
        if(references.size()>0) {
            r=new String[references.size()];
            for(int i=0;i<references.size();i++)
                r[i]=references.get(i).getAsString();
        }
        
        return(r);
    }
    
    /**
     * fileName is resolved as a plain File path. Returns "" on success; if the file already
     * exists, nothing is written and the message says so.
     */
    public String exportStructure(String fileName) {
        String r = "";
        File file = new File(fileName);

        if (!file.exists()) {
            try {
                String[] lines;
                PrintWriter out;

                out = new PrintWriter(new FileWriter(file));

                out.println("#,---------------------------------------------------------------------");
                out.println("#,Structures File v2.0");
                
                lines=exportReferences();
                
                if(lines!=null) {
                    out.println("#,---------------------------------------------------------------------");
                    out.println("#,References");
                    out.println("#, ");
                    
                    for (String s : lines)
                        out.println(s);
                }

                // Sequences are written in list order with the root first, so its unwrapped lines
                // come before any O line, which readFile needs to put them back into the root.
                for (int i = 0; i < sequences.size(); i++) {
                    lines=sequences.get(i).exportSequence(sequences.get(i).name);
                    
                    if(lines!=null) {
                        out.println("#,---------------------------------------------------------------------");
                        out.println("#,Sequence: "+sequences.get(i).name);
                        out.println("#, ");

                        for (String s : lines)
                            out.println(s);
                    }
                }
                        
                out.close();
            } catch (final IOException ex) {
                r = "Exception: " + ex.toString();
            }
        } else {
            r = "Structure already exists: " + fileName;
        }

        return (r);
    }
    
    /**
     * Builds the root sequence at rx,ry,rz with orientation ro. At least one sequence must exist,
     * from addBlock or readFile, or get(0) throws IndexOutOfBoundsException.
     */
    public String buildSequences(World w,int rx,int ry,int rz,int ro) {
        return(sequences.get(0).buildSequence(w, rx, ry, rz, ro, sequences, references));
    }
    
}
