/*
 * Base Swing view for an RCS device node. The constructor builds a scrollable body and three empty
 * label slots. startSpecific fills the slots, lets the subclass add its widgets through
 * buildViewPane, and then forces a first status update. Widget edits and child refreshes run on
 * new threads, which send requests to the device proxy or redraw under a shared lock.
 */
package com.telrenix.ui.driver.rcs;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.common.ui.UD2Skin;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.ui.views.LocationView;
import com.telrenix.ui.widgets.UDWidget;
import com.telrenix.upnp.UDProxyDevice;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public abstract class RCSLocationView extends LocationView {
	
	private JPanel topPanel=null;
    private JPanel viewBody;
    private JScrollPane viewPanel;
	
	/**
	 * Static, so refreshes from every instance of this view and its subclasses run one at a time.
	 */
	private static final Object refreshSynchLock = new Object();

	/**
	 * The constructor allocates three slots, but they stay null until startSpecific fills them, so
	 * updateMainStatus needs startSpecific to have run first.
	 */
	public JLabel []majorStatusLab;
	
	public JButton createButton(String name, String action, ActionListener l, JPanel box) {
		JButton b = GUISystem.createButton(name, action);
		
		if (l != null)
			b.addActionListener(l);
		
		box.add(b);
		return b;
	}

	/**
	 * Reads the widget's new value and its last device value on the calling thread. On a new
	 * thread it then puts the widget back to the old value silently and sends the new value as a
	 * request for the selected node.
	 */
	public void widgetChanged(final UDWidget widget) {
		 final String cmd = widget.getControl();
		 final String value = (String)widget.getValue();
		 final String oldValue =  (String)widget.getIsyValue();
		 final UDNode	un = selectedNode.device.getNode(selectedNode.id);

        new Thread() {			
			public void run() {					
				if (un != null) {					
					widget.setWidgetValueSilent(oldValue, un);
				}
				
				device.submitRequest(cmd, value, selectedNode.id);	
									
			}	
		}.start();		
	}
	
	@Override
	public boolean addDefaultButtons() {
		return false;
	}
	
    public RCSLocationView (String title, UDProxyDevice device) {
        super(title);
        viewBody = new JPanel();
    	viewPanel = new JScrollPane(viewBody);
        viewPanel.setBackground(GUISystem.BACKGROUND_COLOR);
        viewPanel.setBorder(GUISystem.UD_BORDER);
        viewPanel.setViewportView(viewBody);
		// Three slots, matching the three columns of the GridLayout built in startSpecific.
		majorStatusLab = new JLabel[3];
        show_management_tree = false;
        this.device  = device;    
    }
    
    public JPanel getViewBody() {
    	return viewBody;
    }
    
    public abstract void buildViewPane();
    
	/**
	 * Labels are created before buildViewPane so that a subclass can use them.
	 * updateMainStatus(true) runs last, so the first paint is forced even when the texts match.
	 */
	public void startSpecific() {
    	
    	topPanel = new JPanel();    	
    	topPanel.setOpaque(false);
		topPanel.setLayout(new GridLayout(1, 3));	
		
		JPanel tmp;
		
		for (int i = 0; i < majorStatusLab.length; i++) {
			majorStatusLab[i] = new JLabel(); 
			tmp = new JPanel();
			tmp.add(majorStatusLab[i]);
			tmp.setBorder(GUISystem.UD_BORDER);
			topPanel.add(tmp);
		}		
		
		buildViewPane();

		center.add(topPanel, BorderLayout.NORTH);    	
		center.add(viewPanel, BorderLayout.CENTER);    	
		
        updateMainStatus(true);
	}
	

	/**
	 * Disables the apply buttons on every call. The title and type come from the selected node;
	 * the type shows - unknown - when the proxy has no node for the id. Only REFRESH_CHILD
	 * triggers a full refresh, which runs off the calling thread.
	 */
	public void refreshView(char refresh) {	
		
		if (applyAll != null) setGroupApply();
		if (apply != null) apply.setEnabled(false);
		if (applyAll != null && applyAll.isVisible()) applyAll.setEnabled(false);			
		
		String strTitle = null;
		String strType = null;		
		
		if (device != null && selectedNode.id != null) {
			UDNode node = device.getNode(selectedNode.id);			
			strType = node!=null?node.address:"- unknown -";
			strTitle =  selectedNode.name ;		
		}
		
		title.setText(GUISystem.getDisplayed(strTitle, true));
		type.setText(strType);
		
		if (refresh == LocationView.REFRESH_CHILD)
			new Thread (){
				public void run (){
					refresh();
				}
			}.start();
	}
	
	/**
	 * Holding the shared lock keeps the superclass refresh and the status update from interleaving
	 * with another refresh.
	 */
	public void refresh() {
		synchronized (refreshSynchLock) {
			super.refresh();
			updateMainStatus(true);
		}
	}
	
	/**
	 * Returns false when either the changed node or the selection is missing. Otherwise it redraws
	 * the status from the selected node, not from the node passed in, without blanking.
	 */
	@Override
	public boolean updateView(UDProxyDevice sourceDevice, UDControl control, Object value, UDNode node) {
		super.updateView(sourceDevice, control,value, node);
		if (node == null || selectedNode == null) 
			return false;

		updateMainStatus(false);
		return true;
	}
	
	@Override
	public void refreshMemberships() {
	}
	
	public abstract void updateMainStatus(boolean blankIfSame);	
	
	public UDNode getSelectedNode() {		
		if (device != null && selectedNode != null && selectedNode.id != null ) {
			return 	device.getNode(selectedNode.id);
		}
		return null;
	}
	
	/**
	 * Puts the caption in the panel border when the skin's border style is titled, compared
	 * ignoring case. Otherwise the caption goes under the value on a second line.
	 */
	JLabel setMajorStatusLabel(boolean blankIfSame, JLabel lab, String value, String nls) {
		String majorValCss = UD2Skin.getString("nodeMainPanelMajorValueStyle", "color:white;font-weight:bold;font-size:28;;");
		String majorLabCss = UD2Skin.getString("nodeMainPanelMajorLabelStyle", "color:white;font-size:14;;");
		String borderStyle = UD2Skin.getString("nodeMainPanelMajorBorderStyle", "titled");
		boolean bTitle = false;
		if (borderStyle.equalsIgnoreCase("titled")) {
			bTitle = true;
		}
		
		StringBuilder sLab = new StringBuilder();
		
		sLab.append("<html><center>");
		sLab.append("<font style=\"");
		sLab.append(majorValCss);
		sLab.append("\">");
		sLab.append(value!=null?value:"&nbsp;"); 
		sLab.append("</font>");
		
		if (!bTitle) {
			sLab.append("<br>");
			sLab.append("<font style=\"");
			sLab.append(majorLabCss);
			sLab.append("\">");
			sLab.append(nls!=null?nls:"&nbsp");
			sLab.append("</font>");
		}
		
		sLab.append("</center></html>");
		
		if (lab == null) 
			lab = new JLabel();
		
		// a new label has no parent panel to take the title
		if (bTitle && lab.getParent() != null) {
			(( JPanel) lab.getParent()).setBorder(BorderFactory.createTitledBorder(nls));
		}
		
		// A matching text is first swapped for a space, so the final setText is still a change.
		if (blankIfSame) {
			if (lab.getText() != null && lab.getText().equals(sLab.toString()))
				lab.setText(" ");   // clear it before setting to the forced refresh value 				
		}
		
		lab.setText(sLab.toString());
		lab.setOpaque(false);
		lab.repaint();
		return lab;   
	}
	
}
