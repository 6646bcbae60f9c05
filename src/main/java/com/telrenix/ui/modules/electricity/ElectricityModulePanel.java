/*
 * Builds a tabbed Swing panel whose tabs depend on what the first discovered device reports it
 * supports, and refreshes whichever tab is selected. init builds the tabs once, and stop resets
 * the state so init can build them again. refresh calls init and then refreshes the current tab,
 * and a change listener refreshes each tab the user switches to. All state is held in static
 * fields, so every instance shares it, and the constructor records the newest instance.
 */
package com.telrenix.ui.modules.electricity;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDNode;
import com.telrenix.ui.modules.electricity.oadr.OpenADRPanel;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class ElectricityModulePanel extends JPanel {

	private static final long serialVersionUID = -7627391299547428458L;

	/**
	 * Static fields are shared by every instance. stop clears only isInit, instance and tabs, and
	 * leaves the child panel references in place.
	 */
	static ElectricityModulePanel instance = null;
	static boolean isInit = false;
	static JTabbedPane tabs = null;
	static ElectricityConfigPanel eConfigPanel = null; 
	static ZigbeeDeviceConfigPanel eMeterConfigPanel = null;
	static PowerManagementPanel powerManagementPanel = null;
	static OpenADRPanel autoDRPanel = null;
	static String ct = null;
	
	protected static ElectricityDataUI electricityUI = new ElectricityDataUI();
	
	
	public ElectricityModulePanel() {
		this.setLayout( new BorderLayout());
		instance = this;
	}
	
	public void init() {
		// This guard makes init run once until stop resets it. Without it, each refresh would add
		// another tab pane with duplicate tabs.
		if ( isInit ) {
			return;
		}
		isInit = true;
		
		tabs = new JTabbedPane();
		GUISystem.initComponent(tabs);
		tabs.setFont(GUISystem.UD_FONT_DELICATE);
		this.add(tabs, BorderLayout.CENTER);
		
		// A tab is added only when the first device exists and reports that feature. Any subset of
		// tabs can appear, always in the order Main, Open AutoDR, AMI Meter, Modules.
		UDProxyDevice fd = UDControlPoint.firstDevice;
		if ( fd != null && fd.getProductInfo().hasBasicUtilityPricingSupport() ) {
			powerManagementPanel = new PowerManagementPanel();			
			tabs.addTab ("Main", powerManagementPanel);	
		}
		
		if ( fd!=null && fd.getProductInfo().isOpenDREnabled() ) {			
			
			autoDRPanel = new OpenADRPanel();	
			autoDRPanel.setAutoscrolls(true);	
			
			JScrollPane scroller = new JScrollPane (autoDRPanel);
			scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			tabs.addTab ("Open AutoDR", scroller);			
		}
		
		if ( fd!=null && fd.getProductInfo().isAnySEPDeviceEnabled() ) {
			eMeterConfigPanel = new ZigbeeDeviceConfigPanel();		
			tabs.addTab ("AMI Meter", eMeterConfigPanel);			
		}
		
		if ( fd !=null && fd.getProductInfo().hasElectricitySupport()) {
			eConfigPanel = new ElectricityConfigPanel();
			tabs.addTab	 ("Modules", eConfigPanel);
		}
		
		makeTabsChangeListener();
	}
	
	
	public String getCurrentTab() {
		// Empty if no tab was added, because getSelectedIndex() is then -1.
		return (tabs.getSelectedIndex() < 0) ? "" : tabs.getTitleAt(tabs.getSelectedIndex());
	}
	private void refreshTab () {
		ct = getCurrentTab();
		
		// Dispatch goes by tab title, so these strings must match the titles passed to addTab in
		// init. A title that matches none of them, including the empty one, refreshes nothing.
		if ( ct.equals("Modules")) {
			if ( eConfigPanel != null )
			eConfigPanel.refresh();
		} else if ( ct.equals("AMI Meter")) {
			if ( eMeterConfigPanel != null ) {
				eMeterConfigPanel.refresh();
			}
		} else if (ct.equals("Main")) {
			if ( powerManagementPanel != null ) {
				powerManagementPanel.refresh();
			}
		} else if (ct.equals("Open AutoDR")) {
			if ( autoDRPanel != null ) {
				autoDRPanel.refresh();
			}
		}
	}
	
	private void makeTabsChangeListener() {
		tabs.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
                refreshTab();
            }
          });		
	}
	
	
	public void updateNodePowerInfo(UDProxyDevice device, UDNode node) {
		// Only the Main tab takes node power updates. This call does nothing if init has not
		// created that tab or the device lacks pricing support.
		if ( powerManagementPanel == null ) {
			return;
		}
		powerManagementPanel.update(device,node);
	}
	
	public boolean refresh() {
		// init runs first, so refreshing a new or stopped panel builds the tabs before the
		// selected one is refreshed.
		init();
		refreshTab();
		return true;
	}
	
	public void stop() {
		if ( eConfigPanel != null )
			eConfigPanel.stop();
		
		if ( eMeterConfigPanel != null )
			eMeterConfigPanel.stop();
		
		if ( powerManagementPanel != null )
			powerManagementPanel.stop();
		
		// Clearing isInit and tabs lets the next init build a new tab pane.
		isInit = false;
		instance = null;
		tabs = null;		
	}
	
}
