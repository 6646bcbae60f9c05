/*
 * Product driver for node family 7: it loads the EM3 device table at construction and classifies
 * each node through EM3DeviceInfo.Entry to pick its view, icon, description and value label.
 * addAllViews creates four views once and registers them, and getLocationView hands out those same
 * instances, so it returns null for every node until addAllViews has run. loadTriggerCatalog must
 * likewise run before getCatalogEntry or getTriggerCatalog.
 */
package com.telrenix.ui.driver.udi.em3;

import com.telrenix.common.properties.UDPropertyFactory;
import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDGroup;
import com.telrenix.device.model.UDNode;
import com.telrenix.device.model.em3.EM3DeviceInfo;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.UDMenuSystem;
import com.telrenix.ui.d2d.UDTriggerCatalog;
import com.telrenix.ui.d2d.UDTriggerCatalogEntry;
import com.telrenix.ui.driver.UDProductDriver;
import com.telrenix.ui.driver.gemon.EMonValueFormatter;
import com.telrenix.ui.views.AbstractView;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JMenu;

public class EM3ProductDriver extends UDProductDriver {

	static final String myFamilyId = "7";
	EM3LocationViewMain mainView;
	EM3LocationViewChannel channelView;
	EM3LocationViewTemp tempView;
	EM3LocationViewPulse pulseView;
	
	EM3TriggerCatalog triggerCat;
	
	public EM3ProductDriver() {
		super(myFamilyId);
		EM3DeviceInfo.initialize();
	}

	@Override
	public void loadTriggerCatalog() {
		triggerCat = new EM3TriggerCatalog();
	}
	@Override
	public boolean isModuleSupported() {
		return true;
	}
	@Override
	public String getFormattedDeviceAddress(UDNode node) {
		return (node == null)?"":node.address;
	}

	@Override
	public synchronized AbstractView getLocationView(UDNode node) {
		
		// Groups, and nodes of no known EM3 kind, have no EM3 view.
		if(node instanceof UDGroup) return null;
		
		// Order matters: the first test sends main nodes and every channel that is not the main
		// channel to the main view, so only the main channel reaches the channel test below.
		// Temperature sensors and pulse counters follow; anything else has no view.
		EM3DeviceInfo.Entry e =	EM3DeviceInfo.getEntry(node);
		if(e == null) return null;
	
		if(
				e.isMain() 
				|| 
				(
					!e.isMainChannel() 
					&& 									
					e.isChannel()
				)
		) {
			return mainView;
		} 
		
		if(e.isChannel()) {
			return channelView;
		}
		
		if(e.isTempSensor()) {
			return tempView;
		}
		if(e.isPulseCounter()) {
			return pulseView;
		}
		
		return null;
	}

	@Override
	public String getProductType(UDNode node) {
		return null;
	}

	@Override
	public String getReadableProductType(UDNode node) {
		return null;
	}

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
	public ImageIcon getNodeIcon(UDNode node, Component c) {
		if(node == null) return null;
		EM3DeviceInfo.Entry e = EM3DeviceInfo.getEntry(node);
		
		if(e == null) return null;
		
		// Main nodes, channels and unmatched kinds all share the monitor icon; only sensors and
		// pulse counters differ.
		if(e.isMain()) {
			return GUISystem.eMonitorIcon;
		}
		if(e.isTempSensor()) {
			return GUISystem.tempSensor;
		}
		if(e.isPulseCounter()) {
			return GUISystem.pulseCounterIcon;
		}
		if(e.isChannel()) {
			return GUISystem.eMonitorIcon;
		}
		return GUISystem.eMonitorIcon; 
	}

	@Override
	public void addAllViews(Hashtable<String, AbstractView> viewTable,
			UDProxyDevice device) {
		// Each view is created only on the first call, with that call's device; later calls
		// register the same instances again.
		if(mainView == null) {
			mainView = new EM3LocationViewMain("EM3_MAIN", device);
		}
		if(channelView == null) {
			channelView = new EM3LocationViewChannel("EM3_CHANNEL", device);
		}
		if(tempView == null) {
			tempView = new EM3LocationViewTemp("EM3_TEMP", device);
		}
		if(pulseView == null) {
			pulseView = new EM3LocationViewPulse("EM3_PULSE", device);
		}

		
		viewTable.put(mainView.getName(), mainView);
		viewTable.put(channelView.getName(), channelView);
		viewTable.put(tempView.getName(), tempView);
		viewTable.put(pulseView.getName(), pulseView);
	}

	@Override
	public UDTriggerCatalogEntry getCatalogEntry(UDNode node) {
		return triggerCat.getCatalogEntry(node);
	}

	@Override
	public UDTriggerCatalog getTriggerCatalog(UDNode node) {
		return triggerCat;
	}

	@Override
	public String getDeviceDescription(UDNode node) {
		EM3DeviceInfo.Entry e = EM3DeviceInfo.getEntry(node);
		// Unknown kinds are described as ?.
		if(e == null) return "?";
		return e.name;
	}

	@Override
	public String getLabel(UDNode node, UDControl control, Object value) {
		String sValue = (value==null)?null:value.toString();
		// A null or empty value gives an empty label, before any parsing.
		if(sValue == null || sValue.length() == 0) return "";
		EM3DeviceInfo.Entry e =	EM3DeviceInfo.getEntry(node);
		if(e == null) return EMonValueFormatter.getLabel(node, control, value);
		if(e.isTempSensor()) {
			// Temperatures arrive as whole hundredths: 2345 becomes 23.45, formatted eight wide
			// and trimmed to 23.45 with a degree sign. A value that is not an integer, such as
			// 23.4, makes parseInt throw.
			double presentValue = Integer.parseInt(sValue);
			presentValue/=100;
			return String.format("%8.2f%s", presentValue, "\u00b0").trim();
		} 
		if(e.isPulseCounter()) {
			// Pulse counts keep the raw text, as in 12 followed by the localized word.
			return String.format("%s %s", sValue, UDDriversNLS.getString("PULSES")).trim();
		}
		return EMonValueFormatter.getLabel(node, control, value);
	}

	@Override
	public JMenu getDeviceMenu() {
		return null;
	}

	@Override
	public void refreshDeviceMenuItems(UDMenuSystem menuSys) {
		//not needed
		return;		
	}

	@Override
	public ArrayList<UDNode> getAssociatedDevices(UDNode node) {
		ArrayList<UDNode> nodes = new ArrayList<UDNode>();
		// Gathers the node's primary and every other node naming the same primary, which may
		// include the node itself. The primary goes first; the loop skips it by address so it is
		// not added twice. No primary, or one not found among the first device's nodes, gives null
		// rather than an empty list.
		String primaryNode = node.getPrimaryNode();
		if(primaryNode == null) return null;
		
		UDNode primary = UDControlPoint.firstDevice.nodes.get(primaryNode);
		if(primary == null) return null;
		nodes.add(primary);
		Enumeration<UDNode> elements = UDControlPoint.firstDevice.nodes.elements();
		
		while(elements.hasMoreElements()) {
			UDNode element = elements.nextElement();
			if(element.address.equals(primaryNode)) continue;
			String primaryNextNode = element.getPrimaryNode();
			if(primaryNextNode == null) continue;
			if(primaryNextNode.equals(primaryNode)) {
				nodes.add(element);
			}
		}
		
		return nodes;
	}

	@Override
	public boolean onDeviceMenuAction(String action, UDMenuSystem menuSys) {
		return false;
	}

	@Override
	public UDPropertyFactory getPropertyFactory(UDNode node) {
		return null;
	}

}
