package com.telrenix.ui.d2d;

import java.util.ArrayList;

/**
 * What the program editor offers for one kind of node: the operators and values of its status
 * and control conditions, and the values of its actions.
 */
public class UDTriggerCatalogEntry {

	/**
	 * All lists start empty and are filled by the driver's catalog. The editor offers an empty
	 * list as no choices.
	 */
	public ArrayList<NCAEntry> statusOps = new ArrayList<NCAEntry>();
	public ArrayList<NCAEntry> statusValues = new ArrayList<NCAEntry>();
	public ArrayList<NCAEntry> controlOps = new ArrayList<NCAEntry>();
	public ArrayList<NCAEntry> controlValues = new ArrayList<NCAEntry>();
	public ArrayList<NCAEntry> actionValues = new ArrayList<NCAEntry>();

	public UDTriggerCatalogEntry() {
	}

	/**
	 * built is true for an entry built from the node's own information.
	 */
	public UDTriggerCatalogEntry(boolean built) {
	}
}
