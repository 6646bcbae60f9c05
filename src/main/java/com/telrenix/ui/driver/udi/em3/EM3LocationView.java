/*
 * Abstract Swing location view shared by EM3 node views: the constructor wraps a body panel in a
 * scroll pane, and startSpecific lays out a grid of status labels above it, adds the options
 * button and asks the subclass for a full status update. Subclasses fill the labels in
 * updateMainStatus, which runs with true on start and refresh and with false on each value update.
 * Widget edits and child refreshes run on new threads, and refresh calls of all instances take one
 * static lock, so they run one at a time.
 */
package com.telrenix.ui.driver.udi.em3;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.driver.gemon.EMonValueFormatter;
import com.telrenix.ui.views.LocationView;
import com.telrenix.ui.widgets.UDWidget;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public abstract class EM3LocationView extends LocationView {
	protected static final int			VIEW_TYPE_NONE = 0;
	protected static final int			VIEW_TYPE_MAIN = 1;
	protected static final int			VIEW_TYPE_CHANNEL = 2;
	protected static final int			VIEW_TYPE_TEMP = 3;
	protected static final int			VIEW_TYPE_PULSE = 4;
	
	private   int						viewType = VIEW_TYPE_NONE;
	private JPanel 						viewBody;
	private JScrollPane 				viewPanel;
	
	private JPanel topPanel				= null;
	
	private static final Object refreshSynchLock = new Object();
	
	private Component component;
	/**
	 * Sized 3 by the constructor; startSpecific decides which slots get labels, and slots it skips
	 * stay null.
	 */
	public	 JLabel []					majorStatusLab;
	public	 JLabel []					minorStatusLab;
	
	public JButton createButton(String name, String action, ActionListener listener, JPanel p) {
		JButton btn = GUISystem.createButton(name, action);
		if(listener != null) {
			btn.addActionListener(listener);
		}
		p.add(btn);
		return btn;
	}
	
	@Override
	public void widgetChanged(UDWidget widget) {
		// Control and value are read before the thread starts; the value must be a String, or the
		// cast throws here. The request then goes to the device off the calling thread.
		final String cmd = widget.getControl();
		final String val = (String) widget.getValue();
		new Thread() {
			@Override
		    public void run() {
				device.submitRequest(cmd, val, selectedNode.id);
			}
		}.start();		
	}
	@Override
	public boolean addDefaultButtons() {
		return false;
	}
	
	public EM3LocationView(String name, UDProxyDevice device, int type) {
		super(name);
		viewBody		= new JPanel();
		viewPanel		= new JScrollPane(viewBody);
		viewPanel.setBackground(GUISystem.BACKGROUND_COLOR);
		viewPanel.setBorder(GUISystem.UD_BORDER);
		viewPanel.setViewportView(viewBody);
		majorStatusLab	= new JLabel[3];
		minorStatusLab	= new JLabel[3];
		show_management_tree = false;
		this.device = device;
		this.viewType = type;
		// Kept so the options thread in Actions can set the hourglass on this view.
		component = this;
	}
	
	/**
	 * @return the viewBody
	 */
	public JPanel getViewBody() {
		return viewBody;
	}

	public void buildViewPane() {
		Actions actions = new Actions();
		createButton(UDDriversNLS.getString("SET_OPTIONS"), "OPTIONS", actions, ops);		
	}
	
	@Override
    public void startSpecific() {
		topPanel = new JPanel();
		topPanel.setOpaque(false);
		switch(viewType) {
			case VIEW_TYPE_CHANNEL:
				// Channel views get 2 rows of 3 cells for five labels; every other type gets one
				// row of two.
				topPanel.setLayout(new	GridLayout(2, 3));
				break;
			case VIEW_TYPE_TEMP:
			case VIEW_TYPE_PULSE:
			case VIEW_TYPE_MAIN:
			default:
				topPanel.setLayout(new	GridLayout(1, 2));	
				break;
		}
	
		boolean channel = viewType == VIEW_TYPE_CHANNEL;
		
		// Non-channel views create only majorStatusLab 0 and 1, leaving index 2 and every
		// minorStatusLab null; channel views add major 2 and minor 0 and 1, while minor 2 is never
		// created.
		for(int i = 0; i < 3; i++) {
			if(channel || i != 2) {
				majorStatusLab[i]	= new JLabel();
				JPanel pnl = new JPanel();
				pnl.add(majorStatusLab[i]);
				topPanel.add(pnl);
			}
		}
		
		if(channel) {
			for(int i = 0; i < 2; i++) {
				minorStatusLab[i] = new JLabel();
				JPanel pnl = new JPanel();
				pnl.add(minorStatusLab[i]);
				topPanel.add(pnl);		
			}
		}
		// The button is built before the panels go into center, and the first status fill comes
		// last, once the labels exist.
		buildViewPane();
        center.add(topPanel, BorderLayout.NORTH);
        center.add(viewPanel, BorderLayout.CENTER);
       
    	updateMainStatus(true);
	}
	@Override
	public void refreshView(char reason) {
	
    	if (applyAll != null) {
    		setGroupApply();
    	}
    	
    	if (apply != null) {
    		apply.setEnabled(false);
    	}
	    		
    	if (applyAll != null && applyAll.isVisible()) {
    		applyAll.setEnabled(false);
    	}
	    				
    	String name				= null;
		String address			= null;
			    	
		// Without device or selection id the title and type get null; a selected id with no node
		// shows - unknown - as its address.
		if(device != null && selectedNode.id != null) {
			UDNode node = device.getNode(selectedNode.id);
			address = (node != null)?node.address :"- unknown -";
			name = selectedNode.name;
		}
		title.setText(GUISystem.getDisplayed(name, true));
		type.setText(address);
	
    	// Only a child refresh reloads the data, on a new thread.
    	if (reason == REFRESH_CHILD) {
    		new Thread() {
    			@Override
    		    public void run() {
    				refresh();
    			}
    		}.start();
    	}		
	}
	
	@Override
	public void refresh() {
		synchronized(refreshSynchLock ) {
			super.refresh();
			updateMainStatus(true);
		}
	}
	
	@Override
	public boolean updateView(UDProxyDevice device, UDControl control,
			Object value, UDNode node) {
		super.updateView(device, control, value, node);
		if(node != null && selectedNode != null) {
			updateMainStatus(false);
			return true;
		}
		return false;
	}
	
	public abstract void updateMainStatus(boolean refresh);
	
	@Override
	public void refreshMemberships() {
		
	}
	
	public class Actions implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {			
			// sanity check here 
			if(UDControlPoint.firstDevice == null) return;
			
			// Opening needs the first device and the selected node on it; either missing makes the
			// click do nothing.
			final UDNode node = UDControlPoint.firstDevice.nodes.get(selectedNode.id);
			if(node == null) return;

			new Thread() {
				@Override
				public void run() {
					// The hourglass covers only init; the dialog is shown after it is cleared.
					GUISystem.setHourGlass(component, true);
					EM3OptionDialog opt = new EM3OptionDialog(UDControlPoint.firstDevice, node);
					opt.init();
					GUISystem.setHourGlass(component, false);
					opt.setVisible(true);
				}
			}.start();
		}
	}
	
	public UDNode getSelectedNode() {
		// Returns null when any of device, selection or its id is missing.
		if(device == null || this.selectedNode == null || selectedNode.id == null) return null;
		return device.getNode(selectedNode.id);
	}
	
	/**
	 * The node's last value of control; null without a node.
	 */
	static String value(UDNode node, String control) {
		return node == null ? null : node.getAction(control);
	}

	// the formatter takes the title (toolTip) before the unit
	JLabel setMajorStatusLabel(boolean linked, JLabel l, String value, String unit, String toolTip) {
		return EMonValueFormatter.setMajorStatusLabel(linked, l, value, toolTip, unit);
	}
	/**
	 * Same order swap as above, with scale passed last.
	 */
	JLabel setMajorStatusLabel(boolean linked, JLabel l, String value, String unit, String toolTip, double scale) {
		return EMonValueFormatter.setMajorStatusLabel(linked, l, value, toolTip, unit, scale);
	}

}
