/*
 * Modal dialog for editing a node's location, notes and load flag. The constructor lays out the
 * fields and then fills them from the given UDNodeProperties through refresh. getProperties copies
 * the current field values back into that same object and returns it, so the edits land in place
 * rather than on a copy.
 */
package com.telrenix.ui.tree;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDNodeProperties;
import com.telrenix.dialog.UDDialog;
import com.telrenix.ui.widgets.UDLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

public class UDNodePropertiesDialog extends UDDialog {
	private static final long serialVersionUID = 3892554492773011961L;
	private JTextField  location = null;
	private JTextArea   description = null;
	
	private JCheckBox isLoad = null;
	
	private UDNodeProperties props = null;
	
	public UDNodePropertiesDialog (UDNodeProperties props) {
		super ("Notes");
		addKeyHandlers();
		ok.setText("Save");
		location = new JTextField();
		description = new JTextArea (6, 20);	
		isLoad = new JCheckBox("Is Load");
		GUISystem.initComponent(isLoad);

		body.setLayout(new BorderLayout());
		body.add(new UDLabel("Location"), BorderLayout.WEST);
		body.add(location, BorderLayout.CENTER);
		
		JPanel bPanel = new JPanel ();
		
		bPanel.setLayout(new BorderLayout());
		bPanel.add(new UDLabel ("Notes     "), BorderLayout.WEST);
		JScrollPane jsp1 = new JScrollPane (description);
		jsp1.setHorizontalScrollBarPolicy (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jsp1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		bPanel.add(jsp1, BorderLayout.CENTER);
		
		// The notes panel goes into the content pane's centre, not into body, which already holds
		// the location row and the checkbox.
		getContentPane (). add ( bPanel , BorderLayout.CENTER);
		description.setAutoscrolls(true);
		description.setBorder(GUISystem.UD_THIN_BORDER);
		body.add(isLoad, BorderLayout.NORTH);		
		setSize	( new Dimension(350,225));
		GUISystem.centerComponent(this, 10, 10);
		setModal(true);
		automaticDisposal = true;
		// This runs last because refresh writes into fields that must already exist.
		refresh (props);
	}
	
	public void refresh (UDNodeProperties props) {
		this.props = props;
		// A null description or location leaves that field as it was instead of clearing it.
		if(props.getDescription()!=null)
			description.setText(props.getDescription());
		if(props.getLocation()!=null)
			location.setText(props.getLocation());
		isLoad.setSelected(props.isLoad());
	}
	
	public UDNodeProperties getProperties () {
		// All three values on the stored props are overwritten, and an empty field is stored as an
		// empty string rather than null.
		props.setLocation(location.getText());
		props.setDescription(description.getText());
		props.setLoad(isLoad.isSelected());
		return props;
	}
	
	@Override
	public boolean ok () {
		//nothing
		return false;
	}

}
