/*
 * Holds a named, ordered list of text lines; getItem returns an empty string for an index at or
 * past the end, and clear empties the list but keeps the name.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.DataClasses;

import java.util.ArrayList;

public class NVLStructureObject {
	
	private ArrayList<String> Items=new ArrayList<String>();
	private String Name="";
	
	public NVLStructureObject(String newName) {
		super();
		Name=newName;
	}

	public String getName() {
		return Name;
	}

	public void addItem(String Line) {
		Items.add(Line);
	}
	
	public String getItem(int Index) {
		String r="";
		if (Index<Items.size()) r=Items.get(Index);
		return r;
	}
	
	public int getCount() {
		return Items.size();
	}

	public void clear() {
		Items.clear();
	}
}
