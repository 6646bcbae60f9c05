/*
 * Shows a provider chooser and Save button above the shared readings panel,
 * ElectricityModulePanel.electricityUI. refresh restarts that shared panel and selects the
 * provider index read from PROVIDER_FILE. Save writes the chosen index back in the same element
 * form, and stop stops the shared panel. Only the index is stored, so the list order in
 * NLS.ELECTRICITY_PROVIDER_IDS must stay stable for saved choices to keep their meaning.
 */
package com.telrenix.ui.modules.electricity;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import com.telrenix.common.UDUtil;
import com.telrenix.common.ui.GUISystem;
import com.telrenix.resources.nls.NLS;
import com.telrenix.ui.widgets.UDLabel;
import com.telrenix.upnp.UDControlPoint;

/**
 * The electricity modules: the utility provider, kept on the controller in PROVIDER_FILE as
 * &lt;provider&gt;index&lt;/provider&gt; (an index into NLS.ELECTRICITY_PROVIDER_IDS), and the energy
 * monitor's readings.
 */
public class ElectricityConfigPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	static final String PROVIDER_FILE = "/CONF/ELECPROV.CFG";

	final JComboBox<String> provider = new JComboBox<String>(NLS.ELECTRICITY_PROVIDER_IDS);
	final JButton save = GUISystem.createButton("Save");

	public ElectricityConfigPanel() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		JPanel top = new JPanel();
		GUISystem.initComponent(top);
		top.add(new UDLabel(NLS.ELECTRICITY_PROVIDER_ID, true));
		top.add(provider);
		top.add(save);
		save.addActionListener(this);
		add(top, BorderLayout.NORTH);
		// A Swing component has only one parent, so adding the shared panel here removes it from
		// any container that held it before.
		add(ElectricityModulePanel.electricityUI, BorderLayout.CENTER);
	}

	public void refresh() {
		ElectricityModulePanel.electricityUI.refresh();
		byte[] file = UDControlPoint.firstDevice.getSystemConfigurationFile(PROVIDER_FILE);
		// The file text is wrapped in an <r> root so childValues has a single root element to
		// read. For example, "<provider>2</provider>" selects index 2. A missing file selects 0,
		// and parseInteger is given 0 as its fallback for a missing or unreadable value.
		provider.setSelectedIndex(file == null ? 0
				: UDUtil.parseInteger(UDUtil.childValues("<r>" + new String(file, StandardCharsets.UTF_8) + "</r>").get("provider"), 0));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Writes the index in the same form that refresh unwraps.
		UDControlPoint.firstDevice.saveSystemConfigurationFile(PROVIDER_FILE,
				"<provider>" + provider.getSelectedIndex() + "</provider>");
	}

	public void stop() {
		// Stops the shared readings panel, which is the same instance that every holder of
		// electricityUI uses.
		ElectricityModulePanel.electricityUI.stop();
	}
}
