/*
 * Adds Z-Wave support to the UI's product-driver framework. It answers node questions (label,
 * icon, type name, location view, trigger catalog) by delegating to a shared UZW helper, builds
 * the main Z-Wave device menu and a per-node popup submenu, and turns the action command strings
 * those menus carry into web-service requests through uzw.webServiceProcessor. The constructor
 * wires everything in a fixed order: it builds the progress dialogs, then uzw, then registers
 * uzw's properties dialog manager and event listener. The device menu is rebuilt from the dongle's
 * current state on each refresh, and the action handlers check that state again before long
 * operations. Long requests run on new threads, and results that need a dialog are handed back to
 * the Swing thread.
 */
package com.telrenix.ui.driver.zwave;

import nanoxml.XMLElement;
import com.telrenix.common.properties.UDPropertyFactory;
import com.telrenix.common.ui.GUISystem;
import com.telrenix.common.ui.UDGuiUtil;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.resources.errormessages.LastError;
import com.telrenix.ui.UDMenuSystem;
import com.telrenix.ui.UPnPClientApplet;
import com.telrenix.ui.d2d.UDTriggerCatalog;
import com.telrenix.ui.d2d.UDTriggerCatalogEntry;
import com.telrenix.ui.driver.UDProductDriver;
import com.telrenix.ui.tree.UDTreeNode;
import com.telrenix.ui.tree.UDTreeNodeBase;
import com.telrenix.ui.views.AbstractView;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class ZWaveProductDriver extends UDProductDriver {

	// for the Z-Wave menu
	JMenu zwaveMenu = new JMenu("Z-Wave");
	/**
	 * Created once in the constructor and never reassigned. Every method below dereferences it
	 * without a null check, so it depends on the constructor having finished.
	 */
	final private UZW uzw;
	
	/**
	 * Created lazily on the first admin firmware-upload action and reused for later uploads.
	 */
	private ZWaveFirmwareUploader firmwareUploader;

	// Family ID for zwave family
	static final String myFamilyId = "4";	
	static final String locationViewName = "ZWave Location View";
	ZWaveLocationView locationView;
	Map<String, ZWaveLocationView> locViews;

	public ZWaveProductDriver() {
		super (myFamilyId);

		// Each dialog passes its message-type string to ZWaveLinkProgressDialog. The exclude
		// dialog supplies its own type internally. None of these instances is kept in a field.
		new AddDeviceDialog ("Add a device to the Z-Wave network", "2");
		new AddDeviceDialog ("Shift Z-Wave Primary from ISY to another Controller", "4");
		new AddDeviceDialog ("Z-Wave Learn Mode", "5");
		new ExcludeDeviceDialog ("Exclude a device from the Z-Wave network");

		locViews = new HashMap<String, ZWaveLocationView>();

		// uzw is bound to this driver and to the first device known to the control point at
		// construction time.
		uzw = new UZW(this, UDControlPoint.firstDevice);

		registerPropertiesDialogManager(uzw.propertiesDialogMgr);

		// Events for the "UDIZWaveWebServices" service are routed to the singleton processor.
		// Subscribing uzw.values next lets incoming events update the shared node and dongle state
		// that the menus and labels read.
		UDControlPoint.getInstance().registerEventProcessor ("UDIZWaveWebServices", ZWaveEventProcessor.getInstance());
		ZWaveEventProcessor.getInstance().addEventListener (uzw.values);
	}

	@Override
	public void loadTriggerCatalog() {
		// Replaces any existing catalog. getTriggerCatalog calls this lazily when the catalog is
		// still null.
		uzw.triggerCat = new ZWaveTriggerCatalog (uzw);
	}

	@Override
	public void onTriggersLoaded() { 
		// Node info is requested only when the first device's product info reports Z-Wave as
		// enabled.
		if (isModuleSupported()) {
			uzw.webServiceProcessor.getAllNodeInfo();
		}
	}

	@Override
	public void onNodeSupportedTypeInfoChanged (UDProxyDevice device, final String nodeAddr) {
		// Clearing is deferred to the Swing event thread with invokeLater, so uzw.values changes
		// on the same thread as the UI that reads it. nodeAddr is final so the anonymous Runnable
		// can capture it.
		SwingUtilities.invokeLater( new Runnable () {
			public void run () {
				uzw.values.clearNodeInfo(nodeAddr);
			}
		});
	}

	@Override
	public boolean overrideErrorMessage (LastError.Error error) {
		// Returning true suppresses the error window; false leaves the default handling in place.
		// Only code -251006 qualifies, and only when param1 holds " 40 " or " 41 " as
		// space-delimited tokens. For example, "x 40 y" matches, but "x 140 y" does not, because
		// the leading space is required.
		if (error.code == -251006) {
			// no error window for these two parameter codes
			if (error.param1.contains(" 40 ") || error.param1.contains(" 41 ")) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isModuleSupported() {
		// Reads the product info on every call instead of caching it, so the answer follows the
		// first device's current state.
		return UDControlPoint.firstDevice.getProductInfo().isZWaveEnabled();
	}

	@Override
	public void onDiscoveringNodes(UDProxyDevice device, String variableName,
			Integer id) {

	}

	@Override
	public void onNodeDiscoveryStopped(UDProxyDevice device,
			String variableName, Integer id) {

	}

	@Override
	public String getFormattedDeviceAddress(UDNode node) {
		// A null node yields an empty string. Otherwise the raw address is returned with no
		// formatting.
		return node == null ? "" : node.address;
	}

	@Override
	public String getProductType(UDNode node) {
		return node.type;
	}

	@Override
	public String getReadableProductType(UDNode node) {
		// Prefers the name from the node-type table and falls back to the node's own readable type
		// when no entry exists.
		ZWaveNodeTypeEntry entry = uzw.nodeType.getEntry(node);
		return entry == null ? node.typeReadable : entry.name;
	}

	/**
	 * Z-Wave does not have a Status column.
	 */
	@Override
	public String getStatus(UDNode node) {
		return null;
	}

	@Override
	public boolean isController(UDNode node) {
		return false;
	}

	@Override
	public boolean isResponder(UDNode node) {
		return false;
	}

	@Override
	public ImageIcon getNodeIcon(UDNode node, Component jtree) {
		// The catch also covers getEntry returning null, because dereferencing .icon then throws.
		// Any lookup failure falls through to the generic responder icon.
		try {
			return uzw.nodeType.getEntry(node).icon;
		}
		catch (Exception e) {
		}
		return GUISystem.nodeRspIcon;
	}

	@Override
	public synchronized AbstractView getLocationView (UDNode node) {
		try {
			return uzw.nodeType.getEntry(node).locationView;
		}
		catch (Exception e) {
		}
		return uzw.nodeType.getGenericLocationView();
	}

	@Override	
	public void addAllViews (Hashtable<String, AbstractView> views, UDProxyDevice device ) {
		uzw.nodeType.addAllViews(views, device);
	}

	@Override	
	public UDTriggerCatalogEntry getCatalogEntry(UDNode node) {
		// Goes through getTriggerCatalog rather than the field, so the catalog is created on first
		// use.
		return getTriggerCatalog(node).getCatalogEntry(node);
	}

	@Override	
	public UDTriggerCatalog getTriggerCatalog(UDNode node) {
		// Lazy creation: the first caller triggers loadTriggerCatalog, and later callers get the
		// same instance.
		if (uzw.triggerCat == null) { loadTriggerCatalog(); }
		return uzw.triggerCat;
	}

	@Override	
	public String getDeviceDescription(UDNode node) {
		// Same lookup and fallback as getReadableProductType.
		ZWaveNodeTypeEntry entry = uzw.nodeType.getEntry(node);
		return entry == null ? node.typeReadable : entry.name;
	}

	@Override
	public String getLabel(UDNode node, UDControl control, Object value) {
		// Delegates to the string overload using the control's name.
		return getLabel (node, control.name, value);
	}

	@Override
	public String getLabel(UDNode node, String control, Object value) {
		String ret;
		// A null or empty value yields "" without calling the formatter. Otherwise the value's
		// toString goes to formatValue and the fmtValUom field of the result is returned. For
		// example, an Integer 75 is passed as "75".
		String strValue = value==null ? null : value.toString();
		if (strValue == null || strValue.length() ==0)
			ret = "";
		else
			ret = uzw.actionValue.formatValue(node,control, strValue).fmtValUom;  
		return ret;
	}

	// Pop up menu
	
	@Override
	public void addNodeMenuItems(UDTreeNodeBase mainNode, JPopupMenu popup, ActionListener listener) {		
		// Builds a new local submenu on each call, separate from the zwaveMenu field, so each
		// popup gets its own items.
		JMenu zwaveMenu = new JMenu("Z-Wave");

		// quick config
		JMenuItem item = new JMenuItem("Set Configuration Parameter");
		// Each action command set here must match a string compared in onNodeMenuAction, or the
		// selection is reported as unhandled.
		item.setActionCommand("ZWAVE:QUICK:CONFIG");
		item.setIcon(GUISystem.nodeConfigIcon);
		item.addActionListener(listener);
		zwaveMenu.add(item);

		
		item = new JMenuItem("Synchronize");
		item.setActionCommand("ZWAVE:LINK:SYNC:FULL");
		item.setIcon(GUISystem.synchronizeIcon);
		item.addActionListener(listener);
		zwaveMenu.add(item);
	
		item = new JMenuItem("Repair Links");
		item.setActionCommand("ZWAVE:REPAIR:NODE");
		item.setIcon(GUISystem.restoreDeviceIcon);
		item.addActionListener(listener);
		zwaveMenu.add(item);
		
		item = new JMenuItem("Remove Failed Node");
		item.setActionCommand("ZWAVE:REMOVE:FAILED:NODE");
		item.setIcon(GUISystem.removeIcon);
		item.addActionListener(listener);
		zwaveMenu.add(item);
		
		// Groups the four dump commands; each one asks the server for node information to be shown
		// in the event viewer.
		JMenu eventViewerMenu = new JMenu("Show Information in Event Viewer");
		eventViewerMenu.setIcon(GUISystem.eventViewerIcon);

		item = new JMenuItem("All");
		item.setActionCommand("ZWAVE:DUMP:NODE:ALL");
		item.setIcon(GUISystem.eventViewerIcon);
		item.addActionListener( listener ) ; eventViewerMenu.add( item );
		
		item = new JMenuItem("Node Details");
		item.setActionCommand("ZWAVE:DUMP:NODE");
		item.setIcon(GUISystem.eventViewerIcon);		
		item.addActionListener( listener ) ; eventViewerMenu.add( item );
		
		item = new JMenuItem("Link Details");
		item.setActionCommand("ZWAVE:DUMP:NODE:LINKS");
		item.setIcon(GUISystem.eventViewerIcon);		
		item.addActionListener( listener ) ; eventViewerMenu.add( item );

		item = new JMenuItem("Network Details");
		item.setActionCommand("ZWAVE:DUMP:NODE:NETWORK");
		item.setIcon(GUISystem.eventViewerIcon);		
		item.addActionListener( listener ) ; eventViewerMenu.add( item );
		
		
		zwaveMenu.add(eventViewerMenu);
		// The whole group appears in the popup as a single "Z-Wave" entry.
		popup.add(zwaveMenu);
	}

	@Override
	public void addNodeOtherMenuItems(UDTreeNodeBase mainNode, JPopupMenu popup, ActionListener listener) {
	}

	@Override
	public boolean onNodeMenuAction(String command, UDTreeNode node) {
		// Every node command sends the node's id element. For example, id 7 gives "<id>7</id>".
		// The remaining branches build no other arguments.
		StringBuffer args = new StringBuffer();
		
		args.append("<id>").append(node.id).append("</id>");
		if ( command.equals ("ZWAVE:LINK:SYNC:FULL") ) {			
			uzw.webServiceProcessor.submitSimpleRequest("SyncFull", args);
		} else if ( command.equals("ZWAVE:REMOVE:FAILED:NODE") ) {
			// Asks for confirmation before removing a failed node. Cancelling still returns true,
			// which tells the caller the command was recognized.
			boolean doIt = UDGuiUtil.verifyAction (
					"<html><center><br>Z-Wave nodes are normally removed from Z-Wave network by excluding them.<br><br>" +
					"This method is used to remove a node that is no longer<br>" +
					"responding to the Z-Wave network.<br><br>Would you like to proceed with removing <font color='RED'>" + node.name + "</font>?<br><br></b></center>",
					"Z-Wave Remove Failed Node" );		
			if ( !doIt ) return true;
			
			uzw.webServiceProcessor.submitSimpleRequest("RemoveFailedNode", args);
		} else if ( command.equals("ZWAVE:QUICK:CONFIG")) {
			// Opens the quick-config dialog for the UDNode looked up by id on the node's device.
			// The args buffer is not used in this branch.
			new ZWaveQuickConfigDialog (uzw, node.device.getNode(node.id));
		} else if ( command.equals("ZWAVE:REPAIR:NODE")) {
			// Uses submitRequest, while the other node commands here use submitSimpleRequest. The
			// id element restricts the repair to this node.
			uzw.webServiceProcessor.submitRequest ("RepairLinks", args);
		} else if ( command.equals("ZWAVE:DUMP:NODE")) {
			uzw.webServiceProcessor.submitSimpleRequest("ShowNode", args);
		} else if ( command.equals("ZWAVE:DUMP:NODE:ALL")) {
			uzw.webServiceProcessor.submitSimpleRequest("ShowNodeAll", args);
		} else if ( command.equals("ZWAVE:DUMP:NODE:LINKS")) {
			uzw.webServiceProcessor.submitSimpleRequest("ShowNodeLinks", args);
		} else if ( command.equals("ZWAVE:DUMP:NODE:NETWORK")) {
			uzw.webServiceProcessor.submitSimpleRequest("ShowNodeNetwork", args);
		} else
			return false;
		
		// Reached only by recognized commands; unknown ones return false above.
		return true;
	}

	@Override
	public UDPropertyFactory getPropertyFactory(UDNode node) {
		return null;
	}

	@Override
	public JMenu getDeviceMenu() {
		// Returns the field menu. Its contents come only from refreshDeviceMenuItems.
		return zwaveMenu;
	}

	@Override
	public void refreshDeviceMenuItems (UDMenuSystem processor) {
		// update the network menu
		JMenuItem item = null;

		// Clears earlier items so that repeated refreshes do not stack duplicates.
		zwaveMenu.removeAll();
				
		zwaveMenu.setMnemonic(KeyEvent.VK_Z);
		
		JMenu menu = null;

		// With the dongle not connected, the menu holds only a display-only error item, which has
		// no command or listener, and the firmware upgrade item. The method then returns early.
		if (! uzw.values.getDongle().isConnected() ) {
			item = new JMenuItem ("Z-Wave dongle not responding");
			item.setIcon(GUISystem.errorIcon);
			zwaveMenu.add( item );
			
			item = new JMenuItem ("Upgrade Z-Wave Firmware");
			item.setActionCommand ("ZWAVE:FWUPGRADE" );
			item.setIcon(GUISystem.firmUpgradeIcon);
			item.addActionListener( processor ) ; 
			zwaveMenu.add( item );

			return;
		}

		// Computed once and used twice: include/exclude items and the secure-devices submenu
		// appear only when the dongle is primary or SIS.
		boolean isPriOrSIS = uzw.values.getDongle().isPrimary() || uzw.values.getDongle().isSIS();

		if (isPriOrSIS) {
			item = new JMenuItem ("Add/Include a Z-Wave Device");
			item.setActionCommand ("ZWAVE:LINK:INCLUDE" );
			item.setIcon(GUISystem.deviceAddIcon);
			item.addActionListener( processor ) ; 
			zwaveMenu.add( item );

			item = new JMenuItem ("Remove/Exclude a Z-Wave Device");
			item.setActionCommand ("ZWAVE:LINK:EXCLUDE" );
			item.setIcon(GUISystem.deviceRemoveIcon);
			item.addActionListener( processor ) ; 
			zwaveMenu.add( item );
		}

		if (uzw.values.getDongle().isPrimary()) {
			// don't allow primary controller shift for SIS
			if (!uzw.values.getDongle().isSIS()) {
				item = new JMenuItem ("Shift Primary to another Controller");
				item.setActionCommand ("ZWAVE:SEND:PRIMARY" );
				item.setIcon(GUISystem.replicateSendIcon);
				item.addActionListener( processor ) ; zwaveMenu.add( item );
			}
		}

		// Learn mode is offered whenever the dongle is connected, whatever its role.
		item = new JMenuItem ("Receive (Learn Mode)");
		item.setActionCommand ("ZWAVE:LEARNMODE" );
		item.setIcon(GUISystem.replicateRecvIcon);
		item.addActionListener(processor) ; 
		zwaveMenu.add( item );

		if (isPriOrSIS) {
			// The key-protection state picks the submenu icon and marks the currently active
			// option with enabledIcon.
			boolean isNetworkProtectedWithKey = uzw.values.getDongle().isNetworkKeyProtected();

			JMenu submenu = new JMenu ("Z-Wave Secure Devices");
			submenu.setIcon(isNetworkProtectedWithKey ? GUISystem.protectedIcon: GUISystem.unprotectedIcon);
			item = new JMenuItem ("Allow secure devices to be included (Sends secret keys when securely adding devices to the Z-Wave network)");
			item.setActionCommand ("ZWAVE:KEY:UNPROTECT" );
			item.addActionListener(processor);
			if (!isNetworkProtectedWithKey) item.setIcon(GUISystem.enabledIcon);
			submenu.add(item);

			item = new JMenuItem ("Do not allow secure devices to be included (Use this option after you have included all of your secure devices)");
			item.setActionCommand ("ZWAVE:KEY:PROTECT" );
			item.addActionListener(processor);
			if (isNetworkProtectedWithKey) item.setIcon(GUISystem.enabledIcon);
			submenu.add(item);

			submenu.addSeparator();
			item = new JMenuItem ("Help");
			item.setActionCommand ("ZWAVE:KEY:HELP" );
			item.addActionListener(processor);	
			item.setIcon(GUISystem.helpIcon);
			submenu.add(item);

			zwaveMenu.add( submenu );
		}

		JMenu toolsMenu = new JMenu ("Tools");
		toolsMenu.setIcon(GUISystem.toolsIcon);

		// Heal and repair-all are listed only for a primary dongle on a non-empty network.
		// onDeviceMenuAction checks the heal conditions again.
		if (uzw.values.getDongle().isPrimary() && !uzw.values.getDongle().isNetworkEmpty()) {
			item = new JMenuItem ("Heal Z-Wave Network");
			item.setActionCommand ("ZWAVE:HEAL:NETWORK" );
			item.setIcon(GUISystem.healNetworkIcon);
			item.addActionListener(processor) ; 
			toolsMenu.add( item );
		
			item = new JMenuItem ("Repair Links");
			item.setActionCommand ("ZWAVE:REPAIR" );
			item.setIcon(GUISystem.restoreDeviceIcon);
			item.addActionListener(processor) ; 
			toolsMenu.add( item );		
		}
		
		// "New & Deleted" sends Sync without confirmation; "All" sends SyncFull after
		// confirmation.
		menu = new JMenu ("Synchronize Nodes");
		menu.setIcon(GUISystem.synchronizeIcon);
		item = new JMenuItem ("New & Deleted");
		item.setActionCommand ("ZWAVE:LINK:SYNC" );
		item.setIcon(GUISystem.synchronizeSomeIcon);
		item.addActionListener( processor ) ; menu.add( item );
		item = new JMenuItem ("All");
		item.setActionCommand ("ZWAVE:LINK:SYNC:FULL" );
		item.setIcon(GUISystem.synchronizeAllIcon);
		item.addActionListener( processor ) ; menu.add( item );
		toolsMenu.add (menu);
		
		// The two backup items differ only in the body sent: the full backup adds
		// <full>true</full>.
		menu = new JMenu("Backup");
		menu.setIcon(GUISystem.downloadIcon);
		item = new JMenuItem ("Normal");
		item.setToolTipText("Backs up only required data on the Z-Wave dongle");
		item.setActionCommand ("ZWAVE:BACKUP:NORMAL" );
		item.setIcon(GUISystem.downloadIcon);
		item.addActionListener( processor ) ; menu.add( item );
		item = new JMenuItem ("Full");
		item.setToolTipText("Backs up all the data on the Z-Wave dongle " +
		"(takes much longer than a normal backup)");
		item.setActionCommand ("ZWAVE:BACKUP:FULL" );
		item.setIcon(GUISystem.downloadIcon);
		item.addActionListener( processor ) ; menu.add( item );
		toolsMenu.add (menu);

		item = new JMenuItem ("Restore");
		item.setToolTipText("Restores the Z-Wave dongle using the most recent backup");
		item.setActionCommand ("ZWAVE:RESTORE" );
		item.setIcon(GUISystem.uploadIcon);
		item.addActionListener( processor ) ; 
		toolsMenu.add( item );

		zwaveMenu.add( toolsMenu );

		// Holds dongle-level operations; the firmware upgrade here repeats the item shown in the
		// disconnected case.
		JMenu advancedMenu = new JMenu ("Advanced");
		advancedMenu.setIcon(GUISystem.advancedIcon);
		item = new JMenuItem ("Stop Adding or Removing a Z-Wave Device");
		item.setActionCommand ("ZWAVE:LINK:STOP" );
		item.setIcon(GUISystem.stopIcon);
		item.addActionListener( processor ) ; 
		advancedMenu.add( item );
		
		item = new JMenuItem ("Factory Reset Z-Wave dongle");
		item.setActionCommand ("ZWAVE:FRESET" );
		item.setIcon(GUISystem.factoryResetIcon);
		item.addActionListener(processor) ; 
		advancedMenu.add( item );

		// The enabledIcon marks whichever antenna the dongle reports as active. The handler maps
		// internal to type 0 and external to type 1.
		JMenu optMenu = new JMenu ("Select Z-Wave Antenna");
		optMenu.setIcon(GUISystem.antennaIcon);
		item = new JMenuItem ("Internal Antenna");
		item.setActionCommand ("ZWAVE:ANT:INTERNAL" );
		item.addActionListener(processor);
		if (!uzw.values.getDongle().isExternalAntenna())
			item.setIcon(GUISystem.enabledIcon);
		optMenu.add( item );

		item = new JMenuItem ("External Antenna");
		item.setActionCommand ("ZWAVE:ANT:EXTERNAL" );
		item.addActionListener(processor);
		if (uzw.values.getDongle().isExternalAntenna())
			item.setIcon(GUISystem.enabledIcon);

		optMenu.add( item );
		advancedMenu.add( optMenu );

		item = new JMenuItem ("Upgrade Z-Wave Firmware");
		item.setActionCommand ("ZWAVE:FWUPGRADE" );
		item.setIcon(GUISystem.firmUpgradeIcon);
		item.addActionListener( processor ) ; 
		advancedMenu.add( item );

		item = new JMenuItem ("Z-Wave Version");
		item.setActionCommand ("ZWAVE:VERSION" );
		item.setIcon(GUISystem.aboutIcon);
		item.addActionListener( processor ) ; 
		advancedMenu.add( item );

		// Admin-only items. onDeviceMenuAction checks isAdminExt again before acting on the upload
		// command.
		if (UPnPClientApplet.isAdminExt()) {
			item = new JMenuItem ("Upload Z-Wave Firmware Image");
			item.setActionCommand ("ZWAVE:FWUPLOAD" );
			item.setIcon(GUISystem.uploadIcon);
			item.addActionListener( processor ) ; 
			advancedMenu.add( item );
			
			item = new JMenuItem ("Test all General Error/Status messages");
			item.setActionCommand ("ZWAVE:TESTALL:MSGS" );
			item.addActionListener(processor);
			advancedMenu.add( item );
		}


		zwaveMenu.add( advancedMenu );

	}

	
	@Override
	public boolean onDeviceMenuAction (String actionCommand, UDMenuSystem processor) {
		boolean doIt = false;

		// This is not part of the else-if chain below, so it reports the upload handled itself.
		if (UPnPClientApplet.isAdminExt() && actionCommand.equals ("ZWAVE:FWUPLOAD") ) {
			// The uploader is created once and its dialog is shown on every later upload command.
			if (firmwareUploader == null)
				firmwareUploader = new ZWaveFirmwareUploader();
			firmwareUploader.showDialog();
			return true;
		}		


		if ( actionCommand.equals ("ZWAVE:ANT:INTERNAL") ) {
			// The antenna choice travels as a type element: 0 for internal, 1 for external,
			// matching the menu items.
			uzw.webServiceProcessor.submitRequest ("SetActiveAntenna",  new StringBuffer().append ( "<type>0</type>" ) );
		}
		else if ( actionCommand.equals ("ZWAVE:ANT:EXTERNAL") ) {
			uzw.webServiceProcessor.submitRequest ("SetActiveAntenna",  new StringBuffer().append ( "<type>1</type>" ) );
		}
		else if ( actionCommand.equals("ZWAVE:KEY:PROTECT") ) {
			// Key protection commands send no body; the command name alone selects the state.
			uzw.webServiceProcessor.submitRequest ("ProtectNetworkKey", null);
		}
		else if ( actionCommand.equals("ZWAVE:KEY:UNPROTECT") ) {
			uzw.webServiceProcessor.submitRequest ("UnprotectNetworkKey", null);
		}
		else if ( actionCommand.equals("ZWAVE:BACKUP:OUTOFDATE") ) {

		}
		else if ( actionCommand.equals("ZWAVE:BACKUP:NORMAL") ) {
			// Sends BackupDongle with a null body only after confirmation. The full variant below
			// sends the same action with <full>true</full>.
			doIt = UDGuiUtil.verifyAction("<html>This makes a backup of the Z-Wave dongle, creating or replacing<br>" +
					"the Z-Wave dongle backup file on the ISY.<br><br>" +
					"The backup will take anywhere from 8 to 40 minutes depending<br>" +
					"on the size of your network.<br><br>" +
					"Would you like to proceed?<br><br></b></center>",
					"Backup of Z-Wave Dongle");
			if ( doIt )
				uzw.webServiceProcessor.submitRequest ("BackupDongle", null);
		}
		else if ( actionCommand.equals("ZWAVE:BACKUP:FULL") ) {
			doIt = UDGuiUtil.verifyAction("<html>This makes a backup of all data on the Z-Wave dongle, creating or<br>" +
					"replacing the Z-Wave dongle backup file on the ISY.<br><br>" +
					"This backup will save all data, including data that does not need to be<br>" +
					"backed up. Therefore doing a full backup can be very time consuming.<br><br>" +
					"The backup will take approximately 40 minutes.<br><br>" +
					"Would you like to proceed?<br><br>",
			"Full Backup of Z-Wave Dongle");
			if ( doIt ) {
				StringBuffer sb = new StringBuffer();
				sb.append("<full>true</full>");	    	
				uzw.webServiceProcessor.submitRequest ("BackupDongle", sb);
			}
		}
		else if ( actionCommand.equals("ZWAVE:RESTORE") ) {
			doIt = UDGuiUtil.verifyAction("<html>This action factory resets the Z-Wave dongle and then restores<br>" +
					"it with data from the backup file stored on the ISY.  If no backup<br>" +
					"file exists then a restore is not attempted and  the dongle is<br>" +
					"not factory reset.<br><br>" +
					"If you have added or removed devices since your last backup, you<br>" +
					"may have to add or remove them again after the restore completes.<br>" +
					"In general, you never want to restore a backup that does not match<br>" +
					"your actual Z-Wave network configuration.<br><br>" +
					"Would you like to proceed?<br><br>",
			"Restore Z-Wave Dongle");
			// Sent only after the user confirms.
			if ( doIt )	uzw.webServiceProcessor.submitRequest ("RestoreDongle", null);
		}
		else if ( actionCommand.equals("ZWAVE:REPAIR")) {
			doIt = UDGuiUtil.verifyAction("<html>For devices that support links, this action removes all of the links<br>" +
					"to devices that are no longer in your Z-Wave network.<br><br>" +
					"In the process of adding and removing devices, it is possible for some<br>" +
					"devices to retain links (associations) to other devices that are no longer<br>" +
					"in your Z-Wave network.  This can cause problems for devices attempting<br>" +
					"to send status or other information to those non-existent devices.<br><br>" +
					"This runs in the background and communicates with most of your<br>" +
					"Z-Wave devices.  To see its progress, open the Event Viewer<br><br>" +
					"<font color='RED'><b>While this is running, other Z-Wave commands<br>" +
					"(such as turning on a light) may be delayed.<br></b></font><br>" +
					"Would you like to proceed?<br><br></b></center>",
			"Repair Links");
			// Network-wide repair sends no id, unlike the per-node RepairLinks in
			// onNodeMenuAction.
			if ( doIt ) uzw.webServiceProcessor.submitRequest ("RepairLinks", null);
		}
		else if ( actionCommand.equals("ZWAVE:KEY:HELP") ) {
			// Informational only; no request is sent.
			UDGuiUtil.okDialog(
					"<html>When a secure device (such as a door lock) is added to  <br>" +
					"the Z-Wave network, secret keys are sent to that device <br>" +
					"from the ISY.  These keys allow the device and the ISY  <br>" +
					"to communicate securely.  After you have added all of   <br>" +
					"your secure Z-Wave devices, there is no need for the ISY<br>" +
					"to send these secret keys anymore.                      <br>" +
					"                                                        <br>"+
					"As a simple safeguard, you can disallow the ISY from    <br>" +
					"adding additional secure devices, and thus, prevent the <br>" +
					"ISY from sending out the secret keys.  For example, in  <br>" +
					"the off case where both you and your neighbor are adding<br>" +
					"devices to your respective Z-Wave networks at the same  <br>" +
					"time, you won't be able to accidentally securely add any<br>" +
					"of your neighbors devices to your network.              <br>" +
					"                                                        <br>" +
					"If the option to disallow secure inclusion is selected  <br>" +
					"and you attempt to add a secure device, adding the      <br>" +
					"secure device will fail.  You will then have to exclude <br>" +
					"the device, change the option to allow secure inclusion,<br>" +
					"and add it again.                                       <br>",
					"Z-Wave Secure Devices Help" );
		}
		else if ( actionCommand.equals("ZWAVE:SEND:PRIMARY") ) {
			// These simple requests run on the calling thread, unlike heal, upgrade and sync,
			// which use submitThreadedRequest.
			uzw.webServiceProcessor.submitSimpleRequest("ReplicateSendPrimary", null);
		}
		else if ( actionCommand.equals("ZWAVE:LEARNMODE") ) {
			uzw.webServiceProcessor.submitSimpleRequest ("StartLearnMode", null);
		}
		else if ( actionCommand.equals("ZWAVE:LINK:INCLUDE") ) {
			uzw.webServiceProcessor.submitSimpleRequest("IncludeDevice", null);
		}
		else if ( actionCommand.equals("ZWAVE:LINK:EXCLUDE") ) {
			uzw.webServiceProcessor.submitSimpleRequest("ExcludeDevice", null);
		}
		else if ( actionCommand.equals("ZWAVE:LINK:STOP") ) {
			uzw.webServiceProcessor.submitSimpleRequest("StopIncludeExclude", null);
		}
		else if ( actionCommand.equals("ZWAVE:HEAL:NETWORK") ) {
			// The dongle state is checked again here, since the menu may have been built from
			// older state. Either error dialog leaves doIt false, so nothing is sent.
			doIt = false;
			if (!uzw.values.getDongle().isNetworkEmpty()) {
				if (uzw.values.getDongle().isPrimary()) {
					doIt = UDGuiUtil.verifyAction("<html>This action heals the Z-Wave network.<br><br>" +
							"Healing runs in the background and communicates with all of your<br>" +
							"Z-Wave devices.  To see its progress, open the Event Viewer<br><br>" +
							"<font color='RED'><b>While healing is running, other Z-Wave commands (such as<br>" +
							"turning on a light) may be delayed between 10-60 seconds<br>" +
							"or more depending on the size of your Z-Wave network<br></b></font><br>"+
							"Would you like to proceed?<br><br></b></center>",
							"Heal Z-Wave Network");
				} else {
					UDGuiUtil.errorDialog(
							"<html><center>Cannot perform a Z-Wave network heal because this Z-Wave dongle must be<br>"+
							"the primary controller<br><br>",
							"Heal Z-Wave Network");									
				}
			} else {
				UDGuiUtil.errorDialog(
						"<html><center>Cannot perform a Z-Wave network heal because the Z-Wave network is empty<br><br>",
						"Heal Z-Wave Network");
			}
			if (doIt) 
				submitThreadedRequest ("HealNetwork", null);
		}
		else if ( actionCommand.equals("ZWAVE:FRESET") ) {
			// Picks one of three confirmation texts based on network emptiness and primary role.
			// Any confirmation sends FactoryResetDongle with <force>true</force> on the calling
			// thread.
			doIt = false;
			if (!uzw.values.getDongle().isNetworkEmpty()) {
				if (uzw.values.getDongle().isPrimary()) {
					doIt = UDGuiUtil.verifyAction(
							"<html><center>The Z-Wave dongle is currently the primary controller<br>"+
							"for your Z-Wave network.<br><br>"+
							"Before doing a factory reset, you should shift<br>"+
							"primary to a different controller, and then exclude<br>" +
							"the dongle from the Z-Wave network.<br><br>" +
							"<font color='red'>If you do not shift primary to a different controller prior to factory reset<br>"+
							"then <b>all network information will be lost</b>.  You will have to exclude all the<br>"+
							"devices in your network and then add them back.<br></font><br>"+
							"Would you like to proceed with the Factory Reset?<br><br></b></center>",
					"Factory Reset" );
				} else {
					doIt = UDGuiUtil.verifyAction(
							"<html><center>The Z-Wave dongle is still a member of the<br>"+
							"Z-Wave network.<br><br>"+
							"Before doing a factory reset, you should exclude<br>" +
							"the Z-Wave dongle from the Z-Wave network.<br><br>" +
							"Would you like to proceed with the Factory Reset?<br><br></b></center>",
					"Factory Reset" );
				}
			} else {
				doIt = UDGuiUtil.verifyAction(
						"<html><center><b>This will factory reset the Z-Wave dongle.<br><br>" +
						"Would you like to proceed?<br><br></b></center>",
				"Factory Reset" );
			}
			if ( doIt ) {
				StringBuffer sb = new StringBuffer();
				sb.append("<force>true</force>");	    	
				uzw.webServiceProcessor.submitSimpleRequest ("FactoryResetDongle", sb );
			}
		}
		else if ( actionCommand.equals("ZWAVE:FWUPGRADE") ) {
			// Same decision tree as factory reset, but a confirmed upgrade is sent on a separate
			// thread through submitThreadedRequest.
			doIt = false;
			if (!uzw.values.getDongle().isNetworkEmpty()) {
				if (uzw.values.getDongle().isPrimary()) {
					doIt = UDGuiUtil.verifyAction(
							"<html><center>The Z-Wave dongle is currently the primary controller<br>"+
							"for your Z-Wave network.<br><br>"+
							"Before upgrading the Z-Wave firmware, you should shift<br>"+
							"primary to a different controller, and then exclude<br>" +
							"the dongle from the Z-Wave network.<br><br>" +
							"<font color='red'>If you do not shift primary to a different controller prior to firmware upgrade<br>"+
							"then <b>all network information will be lost</b>.  You will have to exclude all the<br>"+
							"devices in your network and then add them back.<br></font><br>"+
							"Would you like to proceed with the Z-Wave firmware upgrade?<br><br></b></center>",
							"Z-Wave Firmware Upgrade" );
				} else {
					doIt = UDGuiUtil.verifyAction(
							"<html><center>The Z-Wave dongle is still a member of the<br>"+
							"Z-Wave network.<br><br>"+
							"Before upgrading the Z-Wave firmware, you should exclude<br>" +
							"the Z-Wave dongle from the Z-Wave network.<br><br>" +
							"Would you like to proceed with the Z-Wave firmware upgrade?<br><br></b></center>",
							"Z-Wave Firmware Upgrade" );
				}
			} else {
				doIt = UDGuiUtil.verifyAction(
						"<html><center><b>This will upgrade the Z-Wave firmware.<br><br>" +
						"Would you like to proceed?<br><br></b></center>",
				"Z-Wave Firmware Upgrade" );
			}
			if ( doIt ) {
				submitThreadedRequest("UpgradeZWaveFirmware", null);
			}
		}
		else if ( actionCommand.equals("ZWAVE:LINK:SYNC") ) {
			// Partial sync runs without confirmation on its own thread.
			submitThreadedRequest ("Sync", null);		
		}
		else if ( actionCommand.equals ("ZWAVE:LINK:SYNC:FULL") ) {
			// Unlike the per-node SyncFull, this sends no id and asks for confirmation first.
			doIt = UDGuiUtil.verifyAction("<html><center>" + "<b>" +
					"This action reads all node information from the Z-Wave dongle<br>" +
					"and compares it with the node information stored in the ISY<br><br>" +
					"Would you like to proceed?<br><br></b></center>", "Synchronize");			
			if (doIt)
				submitThreadedRequest ("SyncFull", null);
		}
		else if ( actionCommand.equals("ZWAVE:VERSION") ) {
			// Returns at once; the version dialog appears later from a worker thread.
			showZWaveVersion();
		}
		else if ( actionCommand.equals("ZWAVE:TESTALL:MSGS")) {
			uzw.generalStatusDialog.testAllMessages();
		}
		else return false;


		return true;
	}


	/**
	 * Fetches the version on a new thread so the caller does not wait for the request. Each field
	 * defaults to "--" and keeps that value if the request or parsing fails. The dialog is shown
	 * through invokeLater on the Swing thread.
	 */
	void showZWaveVersion () {
		Thread versionThread = new Thread() {
			public void run() {
			String zwaveVersion = "--";
			String libraryVersion = "--";
			String bootloaderVersion = "--";
			// Blocking call, made here on the worker thread rather than on the caller's thread.
			String s = uzw.webServiceProcessor.submitRequest("GetVersion", null);				
			try {
				XMLElement xml = new XMLElement();
				xml.parseString(s);
				// descend through the first children until the version element is reached
				Vector v = xml.getChildren();
				while (true) {				
					// Only the first child is examined at each level. For example, a root whose
					// first child B has <version> as its first child takes two passes: B fails the
					// tag test and v becomes B's children, then <version> matches and the loop
					// breaks. An empty child list makes get(0) throw, which ends the loop through
					// the catch.
					XMLElement e = (XMLElement)v.get(0);
					if (e.getTagName().equalsIgnoreCase("version")) break;
					v = e.getChildren();
				}

				// v still holds the list whose first element matched, so this re-reads the version
				// element.
				XMLElement e = (XMLElement)v.get(0);
				zwaveVersion = e.getProperty("zwave", "--");
				libraryVersion = e.getProperty("library", "--");
				bootloaderVersion = e.getProperty("bootloader", "--");
			}
			catch (Exception e) { /* ignore */ }

			// Built on the worker thread and made final so the Runnable below can capture it.
			final String body = "<html>" +
			"<table><tr><td><font color=\"RED\">Library</font></td><td>" + libraryVersion  + "</td></tr>" +
			"<tr><td><font color=\"RED\">Z-Wave Version</font></td><td>" + zwaveVersion  + "</td></tr>" +
			"<tr><td><font color=\"RED\">Bootloader Version</font></td><td>" + bootloaderVersion  + "</td></tr>" +
			"</table>";
			// The dialog is opened on the Swing event thread instead of the worker thread.
			SwingUtilities.invokeLater(new Runnable () {
				public void run () {
					UDGuiUtil.okDialog (body, "Z-Wave Information");		
				}}
			);
			}
		};
		versionThread.start();
	}
	
	/**
	 * Runs submitSimpleRequest on a new thread so the menu handler returns immediately. No result
	 * or error is reported back to the caller. sb may be null, as every caller here passes.
	 */
	private void submitThreadedRequest ( final String soapAction, final StringBuffer sb) {
		Thread t = new Thread() {
			public void run () {
				uzw.webServiceProcessor.submitSimpleRequest (soapAction, sb);
			}
		};
		t.start();
	}
	/**
	 * Progress dialog for include, primary shift and learn mode, told apart by the message type
	 * given to the constructor. Field initializers run after super(messageType) returns, so
	 * cancelButton already exists when the constructor body builds the buttons array.
	 */
	class AddDeviceDialog extends ZWaveLinkProgressDialog {
		String cancelName="Cancel";
		JButton cancelButton = createButton ( cancelName );
		String title = "Device Discovery";
		/**
		 * Passes the pending flag to the cancel button through the base class's setPending.
		 */
		public void setClosePending (boolean set) {
			setPending (cancelButton, set);	
		}

		/**
		 * The label is wrapped in bold, centered HTML before initDialog receives it with the fixed
		 * title and the single Cancel button.
		 */
		public AddDeviceDialog(String label, String messageType) {
			super(messageType);
			JButton[] buttons = new JButton [] { cancelButton };
			StringBuilder lbuffer = new StringBuilder();
			lbuffer.append("<html><center><b>");
			lbuffer.append(label);
			lbuffer.append("</b><br></center></html>");
			initDialog( title, lbuffer.toString(), buttons );
		}

		@Override
		public void onAction( String actionCommand, JButton source, ActionEvent ae ) {		
			// Every action sends StopIncludeExclude; the command, source and event are not
			// checked, since Cancel is the only button.
			uzw.webServiceProcessor.submitSimpleRequest("StopIncludeExclude", null);
		}

	}
	
	/**
	 * Same structure as AddDeviceDialog, but with the message type fixed inside the constructor
	 * and its own title.
	 */
	class ExcludeDeviceDialog extends ZWaveLinkProgressDialog {
		String cancelName="Cancel";
		JButton cancelButton = createButton ( cancelName );
		String title = "Exclude Devices";
		public void setClosePending (boolean set) {
			setPending (cancelButton, set);	
		}

		public ExcludeDeviceDialog(String label) {
			super("3");
			JButton[] buttons = new JButton [] { cancelButton };
			StringBuilder lbuffer = new StringBuilder();
			lbuffer.append("<html><center><b>");
			lbuffer.append(label);
			lbuffer.append("</b><br></center></html>");
			initDialog( title, lbuffer.toString(), buttons );
		}

		@Override
		public void onAction( String actionCommand, JButton source, ActionEvent ae ) {		
			// As in AddDeviceDialog, any button action stops the running include or exclude.
			uzw.webServiceProcessor.submitSimpleRequest("StopIncludeExclude", null);
		}

	}

}
