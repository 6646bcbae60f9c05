/*
 * Formats energy monitor readings for display, treating each raw value as hundredths. One method
 * builds a two-part HTML label with a large value and its units, and titles the label's enclosing
 * panel. The other turns a raw integer reading into a two-decimal text with a unit chosen by
 * control name.
 */
package com.telrenix.ui.driver.gemon;

import com.telrenix.common.ui.UD2Skin;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.device.model.elec.EMonConstants;
import com.telrenix.resources.nls.UDDriversNLS;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EMonValueFormatter {
	/**
	 * Parses value as an int whenever scaleFactor is non-zero and always divides by 100, whatever
	 * the factor. For example, "2150" becomes "   21.50", because %8.2f pads to eight characters.
	 * A non-integer value throws NumberFormatException, and a null value shows a non-breaking
	 * space.
	 */
	public static JLabel setMajorStatusLabel(boolean blankIfSame, JLabel lab, String value, String nls,  String units, double scaleFactor) {
		String majorValCss = UD2Skin.getString("nodeMainPanelMajorValueStyle", "color:white;font-weight:bold;font-size:28;;");
		String majorLabCss = UD2Skin.getString("nodeMainPanelMajorLabelStyle", "color:white;font-size:14;;");
	
		StringBuilder sLab = new StringBuilder();
	
		sLab.append("<html><center>");
		sLab.append("<font style=\"");
		sLab.append(majorValCss);
		sLab.append("\">");
		if (scaleFactor != 0) {
			sLab.append(value!=null?String.format("%8.2f", Integer.parseInt(value)/100.0):"&nbsp;");
		}
		else {
			sLab.append(value!=null?value:"&nbsp;");
		}
		// Degree and percent signs stay inside the large font, right after the number. Any other
		// unit goes on a second line in the smaller label style.
		boolean isExceptionCase = units != null && (units.equals("°") || units.equals("%"));
		if (isExceptionCase) {
			sLab.append(units);
			sLab.append("</font>");
			sLab.append("<br>");
		}
		else {
			sLab.append("</font>");
			sLab.append("<br>");
			sLab.append("<font style=\"");
			sLab.append(majorLabCss);
			sLab.append("\">");
			sLab.append(units!=null?units:"&nbsp");
			sLab.append("</font>");
		}
		sLab.append("</center></html>");
		
		if (lab == null) 
			lab = new JLabel();
		
		(( JPanel) lab.getParent()).setBorder(BorderFactory.createTitledBorder(nls));
		
		// Setting the same text again would not count as a change, so a matching text is first
		// replaced by a space to force the refresh.
		if (blankIfSame) {
			if (lab.getText() != null && lab.getText().equals(sLab.toString()))
				lab.setText(" ");   // clear it before setting to the forced refresh value 				
		}
		
		lab.setText(sLab.toString());
		lab.setOpaque(false);
		lab.repaint();
		return lab;
	}

	public static JLabel setMajorStatusLabel(boolean blankIfSame, JLabel lab, String value, String nls, String units) {	
		// Passes 100 only so that the scaled branch runs; the division is by 100 whatever the
		// factor is.
		return setMajorStatusLabel(blankIfSame, lab, value, nls, units,100.);
	}
	
	public static String getLabel(UDNode node, UDControl control, Object value) {	
		if (value == null)
			value = "";
		
		String v = value.toString();
		
		if (v == null || v.length() == 0)
			return "";
		
		// The control name picks the unit. For example, "12345" on TOTAL_POWER gives 123.45
		// followed by the KWH text, with the leading padding trimmed. A name that matches no
		// branch returns the text unchanged.
		if ( control.name.equals(EMonConstants.TOTAL_POWER)){		
			v = String.format("%8.2f %s", Integer.parseInt(v)/100.0, UDDriversNLS.getString("KWH")).trim(); 		
		}
		else if (control.name.equals(EMonConstants.STATUS) || 
					control.name.equals(EMonConstants.POLARIZED_POWER)){		
			v = String.format("%8.2f %s", Integer.parseInt(v)/100.0, UDDriversNLS.getString("WATTS")).trim(); 		
		}
		else if ( control.name.equals(EMonConstants.CURR_VOLTAGE)){		
			v = String.format("%8.2f %s", Integer.parseInt(v)/100.0, UDDriversNLS.getString("VOLTS")).trim(); 		
		}
		else if ( control.name.equals(EMonConstants.CURR_CURRENT)){		
			v = String.format("%8.2f %s", Integer.parseInt(v)/100.0, UDDriversNLS.getString("AMPS")).trim(); 		
		}
		else if ( control.name.equals(EMonConstants.POWER_FACTOR)){		
			// trim removes the appended space, so a power factor shows only the number.
			v = String.format("%8.2f%s", Integer.parseInt(v)/100.0, " ").trim();
		}
		
		return v;
	}


}
