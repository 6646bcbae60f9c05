/*
 * Thermostat view. buildViewPane adds a query button and a schedule button, plus one widget for
 * each setpoint, mode, schedule mode and fan control the device defines, and registers each
 * widget. updateMainStatus shows the temperature and both setpoints in the top labels and copies
 * the node's values into the widgets that were built. Button actions run on new threads that
 * submit the command for the selected node.
 */
package com.telrenix.ui.driver.rcs;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.widgets.UDComboBoxWidget;
import com.telrenix.upnp.UDProxyDevice;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class RCSLocationViewThermostat extends RCSLocationView {
	/**
	 * Fixed at true, so the schedule button, the schedule mode widget and the dialog are included;
	 * the checks on this flag take effect only if it is set to false.
	 */
	private final boolean SUPPORT_THERMOSTAT_SCHEDULE = true;
	private RCSSetpointWidget hSetpoint=null;
	private RCSSetpointWidget cSetpoint=null;
	private UDComboBoxWidget tMode=null;
	private UDComboBoxWidget schedMode=null;
	private UDComboBoxWidget fanState=null;

	public boolean addDefaultButtons() {
		return false;
	}
	
    public RCSLocationViewThermostat (String title, UDProxyDevice device) {
        super(title, device);
    }
	
	private ActionListener scheduleListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (!SUPPORT_THERMOSTAT_SCHEDULE)
				return;
			
			// The node is looked up on each click, so the check uses the current selection.
			UDNode node = selectedNode.device.getNode(selectedNode.id);	
			
			// the schedule dialog is only offered for family "3" nodes
	        if (node !=null &&  node.getFamilyId().equals("3") ) {
				RCSThermostatScheduleDialog dlg = new RCSThermostatScheduleDialog();
				dlg.openDialogBox(selectedNode);
			}		
		}			
	};		
    /**
     * Sends the button's action command with no value for the selected node on a new thread, which
     * keeps the event thread free while the request runs.
     */
    public class Actions implements ActionListener {  	
        public void actionPerformed (final ActionEvent e)  {
            new Thread () {
                public void run() {  
                	device.submitRequest(e.getActionCommand(), null, selectedNode.id);
                }
            }.start();                   
        }
    }
    

	@Override
	public void buildViewPane() {	
    	Actions l = new Actions();
    	// The query button sends the command ST.
    	createButton(UDDriversNLS.getString("QUERY"), "ST", l, ops);        
    	if (SUPPORT_THERMOSTAT_SCHEDULE ) {
    		createButton(UDDriversNLS.getString("SCHEDULE"), "SetSchedule", scheduleListener, ops);
    	}     	
    	JPanel mainPane = this.getViewBody();
    	// Rows fill in this order: setpoint panel, mode, schedule mode, fan. A control the device
    	// lacks adds no row.
    	mainPane.setLayout(new GridLayout(5,1));     	
    	JPanel setpointPanel = new JPanel();
    	GUISystem.initComponent(setpointPanel);  
    	
		// A control missing from the device leaves its widget field null, and updateMainStatus
		// checks for that before using the widget.
		UDControl control = device.controls.get(RCSConstants.TSTAT_HEAT_SETPOINT);
	
		if (control != null) {
			// The first argument is true for the heat setpoint and false for the cool setpoint.
			hSetpoint = new RCSSetpointWidget(true, control, true);
			setpointPanel.add(hSetpoint.getComponent());
			registerWidget(hSetpoint);
		}
		control = device.controls.get(RCSConstants.TSTAT_COOL_SETPOINT);
		if (control != null) {
			cSetpoint = new RCSSetpointWidget(false,control, true);
			setpointPanel.add(cSetpoint.getComponent());
			registerWidget(cSetpoint);
		}
		mainPane.add(setpointPanel);
		
		control = device.controls.get(RCSConstants.TSTAT_MODE);
		if (control != null) {
			tMode = new RCSModeWidget(control, true);
			mainPane.add(tMode.getComponent());
			registerWidget(tMode);
		}
		
		control = device.controls.get(RCSConstants.TSTAT_SCHEDULE_MODE);
		if (control != null && SUPPORT_THERMOSTAT_SCHEDULE) {
			schedMode = new RCSModeWidget(control, true);
			mainPane.add(schedMode.getComponent());
			registerWidget(schedMode);
		}
		
		control = device.controls.get(RCSConstants.TSTAT_FAN_STATE);
		if (control != null) {
			fanState = new RCSFanStateWidget(control, true);
			mainPane.add(fanState.getComponent());
			registerWidget(fanState);
		}
    }

	public void updateMainStatus(boolean blankIfSame) {
		UDNode node = getSelectedNode();
		if (node == null) return;
		
		final String deg = "°";

		// Label slots 0, 1 and 2 show temperature, heat setpoint and cool setpoint, each with a
		// degree sign appended; a value not yet reported stays blank.
		setMajorStatusLabel(blankIfSame, majorStatusLab[0], withUnit(node.getAction(RCSConstants.TSTAT_TEMPERATURE), deg), UDDriversNLS.getString("TEMP"));
		setMajorStatusLabel(blankIfSame, majorStatusLab[1], withUnit(node.getAction(RCSConstants.TSTAT_HEAT_SETPOINT), deg), UDDriversNLS.getString("HEAT_SP"));
		setMajorStatusLabel(blankIfSame, majorStatusLab[2], withUnit(node.getAction(RCSConstants.TSTAT_COOL_SETPOINT), deg), UDDriversNLS.getString("COOL_SP"));
		
		// Each widget built is synced silently from the node's current action value; a widget that
		// was not built is skipped.
		if (hSetpoint != null) {
			hSetpoint.setWidgetValueSilent(node.getAction(RCSConstants.TSTAT_HEAT_SETPOINT), node);
		}
		if (cSetpoint != null) {
			cSetpoint.setWidgetValueSilent(node.getAction(RCSConstants.TSTAT_COOL_SETPOINT), node);
		}
		if (tMode != null) {
			tMode.setWidgetValueSilent(node.getAction(RCSConstants.TSTAT_MODE), node);
		}
		if (schedMode != null) {
			schedMode.setWidgetValueSilent(node.getAction(RCSConstants.TSTAT_SCHEDULE_MODE), node);
		}
		if (fanState != null) {
			fanState.setWidgetValueSilent(node.getAction(RCSConstants.TSTAT_FAN_STATE), node);
		}
		
    	center.repaint();
	}

	/**
	 * Keeps null as null, so setMajorStatusLabel shows a blank. For example, "72" becomes "72°".
	 */
	private static String withUnit(String value, String unit) {
		return value == null ? null : value + unit;
	}
}
