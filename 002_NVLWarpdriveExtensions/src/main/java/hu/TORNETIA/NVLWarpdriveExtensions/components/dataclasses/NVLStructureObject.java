package hu.TORNETIA.NVLWarpdriveExtensions.components.dataclasses;

import java.util.ArrayList;

/**
 * Store a named list of text lines.
 */
public class NVLStructureObject {
	/**
	 * Lines keep insertion order and duplicates are allowed.
	 */
	private ArrayList<String>	Items	= new ArrayList<String>();
	private String				Name	= "";

	public NVLStructureObject(String newName) {
		Name = newName;
	}

	/**
	 * Get name
	 * 
	 * @return Name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * Add new item
	 * 
	 * @param Line Line of text
	 */
	public void addItem(String Line) {
		Items.add(Line);
	}

	/**
	 * Get single item by index
	 * 
	 * @param Index Index
	 * @return Text or blank if index is past the end
	 */
	public String getItem(int Index) {
		String r = "";
		// Only indexes past the end give ""; a negative Index throws.
		if (Index < Items.size()) {
			r = Items.get(Index);
		}
		return r;
	}

	/**
	 * Get item count
	 * 
	 * @return Count
	 */
	public int getCount() {
		return Items.size();
	}

	/**
	 * Remove all from list
	 */
	public void clear() {
		Items.clear();
	}

}
