package com.telrenix.ui.driver;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import com.telrenix.common.properties.UDPropertyFactory;
import com.telrenix.resources.errormessages.LastError;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.ui.UDMenuSystem;
import com.telrenix.ui.d2d.UDTriggerCatalog;
import com.telrenix.ui.d2d.UDTriggerCatalogEntry;
import com.telrenix.ui.tree.UDTreeNode;
import com.telrenix.ui.tree.UDTreeNodeBase;
import com.telrenix.ui.views.AbstractView;
import com.telrenix.upnp.UDProxyDevice;

/**
 * The console's support for the nodes of one product family (the family id of the node list):
 * their views, icons, texts, menus and program catalog.
 */
public abstract class UDProductDriver {

	/**
	 * Fixed for the driver's life.
	 */
	protected final String familyId;

	public UDProductDriver(String familyId) {
		this.familyId = familyId;
	}

	public String getFamilyId() {
		return familyId;
	}

	public abstract void loadTriggerCatalog();

	/**
	 * Whether the controller has the family's module; the device menu shows only then.
	 */
	public abstract boolean isModuleSupported();

	public abstract String getFormattedDeviceAddress(UDNode node);

	/**
	 * The view that shows node, one of those addAllViews registered; null for none.
	 */
	public abstract AbstractView getLocationView(UDNode node);

	public abstract String getProductType(UDNode node);

	public abstract String getReadableProductType(UDNode node);

	public abstract String getStatus(UDNode node);

	public abstract boolean isController(UDNode node);

	public abstract boolean isResponder(UDNode node);

	public abstract ImageIcon getNodeIcon(UDNode node, Component c);

	/**
	 * Puts the family's views into viewTable under their names.
	 */
	public abstract void addAllViews(Hashtable<String, AbstractView> viewTable, UDProxyDevice device);

	public abstract UDTriggerCatalogEntry getCatalogEntry(UDNode node);

	public abstract UDTriggerCatalog getTriggerCatalog(UDNode node);

	public abstract String getDeviceDescription(UDNode node);

	/**
	 * value of control shown with its unit.
	 */
	public abstract String getLabel(UDNode node, UDControl control, Object value);

	/**
	 * The family's menu of the menu bar; null for none.
	 */
	public abstract JMenu getDeviceMenu();

	/**
	 * UDMenuSystem calls this only for drivers whose module is supported, on every
	 * refreshDeviceMenus and again each time the device menu opens, so it must cope with repeated
	 * calls. onDeviceMenuAction, in contrast, is asked of every driver in turn, and a true return
	 * stops the others from being asked.
	 */
	public abstract void refreshDeviceMenuItems(UDMenuSystem menuSys);

	/**
	 * false when action is not the family's.
	 */
	public abstract boolean onDeviceMenuAction(String action, UDMenuSystem menuSys);

	/**
	 * The factory of the node's device properties; null when the family has none.
	 */
	public abstract UDPropertyFactory getPropertyFactory(UDNode node);

	/**
	 * The nodes of node's device; null when the family doesn't know them.
	 */
	public ArrayList<UDNode> getAssociatedDevices(UDNode node) {
		// By default the family doesn't know a device's nodes.
		return null;
	}

	/**
	 * The controller's nodes are in.
	 */
	public void onTriggersLoaded() {
	}

	/**
	 * By default nothing is done.
	 */
	public void onNodeSupportedTypeInfoChanged(UDProxyDevice device, String address) {
	}

	/**
	 * true when the driver has dealt with error, so no error window shows.
	 */
	public boolean overrideErrorMessage(LastError.Error error) {
		// By default the error window shows.
		return false;
	}

	/**
	 * The controller started looking for new nodes of this family.
	 */
	public void onDiscoveringNodes(UDProxyDevice device, String family, Integer style) {
	}

	public void onNodeDiscoveryStopped(UDProxyDevice device, String family, Integer style) {
	}

	/**
	 * The control is given by name here, unlike the abstract overload taking a UDControl.
	 */
	public String getLabel(UDNode node, String control, Object value) {
		// A null value shows as an empty string.
		return value == null ? "" : value.toString(); //$NON-NLS-1$
	}

	/**
	 * Adds the family's items to a node's popup menu; their actions go to listener.
	 */
	public void addNodeMenuItems(UDTreeNodeBase mainNode, JPopupMenu popup, ActionListener listener) {
	}

	public void addNodeOtherMenuItems(UDTreeNodeBase mainNode, JPopupMenu popup, ActionListener listener) {
	}

	/**
	 * false when command is not the family's.
	 */
	public boolean onNodeMenuAction(String command, UDTreeNode node) {
		// By default the command is left for other handling.
		return false;
	}

	/**
	 * By default the manager is ignored.
	 */
	public void registerPropertiesDialogManager(Object manager) {
	}
}
