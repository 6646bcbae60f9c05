/*
 * Holds the portal settings and adds a NorthWriteConfigPanel only when the first device's product
 * info enables it, passing refresh through to it.
 */
package com.telrenix.ui.sysconfig.portals;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.upnp.UDControlPoint;

import javax.swing.JPanel;

public class PortalConfigPanel extends JPanel{
	NorthWriteConfigPanel nwConfig = null;
	
	public PortalConfigPanel () {
		GUISystem.initComponent(this);
		if(UDControlPoint.firstDevice.getProductInfo().isNorthWriteEnabled()) {
			nwConfig = new NorthWriteConfigPanel ();
			add ( nwConfig);
		}
	}
	
	public void refresh () {
		// nwConfig stays null when that feature is off, so refresh then does nothing.
		if(nwConfig!=null)
			nwConfig.refresh();
	}
	public void stop () {}
}
