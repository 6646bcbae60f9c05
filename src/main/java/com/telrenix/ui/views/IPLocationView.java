/*
 * Shows the location that IPLocation.getInstance reports for this machine, read-only, and lets the
 * user accept or cancel it. retrieve is the entry point. It fetches the location while the
 * hourglass cursor is shown, builds the dialog, copies each value into a disabled field and shows
 * it modally. Because the dialog is modal, setVisible blocks until it closes, and isCanceled then
 * decides whether the location or null is returned.
 */
package com.telrenix.ui.views;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.common.util.IPLocation;
import com.telrenix.dialog.UDDialog;
import com.telrenix.ui.widgets.UDLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class IPLocationView extends UDDialog {

	private JTextField ip;
	private JTextField latitude;
	private JTextField longitude;
	private JTextField tmzOffset;
	
	private JTextField city;
	private JTextField state;
	private JTextField country;
	private JTextField zip;
	
	private JCheckBox dst;
	
	
	public IPLocationView () {
		super("Locate Me");
		
		addKeyHandlers();
		// Clicking the window's close button does nothing, so the dialog has to be dismissed some
		// other way.
		super.setDefaultCloseOperation(UDDialog.DO_NOTHING_ON_CLOSE);
		
		setModal(true);
		setAlwaysOnTop(true);
		automaticDisposal = true;
		
		
		ip = new JTextField (15);
		latitude = new JTextField (10);
		longitude = new JTextField (10);
		tmzOffset = new JTextField (10);
		city = new JTextField (20);
		state = new JTextField (20);
		zip = new JTextField (10);
		country = new JTextField (20);
		dst = new JCheckBox ("Daylight Saving");
		
		GUISystem.initComponent(dst);
		dst.setFont(GUISystem.UD_FONT_DELICATE);
		
		body.setLayout(new GridBagLayout());
		// One GridBagConstraints object is reused for every row. Each row resets gridx to 0 for
		// the label, bumps gridy, then sets gridx to 1 for the field, so the rows stack in two
		// columns. The last row puts the checkbox alone in column 0.
		GridBagConstraints c = new GridBagConstraints ();
		c.gridx = 0;
		c.gridy = 0;
		c.ipadx = 1;
		c.anchor = GridBagConstraints.LINE_START;
		body.add(new UDLabel ("IP Address", true), c);
		c.gridx = 1;
		body.add(ip, c);
		
		c.gridx = 0;
		c.gridy ++;
		c.anchor = GridBagConstraints.LINE_START;
		body.add(new UDLabel ("City?", true), c);
		c.gridx = 1;
		body.add(city, c);
		
		c.gridx = 0;
		c.gridy ++;
		c.anchor = GridBagConstraints.LINE_START;
		body.add(new UDLabel ("State/Region", true), c);
		c.gridx = 1;
		body.add(state, c);
		
		c.gridx = 0;
		c.gridy ++;
		c.anchor = GridBagConstraints.LINE_START;
		body.add(new UDLabel ("Zipcode", true), c);
		c.gridx = 1;
		body.add(zip, c);
		
		c.gridx = 0;
		c.gridy ++;
		c.anchor = GridBagConstraints.LINE_START;
		body.add(new UDLabel ("Country", true), c);
		c.gridx = 1;
		body.add(country, c);
		
		c.gridx = 0;
		c.gridy ++;
		c.anchor = GridBagConstraints.LINE_START;
		body.add(new UDLabel ("Lat", true), c);
		c.gridx = 1;
		body.add(latitude, c);
		
		c.gridx = 0;
		c.gridy ++;
		c.anchor = GridBagConstraints.LINE_START;
		body.add(new UDLabel ("Long", true), c);
		c.gridx = 1;
		body.add(longitude, c);
		
		c.gridx = 0;
		c.gridy ++;
		c.anchor = GridBagConstraints.LINE_START;
		body.add(new UDLabel ("Timezone Offset (GMT)", true), c);
		c.gridx = 1;
		body.add(tmzOffset, c);
		
		c.gridx = 0;
		c.gridy ++;
		c.anchor = GridBagConstraints.LINE_START;
		body.add(dst, c);
		
		// Every field is disabled, so the values are shown but cannot be edited.
		ip.setEnabled(false);
		latitude.setEnabled(false);
		longitude .setEnabled(false);
		tmzOffset .setEnabled(false);
		city .setEnabled(false);
		state .setEnabled(false);
		zip .setEnabled(false);
		country .setEnabled(false);
		dst .setEnabled(false);
		
		// pack runs after all rows are added so the dialog is sized to the whole grid.
		this.pack();
		GUISystem.centerComponent(this, 100, 100);
	}
	
	@Override
	public boolean ok() {
		return false;
	}
	
	public static IPLocation retrieve () {
		GUISystem.setHourGlass(true);
		IPLocation ip =  IPLocation.getInstance ();
		GUISystem.setHourGlass(false);
		// A null from the lookup skips the dialog entirely and returns null, the same result as a
		// cancel.
		if ( ip == null) return null;
		
		IPLocationView iplv = new IPLocationView ();
		iplv.ip.setText(ip.getIpAddress());
		// Latitude and longitude are used without null checks, so the lookup must supply both.
		iplv.latitude.setText(ip.getLatitude().toString());
		iplv.longitude .setText(ip.getLongitude().toString());
		// The GMT offset is shown as a double, so an offset of -5 appears as -5.0.
		iplv.tmzOffset .setText(Double.toString(ip.getGMTOffset().doubleValue()));
		iplv.city .setText(ip.getCity());
		iplv.state .setText(ip.getState());
		iplv.country .setText(ip.getCountry());
		iplv.zip .setText(ip.getZip());
		iplv.dst .setSelected(ip.isDST());
		
		iplv.setVisible(true);
		if(iplv.isCanceled) return null;
		// The same IPLocation that was fetched is returned. Nothing is read back from the dialog,
		// since every field is disabled.
		return ip;
	}

}
