/*
 * Builds and drives the system configuration screen for the first discovered device: a System tab
 * with clock, NTP, network and program options, plus optional module tabs created through the add
 * methods before start runs. start lays out the tabs, launches a ClockUpdater thread that advances
 * the shown time every second and refetches it hourly, and attaches a tab listener that refreshes
 * whichever panel becomes visible. Clock, DST, format and location changes all end in
 * setSystemDateTime, which pushes the time to every online device on a background thread and then
 * re-reads the clock. The geo location list is fetched once from the device and reused by the
 * location dialog, whose ok clears the fetched flag so the next clock refresh reloads it.
 */
package com.telrenix.ui.views;

import nanoxml.XMLElement;
import com.telrenix.common.Constants;
import com.telrenix.common.datetime.DateTime;
import com.telrenix.common.list.UDList;
import com.telrenix.common.list.UDListCellRenderer;
import com.telrenix.common.ui.GUISystem;
import com.telrenix.common.util.IPLocation;
import com.telrenix.device.model.GeoLocation;
import com.telrenix.device.model.SystemOptions;
import com.telrenix.device.model.UDNode;
import com.telrenix.dialog.UDDialog;
import com.telrenix.resources.errormessages.Errors;
import com.telrenix.resources.nls.NLS;
import com.telrenix.soap.AbstractHTTPRequest;
import com.telrenix.ui.UPnPClientApplet;
import com.telrenix.ui.datetime.ScheduleAndTimeConfiguratorDialog;
import com.telrenix.ui.elk.UDElkMainConfigPanel;
import com.telrenix.ui.ir.IRConfigPanel;
import com.telrenix.ui.modules.climate.ClimateConfigPanel;
import com.telrenix.ui.modules.electricity.ElectricityModulePanel;
import com.telrenix.ui.modules.electricity.ZigbeeDeviceConfigPanel;
import com.telrenix.ui.modules.gas.GasConfigPanel;
import com.telrenix.ui.modules.net.NetModulePanel;
import com.telrenix.ui.securitysystem.ELKConfigPanel;
import com.telrenix.ui.sysconfig.NetworkConfiguration;
import com.telrenix.ui.sysconfig.notifications.NotificationsTab;
import com.telrenix.ui.sysconfig.portals.PortalConfigPanel;
import com.telrenix.ui.sysconfig.zigbee.ZigbeeConfigPanel;
import com.telrenix.ui.widgets.UDLabel;
import com.telrenix.ui.widgets.UDWidget;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SystemConfigurationView extends DeviceView implements
		ActionListener {
	/**
	 * Tab index constants compared with curConfigTab; they hold only while tabs are added in
	 * start's order, System first, notifications second and IR third.
	 */
	final static int UDCONFIG_IX_SYS = 0;
	final static int UDCONFIG_IX_NOT = 1;
	final static int UDCONFIG_IX_IR = 2;
	
	/**
	 * Index of the selected tab, set by refreshCurrentTab; the Save, Restore Defaults and Reload
	 * commands act only when it equals UDCONFIG_IX_IR.
	 */
	int curConfigTab = UDCONFIG_IX_SYS;
	ELKConfigPanel elkPanel;
	NetworkConfiguration netConfig;
	private static final long serialVersionUID = -5946009896362905663L;
	GeoLocationsList glocList = null;
	/**
	 * Last date and time read from the device; null until the first refreshClock succeeds, then
	 * advanced in place by updateDT and edited by the DST, format and location handlers.
	 */
	DateTime currentDT = null;
	ClockUpdater clockUpdater = null;
	JTextField address = null;
	ConfigListener configListener = null;
	JTextField ntpHost = null;
	JCheckBox ntpEnable = null;
	JCheckBox militaryFormat = null;
	JCheckBox dst = null;
	JButton synchronize = null;
	JButton saveButton = null;
	JButton configureNTP = null;
	JButton defaultsButton = null;
	JButton opReload = null;
	JSpinner ntpInterval = null;
	UDListCellRenderer cellRenderer = null;
	/**
	 * Static so its label can be rewritten from updateDT with the current location name after each
	 * full clock refresh.
	 */
	static JButton changeLocation = null;
	private JTabbedPane tabs = null;
	private IRConfigPanel irConfig = null;
	/**
	 * Set before the first IR load so later tab switches skip reloading; volatile because tab
	 * changes and refresh threads can both read it.
	 */
	volatile boolean irConfigLoaded = false;
	private UDElkMainConfigPanel elkConfig = null;
	private PortalConfigPanel portalConfig = null;
	private ElectricityModulePanel electricityConfig = null;
	
	private ZigbeeDeviceConfigPanel zigbeeDeviceConfig = null;
	private ClimateConfigPanel climateConfig = null;

	private NetModulePanel netModuleConfig = null;
	private NotificationsTab notificationsConfig = null;
	private GasConfigPanel gasConfig;
	private JComboBox htmlRole = null;
	private JCheckBox queryOnInit = null;
	private JCheckBox waitBusy = null;
	private JCheckBox compactEmail = null;
	private JCheckBox catchup = null;
	private JSpinner graceMinutes = null;
	private JSpinner graceSeconds = null;
	private JButton savePrograms = null;
	UDLabel lntp = null;
	public SystemConfigurationView(String deviceType) {
    	super(deviceType);
    }
	
	
	public IRConfigPanel getIrConfig() {
		return irConfig;
	}
	
	/**
	 * Loads the IR configuration at most once; the first call returns irConfig.loadConfig()'s
	 * result, later calls return true. irConfig must already exist through addIrTab.
	 */
	public boolean loadIrConfig() {
		if(irConfigLoaded) return true;
		irConfigLoaded=true;
		return irConfig.loadConfig();
	}
	
	/**
	 * The add methods only create panels; start adds a tab for each panel that is non-null, so
	 * they must be called before start.
	 */
	public void addIrTab() {
		irConfig = new IRConfigPanel();
	}

	public void addElkTab() {
		elkConfig = new UDElkMainConfigPanel();
	}
	
	
	public void addPortalTab() {
		portalConfig = new PortalConfigPanel();
	}

	public void addElectricityTab() {
		electricityConfig = new ElectricityModulePanel();
	}
	
	/**
	 * Forwards power updates only when the electricity panel exists; otherwise the event is
	 * ignored.
	 */
	public void onNodePowerInfoChanged(UDProxyDevice dev, UDNode node) {
		if(electricityConfig == null)       return;
		electricityConfig.updateNodePowerInfo(dev, node);
	}
	
	public void addZigbeeDeviceTab() {
		zigbeeDeviceConfig = new ZigbeeDeviceConfigPanel();
	}
	
	public void addClimateTab() {
		climateConfig = new ClimateConfigPanel();
	}
	
	/**
	 * @return climate module unit type, or -1 if climate module is disabled
	 */
	public int getClimateUnitType() {
		if(climateConfig== null) return -1;
		return climateConfig.getClimateUnitType();
	}
	
	public void addNetModuleTab() {
		netModuleConfig= new NetModulePanel();
	}

	public void addNotificationsTab() {
		notificationsConfig = new NotificationsTab();
	}
	
	public void addGasMeterPanel() {
		gasConfig= new GasConfigPanel();
	}
	
	/**
	 * Combines the two grace spinners into seconds, e.g. 2 minutes and 30 seconds give 30 + 2*60 =
	 * 150; returns 0 before getProgramsPanel has created the spinners.
	 */
	private int getGracePeriod() {
		if(graceMinutes!=null 
				&& graceSeconds!=null ) {
			int min = (Integer)graceMinutes.getValue();
			int sec = (Integer)graceSeconds.getValue();
			sec+= min*60;
			return sec;
		}
		return 0;
	}
	
	/**
	 * Puts a label in the current grid column and the field in column 1 of the same row, reusing
	 * the caller's constraints; callers reset gridx and bump gridy between rows.
	 */
	private JComponent initLabeledComponent(JComponent field, String labelText, JPanel container, GridBagConstraints c) {
		GUISystem.initComponent(field);
		field.setFont(GUISystem.UD_FONT_DELICATE);
		c.anchor = GridBagConstraints.LINE_START;
		UDLabel label = new UDLabel(labelText);
		label.setFont(GUISystem.UD_FONT_DELICATE);
		container.add(label, c);
		c.ipadx = 0;
		c.gridx = 1;
		container.add(field, c);
		return field;
	}
	
	/**
	 * Any selection change enables savePrograms, so that button must be created before this is
	 * called, as getProgramsPanel does.
	 */
	private JComboBox newComboBox(String labelText, String[] values, JPanel container, GridBagConstraints c) {
		JComboBox field = new JComboBox(values);
		field.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				savePrograms.setEnabled(true);
			}
		}); 
		return (JComboBox) initLabeledComponent(field, labelText, container, c);
	}

	/**
	 * The button to enable is passed in and captured as final, so each checkbox enables whichever
	 * Save button its panel owns.
	 */
	private JCheckBox newCheckBox(String labelText, JPanel container, GridBagConstraints c, final JButton saveButton) {
		JCheckBox field = new JCheckBox();
		field.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveButton.setEnabled(true);
			}
		}); 
		return (JCheckBox) initLabeledComponent(field, labelText, container, c);
	}
	
	/**
	 * Builds the System options box: each control enables the panel's own Save button, which stays
	 * disabled until something changes and is disabled again only when saving succeeds.
	 */
	private JPanel getProgramsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		GUISystem.initComponent(panel);
		GridBagConstraints c = new GridBagConstraints();

		
		 // Created first because the combo and checkbox listeners below capture it.
		 savePrograms = GUISystem.createButton("Save");
		 savePrograms.setEnabled(false);
		 c.gridx = 0;
		 c.gridy = 0;
		 htmlRole = newComboBox("HTML Role", NLS.HTML_ROLE_LIST,panel, c);
		 c.gridx = 0;
		 c.gridy++;
		 queryOnInit = newCheckBox("Query at Restart", panel, c, savePrograms);
		 c.gridx = 0;
		 c.gridy++;
		 waitBusy = newCheckBox("Wait while busy reading", panel, c, savePrograms);
		 c.gridx = 0;
		 c.gridy++;
		 compactEmail = newCheckBox("Send compact notifications", panel, c, savePrograms);
		 c.gridx = 0;
		 c.gridy++;
		 catchup = newCheckBox("Catch up schedules at Restart", panel, c, savePrograms);

		 
		// Minutes allow 0 to 3600 and seconds 0 to 60; getGracePeriod folds them into one value
		// and refreshFromOptions splits the device value back.
		SpinnerNumberModel minModel = new SpinnerNumberModel();
		minModel.setMinimum(Integer.valueOf(0));
        minModel.setMaximum(3600);
        SpinnerNumberModel secModel = new SpinnerNumberModel();
		secModel.setMinimum(Integer.valueOf(0));
        secModel.setMaximum(60);
		graceMinutes = new JSpinner(minModel);
		graceSeconds = new JSpinner(secModel);
		ChangeListener l = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				savePrograms.setEnabled(true);
			}	
		};
		graceMinutes.addChangeListener(l);
		graceSeconds.addChangeListener(l);
		c.gridx = 0;
		c.gridy++;
		c.anchor = GridBagConstraints.LINE_START;
		UDLabel label = new UDLabel("Missed Schedule Grace Period (m:s)");
		label.setFont(GUISystem.UD_FONT_DELICATE);
		panel.add(label, c);
		c.gridx++;
		c.ipadx = 0;
		c.anchor = GridBagConstraints.CENTER;
		panel.add(graceMinutes, c);
		c.gridx++;
		panel.add(graceSeconds, c);
		c.gridx=1;
		c.gridy++;
		
		// Reboot asks for confirmation, then reboots the first device and closes the browser
		// client.
		JButton reboot = GUISystem.createButton("Reboot");
		reboot.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int status = JOptionPane.showConfirmDialog(GUISystem.getActiveFrame(),
						"<html><b>Are you sure you would like to reboot the system?</b></html>", 
						"Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				// YES_OPTION and OK_OPTION share the same value in Swing, so a Yes answer passes
				// this check.
				if(status != JOptionPane.OK_OPTION) return;
				UDControlPoint.firstDevice.reboot(null);
				UPnPClientApplet.closeBrowser(true);
			}
		});	
		panel.add(reboot, c);
		c.gridx=2;
		panel.add(savePrograms, c);
		savePrograms.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Sends the program options rather than the NTP ones; a false result leaves Save
				// enabled so the user can retry.
				if(setSystemOptions(false))
					savePrograms.setEnabled(false);
			}
		});
		
		panel.setBorder(BorderFactory.createTitledBorder("System"));
		
		return panel;
	}
	
	
	public DateTime getCurrentDateTime() {
		return currentDT;
	}

	/**
	 * Returns the selected tab's title, which the tab listener compares against the literal titles
	 * used in start.
	 */
	public String getCurrentTab() {
		return tabs.getTitleAt(tabs.getSelectedIndex());
	}


	@Override
    public void start() {
		// Runs once when the view starts: builds shared helpers first, since the geo list
		// constructor uses cellRenderer and configListener, then lays out the System tab and the
		// optional tabs.
		GUISystem.udTab_ConfigPanel.add(center, BorderLayout.CENTER);
		GUISystem.udTab_ConfigPanel.add(ops, BorderLayout.SOUTH);
		tabs = new JTabbedPane();
		GUISystem.initComponent(tabs);
		GUISystem.initComponent(center);
		tabs.setFont(GUISystem.UD_FONT_DELICATE);
		cellRenderer = new UDListCellRenderer();
		configListener = new ConfigListener();
		clockUpdater = new ClockUpdater();
		// The ELK panel exists only on products reporting ELK support; refresh and the layout
		// below both check for it.
		if(UDControlPoint.firstDevice.getProductInfo().isELKSupported())
			elkPanel = new ELKConfigPanel();
		netConfig = new NetworkConfiguration();
		//put tabs in the center
		center.setLayout(new BorderLayout());
		center.add(tabs, BorderLayout.CENTER);
		

		

	
		JPanel panel = new JPanel();
		GUISystem.initComponent(panel);
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.VERTICAL;
		
		// First row: the clock panel spans three columns; the second row holds network settings
		// and the programs box side by side.
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 3;
		c.gridheight = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		panel.add(getDateTimePanel(), c);
		c.gridy++;
		c.gridx=0;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.LINE_START;
		panel.add(netConfig, c);
		c.gridx++;
		panel.add(getProgramsPanel(), c);
		
		//ALL items must be on a new line
		c.anchor = GridBagConstraints.LINE_START;
		c.gridx = 0;
		c.gridy++;
		
		// The ELK setup panel appears on the System tab only when ELK is supported but not yet
		// enabled.
		if(UDControlPoint.firstDevice.getProductInfo().isELKSupported() == true
				&& !UDControlPoint.firstDevice.getProductInfo().isElkEnabled()) {
			panel.add(elkPanel, c);
			c.gridx++;
		}
		
		if(UDControlPoint.firstDevice.getProductInfo().isZigbeeCoordinator())
			panel.add(ZigbeeConfigPanel.getInstance(), c);
		
		
		// some tabs may not be loaded
		JPanel temp = new JPanel();
		GUISystem.initComponent(temp);
		temp.setLayout(new BorderLayout());
		temp.add(panel, BorderLayout.NORTH);
		
		// tab counts tabs added so far, so each icon lands on the tab just added; optional tabs
		// keep this fixed order, which the index constants depend on.
		int tab=0;
		tabs.addTab("System",new JScrollPane(temp));
		tabs.setIconAt(tab++, GUISystem.systemIcon);
		tabs.addTab("Emails/Notifications",notificationsConfig);
		tabs.setIconAt(tab++, GUISystem.notificationsIcon);
		if(irConfig != null) {
			tabs.addTab("  IR  ",irConfig);
			tabs.setIconAt(tab++, GUISystem.irIcon);
		}
		if(elkConfig != null) {
			tabs.addTab("Elk  ",elkConfig);
			tabs.setIconAt(tab++, GUISystem.securityIcon);
		}
		if(electricityConfig != null) {
			tabs.addTab("Electricity",electricityConfig);
			tabs.setIconAt(tab++, GUISystem.electricityIcon);
		}
		
		if(climateConfig != null) {
			tabs.addTab("Climate",climateConfig);
			tabs.setIconAt(tab++, GUISystem.weatherIcon);
		}
		if(netModuleConfig != null) {
			tabs.addTab("Networking",netModuleConfig);
			tabs.setIconAt(tab++, GUISystem.networkingIcon);
		}
		if(gasConfig != null) {
			tabs.addTab("Gas",gasConfig);
			tabs.setIconAt(tab++, GUISystem.gasIcon);
		}
		if(portalConfig != null) {
			tabs.addTab("Portals",portalConfig);
			tabs.setIconAt(tab++, GUISystem.globeIcon);
		}
		
		// Ops buttons, the clock thread and the tab listener are set up last, after every tab
		// exists.
		getOps();
		clockUpdater.start();
		makeTabChangeListener();   
	}
	
	/**
	 * On each tab switch, updates the ops bar and refreshes only the selected panel, and only when
	 * the device reports that feature as enabled.
	 */
	private void makeTabChangeListener() {
		tabs.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent ce) {
				refreshCurrentTab();
				GUISystem.udTabPane.getSelectedIndex();
				String tabName = getCurrentTab();
				// Not part of the else chain below, so selecting System runs only the full refresh
				// and then falls through the remaining checks harmlessly.
				if(tabName.equals("System"))
					refresh();
				if(tabName.equals("Emails/Notifications"))
					notificationsConfig.refresh();
				else if(tabName.equals("Elk  "))
					elkConfig.refresh();
				else if(tabName.equals("  IR  ") && UDControlPoint.firstDevice.isIrEnabled())
					loadIrConfig();
				else if(tabName.equals("Electricity") && UDControlPoint.firstDevice.getProductInfo().hasElectricitySupport())
					electricityConfig.refresh();
				else if(tabName.equals("Climate") && UDControlPoint.firstDevice.getProductInfo().hasWeatherSupport())
					climateConfig.refresh();
				else if(tabName.equals("Networking") && UDControlPoint.firstDevice.getProductInfo().isWebModulesEnabled())
					netModuleConfig.refresh();
				else if(tabName.equals("Gas") && UDControlPoint.firstDevice.getProductInfo().isGasMeterEnabled())
					gasConfig.refresh();
				else if(tabName.equals("Portals") && UDControlPoint.firstDevice.getProductInfo().isPortalEnabled())
					portalConfig.refresh();
				
			}
			
		});
	}


	@Override
    public void stop() {
		super.stop();
		if(clockUpdater != null)
			clockUpdater.interrupt();
		clockUpdater = null;      
		if(netModuleConfig != null) 
			netModuleConfig.stop();
		
		if(climateConfig != null) 
			climateConfig.stop();
		
		if(electricityConfig != null) 
			electricityConfig.stop();
		
		if(notificationsConfig != null) 
			notificationsConfig.stop();
		if(gasConfig != null) 
			gasConfig.stop();
		if(portalConfig != null) 
			portalConfig.stop();

	}

	// create top level date time panel
	private JPanel getDateTimePanel() {
		JPanel panel = new JPanel();
		GUISystem.initComponent(panel);
		panel.setLayout(new GridLayout(2, 1));
		JPanel top = new JPanel();
		top.setBackground(GUISystem.BACKGROUND_COLOR);
		top.setLayout(new FlowLayout());

		glocList = new GeoLocationsList();
		GUISystem.initComponent(glocList);
		JButton adjust = GUISystem.createButton("Manually Adjust the Clock");
		adjust.setActionCommand("ADT");
		adjust.addActionListener(this);
		
		JButton synch = GUISystem.createButton("Synchronize the Clock with Computer's Time");
		synch.addActionListener(this);
		synch.setActionCommand("HADT");
		changeLocation = GUISystem.createButton("Change Location"); 
		changeLocation.addActionListener(this);
		changeLocation.setActionCommand("CL");
		
		dst = new JCheckBox("Daylight Saving");
		militaryFormat = new JCheckBox("24 Hr. Format");
		dst.addActionListener(this);
		dst.setActionCommand("DST");
		GUISystem.initComponent(dst);
		militaryFormat.addActionListener(this);
		militaryFormat.setActionCommand("MILITARY");
		GUISystem.initComponent(militaryFormat);
		dst.setFont(GUISystem.UD_FONT_DELICATE);
		militaryFormat.setFont(GUISystem.UD_FONT_DELICATE);
		
		top.add(militaryFormat);
		top.add(dst);
		top.add(changeLocation);
		top.add(synch);
		top.add(adjust);
		
		panel.add(top);
		panel.add(getNTPPanel());
		panel.setBorder(BorderFactory.createTitledBorder("Clock"));

		return panel;
	}

	

	/**
	 * NTP controls: the interval spinner is in hours, 1 to 999; enabling or disabling NTP toggles
	 * the host, interval and Synchronize controls, and any edit enables Save.
	 */
	public JPanel getNTPPanel() {
		JPanel panel = new JPanel();
		GUISystem.initComponent(panel);
		ntpHost = new JTextField(20);
		SpinnerNumberModel intervals = new SpinnerNumberModel();
		intervals.setMaximum(Integer.valueOf(999));
		intervals.setMinimum(Integer.valueOf(1));

		ntpInterval = new JSpinner(intervals);
		configureNTP = GUISystem.createButton("Save");
		synchronize = GUISystem.createButton("Synchronize Now");
		ntpEnable = new JCheckBox("Enable");

		ntpEnable.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				ntpHost.setEnabled(ntpEnable.isSelected());
				ntpInterval.setEnabled(ntpEnable.isSelected());
				synchronize.setEnabled(ntpEnable.isSelected());
				configureNTP.setEnabled(true); //ntp enabled changed..
			}
		});
		ntpInterval.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent ce) {
				configureNTP.setEnabled(true);
			}
		});
		configureNTP.setEnabled(false);
		lntp = new UDLabel("NTP Server");
		lntp.setFont(GUISystem.UD_FONT_DELICATE);
		UDLabel intervalLabel = new UDLabel("Synchronize every (Hour):");
		intervalLabel.setFont(GUISystem.UD_FONT_DELICATE);
		JPanel npanel = new JPanel();
		GUISystem.initComponent(npanel);
		npanel.add(intervalLabel);
		npanel.add(ntpInterval);
		npanel.setOpaque(false);
		GUISystem.initComponent(ntpEnable);
		ntpEnable.setFont(GUISystem.UD_FONT_DELICATE);
		panel.add(ntpEnable);
		panel.add(lntp);
		panel.add(ntpHost);
		panel.add(npanel);
		panel.add(configureNTP);
		panel.add(synchronize);
		synchronize.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Synchronizes the device with its NTP server on the event thread; success marks
				// the label active and re-reads the clock, failure shows the error icon.
				GUISystem.setHourGlass(true);
				if(UDControlPoint.firstDevice == null) {
				} else {
					boolean ret = UDControlPoint.firstDevice.synchWithNTS();
					if(ret) {
						lntp.setIcon(GUISystem.ntpActiveIcon);
						refreshClock();
					} else {
						lntp.setIcon(GUISystem.errorIcon);
					}
				}

				GUISystem.setHourGlass(false);
			}
		});
		ntpHost.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent ke) {
				configureNTP.setEnabled(true);
			}

			public void keyReleased(KeyEvent ke) {
				configureNTP.setEnabled(true);
			}

			public void keyTyped(KeyEvent ke) {
				configureNTP.setEnabled(true);
			}
		});
		// Saves only the NTP settings; Save stays enabled if the device rejects them or is
		// offline.
		configureNTP.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent ae) {
				if(setSystemOptions(true))
					configureNTP.setEnabled(false);
			}
			
		});
		return panel;
	}

	/**
	 * Bottom ops bar for the IR tab: Save (AN), Reload (RL) and Restore Defaults (DN); Save starts
	 * disabled and Reload hidden until refreshCurrentTab shows them.
	 */
	public void getOps() {
		ops.setLayout(new FlowLayout());
		saveButton = GUISystem.createButton("Save");
		saveButton.setActionCommand("AN");
		defaultsButton = GUISystem.createButton("Restore Defaults");
		defaultsButton.setActionCommand("DN");
		saveButton.setEnabled(false);
		defaultsButton.addActionListener(this);
		saveButton.addActionListener(this);
		opReload = GUISystem.createButton("Reload");
		opReload.setActionCommand("RL");
		opReload.setVisible(false);
		opReload.setEnabled(true);
		opReload.addActionListener(this);
		ops.add(saveButton);
		ops.add(opReload);
		ops.add(defaultsButton);
	}

	/**
	 * The 24-hour format is a static DateTime setting applied locally at once; the time itself is
	 * pushed on a background thread so the UI does not block.
	 */
	private void setSystemDateTime(final DateTime dt) {
		DateTime.setMilitary(militaryFormat.isSelected());
		new Thread() {
			public void run() {
				Enumeration<UDProxyDevice> e = UDControlPoint.devices.elements();

				// Sends the same value to every online device, waiting one second after each and
				// re-reading the first device's clock so the display follows the change.
				while(e.hasMoreElements()) {
					UDProxyDevice device = e.nextElement();
					if(device.isOnline == false) continue;
					device.setSystemDateTime(dt);
					try { Thread.sleep(1000); } catch(Exception ex) { } 
					refreshClock();    
				}   
			}
		}.start();
	}

	/**
	 * Builds either an NTP-only option set or the program option set and sends it to the first
	 * device; returns false without sending when there is no device or it is offline.
	 */
	private boolean setSystemOptions(boolean isNTPOnly) {
		SystemOptions options = null;

		if(isNTPOnly) {
			// Defaults to one hour if the spinner value can't be read; the spinner holds hours,
			// e.g. 6 becomes 21600 seconds.
			int interval = 1*3600;
			try {
				interval = (Integer)ntpInterval.getValue();
				interval = interval*3600;
			} catch(Exception e) { }
			options = new SystemOptions(ntpHost.getText(), interval, ntpEnable.isSelected());
		} else {
			// The combo index is 0-based while the device value starts at 1, so index 0 is sent as
			// 1; refreshFromOptions subtracts 1 when reading it back.
			options = new SystemOptions("n/a"   /*config is not used*/,  
										compactEmail.isSelected(),
										queryOnInit.isSelected(), 
										waitBusy.isSelected(),
										catchup.isSelected(), 
										getGracePeriod(), 
										htmlRole.getSelectedIndex()+1);
		}
				
		if(UDControlPoint.firstDevice == null || UDControlPoint.firstDevice.isOnline == false ) {
			return false;
		} else {
			if (isNTPOnly) {
				return UDControlPoint.firstDevice.setNTP(options);
			} else {
				return UDControlPoint.firstDevice.setSystemOptions(options);
			}
			
		}
		
	}

	@Override
    public void actionPerformed(ActionEvent ae) {
		// The hourglass is set for every command; the cancel branches reset it before returning
		// early, the rest reset it at the end.
		GUISystem.setHourGlass(true);     
		String cmd = ae.getActionCommand();
		if (cmd.equals("ADT")) {

			// The modal editor is seeded from the device's time; only the date and time come back
			// from it, so location and zone offset are copied from the device reading and DST from
			// the checkbox.
			ScheduleAndTimeConfiguratorDialog timeEditor = new ScheduleAndTimeConfiguratorDialog(true);
			timeEditor.setBounds(GUISystem.TIME_CONFIG_BOUNDS);;
			GUISystem.centerComponent(timeEditor, 50, 50); // center in default UDGUISystem frame.
			DateTime dateTime = device.getSystemDateTime();
			timeEditor.refreshFromDateTime(dateTime);
			timeEditor.setVisible(true);

			if(timeEditor.isCanceled) {
				GUISystem.setHourGlass(false);
				return;
			}

			DateTime dt = timeEditor.getDateTime(true, (short) 3);

			dt.latitude = dateTime.latitude;
			dt.longitude = dateTime.longitude;
			dt.tmzOffset = dateTime.tmzOffset;
			dt.isDST = dst.isSelected();
			setSystemDateTime(dt);
		} else if((cmd.equals("DST") || cmd.equals("MILITARY")) && currentDT != null) {
			// currentDT is null until the first successful refreshClock; until then nothing is set.
			currentDT.isDST = dst.isSelected();
			setSystemDateTime(currentDT);
		} else  if (cmd.equals("SNTP")) {
			setSystemDateTime(null); //set by ntp
		} else if (cmd.equals("HADT")) {
			// Uses this computer's current time but keeps the device's location and zone offset.
			DateTime dt = new DateTime(); // values come from local time zone.
			DateTime dateTime = device.getSystemDateTime();
			dt.latitude = dateTime.latitude;
			dt.longitude = dateTime.longitude;
			dt.tmzOffset = dateTime.tmzOffset;
			dt.isDST = dst.isSelected();
			setSystemDateTime(dt);
		} else if (cmd.equals("AN")) {
			// Save, Restore Defaults and Reload act only while the IR tab is selected; on other
			// tabs these commands do nothing.
			switch(curConfigTab) {
				case UDCONFIG_IX_IR:
					if(irConfig != null)
						irConfig.saveConfig();
					break;
			}
		} else if (cmd.equals("DN")) {
			switch(curConfigTab) {
				case UDCONFIG_IX_IR:
					if(irConfig != null)
						irConfig.resetConfig();
					break;
			}
		} else if (cmd.equals("RL")) {
			switch(curConfigTab) {
				case UDCONFIG_IX_IR:
					irConfig.loadConfig();
					break;
			}
		} else if (cmd.equals("CL")) { // change location
			// The dialog is shown again for as long as ok flagged invalid input; isInError clears
			// the flag on each read so the loop ends once input passes or the dialog is canceled.
			GeoLocationDialog wDiag = new GeoLocationDialog();
			if(currentDT == null) {
				refreshClock();
			}
			wDiag.refresh(currentDT);
			do {
				wDiag.setVisible(true);
			} while(wDiag.isInError());
			if(wDiag.isCanceled) {
				GUISystem.setHourGlass(false);
				return;
			}
			GeoLocation location = wDiag.getGeoLocationInfo();
			//set system time after changin geolocation info.
			double tmzOffset = location.tzOffset * 3600.0;
			long incTime = (long)(tmzOffset - currentDT.tmzOffset);
			long updatedNTP = currentDT.ntp;
			updatedNTP +=incTime; 
			currentDT.update(updatedNTP);
			currentDT.tmzOffset = tmzOffset;
			currentDT.latitude = location.latitude;
			currentDT.longitude = location.longitude;
			setSystemDateTime(currentDT);
		}
		GUISystem.setHourGlass(false);
	}

	/**
	 * Copies device options into the controls: the role index is 1-based on the device, the grace
	 * period is split, e.g. 150 seconds into 2 and 30, and a non-negative NTP interval is
	 * converted from seconds to hours, e.g. 7200 to 2.
	 */
	private void refreshFromOptions(SystemOptions opt) {
		int option = opt.htmlRole-1;
		if(htmlRole.getSelectedIndex() != option)
			htmlRole.setSelectedIndex(option);
		compactEmail.setSelected(opt.compactEmail);
		queryOnInit.setSelected(opt.queryOnInit);
		waitBusy.setSelected(opt.waitBusy);
		catchup.setSelected(opt.programCatchUp);
		int min = opt.programGracePeriod/60;
		int sec = opt.programGracePeriod%60;
		graceMinutes.setValue(min);
		graceSeconds.setValue(sec);
		ntpEnable.setSelected(opt.ntpEnabled);
		// With NTP enabled the label shows whether the device reports NTP active; with NTP off it
		// shows the active icon.
		if(opt.ntpEnabled) {
			lntp.setIcon(opt.isNTPActive?  GUISystem.ntpActiveIcon: GUISystem.errorIcon);
		} else {
			lntp.setIcon(GUISystem.ntpActiveIcon);
		}
		ntpInterval.setValue(opt.ntpCheckInterval<0? opt.ntpCheckInterval:opt.ntpCheckInterval/3600);
		if(opt.ntpHost!=null ) ntpHost.setText(opt.ntpHost);
		ntpHost.setEnabled(ntpEnable.isSelected());
		ntpInterval.setEnabled(ntpEnable.isSelected());
		synchronize.setEnabled(ntpEnable.isSelected());
		// Both Save buttons end disabled because the controls now match the device, even though
		// the setters above may have fired the change listeners.
		savePrograms.setEnabled(false);
		configureNTP.setEnabled(false);
	}
	
	/**
	 * Reads options from the first device and applies them; the ops Save button is disabled only
	 * when the System tab is current.
	 */
	public void refreshSysOptions() {
		SystemOptions opt = null;
		if(UDControlPoint.firstDevice == null) return;
		opt = UDControlPoint.firstDevice.getSystemOptions();
		if(opt == null) return;
		refreshFromOptions(opt);
		if(curConfigTab != UDCONFIG_IX_SYS)          return;
		saveButton.setEnabled(false);
		repaint();
	}
	
	@Override
    public void refresh() {
		if(device == null)
			/** we only support first device */
			device = UDControlPoint.firstDevice; 
		if(elkPanel != null) {
			elkPanel.refresh();
		}
		new Thread() {
			public void run() {
				GUISystem.setHourGlass(true);
				refreshClock();
				refreshSysOptions();
				netConfig.refresh();
				if(elkPanel != null) {
					elkPanel.refresh();
				}
				if(UDControlPoint.firstDevice.getProductInfo().isZigbeeCoordinator())
					ZigbeeConfigPanel.getInstance().refresh();
				GUISystem.setHourGlass(false);
			}
		}.start();
		
		refreshCurrentTab();
	}
	/**
	 * Looks up a list entry with the same coordinates and zone offset, converted from seconds to
	 * hours; the result of contains is cast, and a null means no match.
	 */
	private GeoLocation getGeoLocation(DateTime dt) {
		double tmz = dt.tmzOffset / 3600;
		GeoLocation gTmp =  new GeoLocation(dt.latitude, dt.longitude, tmz);   
		return (GeoLocation) glocList.contains(gTmp);
	}
	
	/**
	 * Coordinates of exactly 0,0 count as unknown; a location missing from the list is shown as a
	 * custom location.
	 */
	private String getLocation(DateTime dt) {
		if(glocList == null) return "Unknown Location";
		if(dt.latitude == 0.0 && dt.longitude == 0.0) return "Unknown Location";
		GeoLocation g = getGeoLocation(dt);
		return g==null? "Custom Location": g.name;
	}

	/**
	 * Drops one trailing slash from the device's base URL so a path constant can be appended.
	 */
	public static String getDeviceURL() {
		String deviceUrl = UDControlPoint.firstDevice.getURLBase().toString();
		if(deviceUrl.endsWith("/"))
			return deviceUrl.substring(0,deviceUrl.lastIndexOf('/'));
		else
			return deviceUrl;
	}
	/**
	 * Synchronized so the clock thread, refresh threads and button handlers don't overlap reads;
	 * it needs the first device online and authenticated and leaves currentDT unchanged otherwise.
	 */
	public synchronized void refreshClock() {
		UDProxyDevice device = UDControlPoint.firstDevice;
		if(device == null || device.isOnline == false) return;
		if(device.isAuthenticated == false) return;
		//get geo location, if it is a new device GeoLocation list needs to be
		//refreshed. Otherwise, it will not be refreshed.
		refreshGeoLocations();
		synchronized(UDControlPoint.firstDevice) {
			currentDT = device.getSystemDateTime();
			updateDT(0);
		}
	}
	
	public void refreshGeoLocations() {
		geoLocationsThread();
	}

	/**
	 * Fetches the geo location list only when it hasn't been loaded yet; the location dialog's ok
	 * resets the flag to force a reload.
	 */
	public synchronized void geoLocationsThread() {
		if (!glocList.isRefreshed) {
			glocList.refresh(getDeviceURL()+Constants.UD_GEO_LOCATIONS_URL);
		}
	}
	
	/**
	 * With a non-zero increment, advances the cached time by that many seconds and updates only
	 * the time text; with 0 it also redraws sunrise, sunset, the location button and the DST and
	 * format checkboxes.
	 */
	public void updateDT(long incrementSeconds) {
		if(currentDT == null) return;  
		if(incrementSeconds!=0) {
			long  n= currentDT.ntp;
			n = n + incrementSeconds;
			currentDT.update(n);  
		}
		StringBuffer time = new StringBuffer();      
		StringBuffer data = new StringBuffer(" [");
		data.append(getLocation(currentDT));
		data.append(']');
		if(currentDT != null) {
			time.append(currentDT.toString());
			time.append(", ");
			time.append(data);
		}
		if(time == null) return; //bad, no time no sun info
		GUISystem.setTime(time.toString());           
		if(incrementSeconds!=0) return; // entire work is done.

		//refresh sun info
		StringBuffer sunInfo = new StringBuffer();
		DateTime d = new DateTime();
		sunInfo.append(DateTime.FromNTP(currentDT.sunrise_ntp, d).toLongTimeString());
		GUISystem.setSunrise(sunInfo.toString());
		sunInfo = new StringBuffer();
		sunInfo.append(DateTime.FromNTP(currentDT.sunset_ntp, d).toLongTimeString());

		GUISystem.setSunset(sunInfo.toString());
		changeLocation.setText("Change Location" + data.toString());	
		dst.setSelected(currentDT.isDST);
		militaryFormat.setSelected(DateTime.isMilitary());                          

	}

	// not used.
	@Override
    public void widgetChanged(UDWidget widget) {
	}

	@Override
    public void startSpecific() { }

	/**
	 * The ops bar is shown only on the IR tab index and only when the device has IR enabled; every
	 * other tab hides it.
	 */
	public void refreshCurrentTab() {
		curConfigTab = tabs.getSelectedIndex();
		switch(curConfigTab) {
		case UDCONFIG_IX_IR:
			{
				if(UDControlPoint.firstDevice.isIrEnabled()) {
					ops.setVisible(true);        
					if(saveButton != null) { saveButton.setVisible(true); saveButton.setEnabled(true);}
					if(defaultsButton !=null){ defaultsButton.setVisible(true);defaultsButton.setEnabled(true);}
					if(opReload !=null){opReload.setVisible(true);opReload.setEnabled(true);}
				} else {
					ops.setVisible(false);
				}
			}
			break;
		case UDCONFIG_IX_SYS:
		case UDCONFIG_IX_NOT:
		default:  
			ops.setVisible(false);
			break;
		}
	}

	public void collapseAll() {
		if(netModuleConfig != null)
			netModuleConfig.collapseAll();
	}

	public void expandAll() {
		if(netModuleConfig != null)
			netModuleConfig.expandAll();
	}

	public void newFolder() {
		if(netModuleConfig != null)
			netModuleConfig.newFolder();
	}

	/**
	 * Ticks roughly once a second, adding the measured elapsed seconds to the shown time; on the
	 * 3600th tick it refetches the time from the device instead and restarts the count.
	 */
	private class ClockUpdater extends Thread {
		private long inc =0;    
		public void run() {
			while (!isInterrupted()) {
				try {
					long t1 = System.currentTimeMillis();
					sleep(1000); 
					inc++;
					if(inc == 3600 /*1 hr*/)
					{
						refreshClock();
						inc = 0;
					} else {
						long t2 = System.currentTimeMillis();
						// Whole elapsed seconds, truncated, e.g. a 1000 to 1999 ms sleep adds 1
						// second; interruption ends the loop, which is how stop ends the thread.
						long drift = (t2-t1)/1000; // in seconds.
						updateDT(drift );   
					}
				} catch (java.lang.InterruptedException ie) {
					break;
				}
			}
		}
	}

	/**
	 * Shared listener passed to the geo location list; only change events, which enable the ops
	 * Save button, and mouse presses, which select all text in address, do anything.
	 */
	private class ConfigListener implements ListSelectionListener,
											ActionListener, 
											MouseListener,
											ChangeListener   {
		@Override
        public void valueChanged(ListSelectionEvent e) {
		}
		@Override
        public void actionPerformed(ActionEvent e) {
		}

		@Override
        public void stateChanged(ChangeEvent e) {
			//save button is enabled when there is a change made in the config.  
			saveButton.setEnabled(true);
		}

		@Override
        public void mouseClicked(MouseEvent e) {
		}

		@Override
        public void mousePressed(MouseEvent e) {
			address.selectAll();
		}

		@Override
        public void mouseReleased(MouseEvent e) {
		}

		@Override
        public void mouseEntered(MouseEvent e) {
		}

		@Override
        public void mouseExited(MouseEvent e) {
		}
	}

	/**
	 * List of named geo locations loaded from the device; the same instance is shown in
	 * GeoLocationDialog's scroll pane.
	 */
	private class GeoLocationsList extends UDList {
		private static final long serialVersionUID = -5497756526167818227L;

		public GeoLocationsList() {
			super(cellRenderer, configListener);
		}

		@Override
        @SuppressWarnings("unchecked")
		public void refresh(String url) {
			XMLElement xml = null;

			XMLElement XMLResults = new XMLElement();
			AbstractHTTPRequest request;
			StringReader XMLReader;
			try {
				request = AbstractHTTPRequest.create(url, null);
				String response = request.get();
				XMLReader = new StringReader(response);
			} catch (Exception e ) {
				return;     
			}
			try {
				XMLResults.parseFromReader(XMLReader);
				XMLReader.close();
				Vector<XMLElement> v = XMLResults.getChildren();
				xml = null;
				for(int i=0; i < v.size(); i++) {
					xml = v.elementAt(i);
					GeoLocation user = new GeoLocation(xml);
					insert(user);
				}
			} catch(Exception ne) {
				ne.printStackTrace();
			}      
			repaint();
			isRefreshed = true;
		}
	}


	/**
	 * Modal dialog for picking a known location or entering latitude, longitude and a GMT offset
	 * in hours; closing by the window frame is disabled and the dialog is not disposed on close,
	 * so the caller's loop can show it again.
	 */
	private class GeoLocationDialog extends UDDialog implements ListSelectionListener {
		private static final long serialVersionUID = -1240456141051156226L;
		private JTextField latitude;
		private JTextField longitude;
		private JSpinner tmzOffset;
		private JButton locateMe;
		private boolean error = false;

		public GeoLocationDialog() {
			super("Choose");
			super.addKeyHandlers();
			super.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			automaticDisposal = false;		
			latitude = new JTextField(10);
			longitude = new JTextField(10);
			// Offsets are half-hour steps from -12 to +13, the same range tmzIsValid accepts.
			SpinnerNumberModel timeZoneModel = new SpinnerNumberModel();
			timeZoneModel.setMaximum(Double.valueOf(13D));
			timeZoneModel.setMinimum(Double.valueOf(-12D));
			timeZoneModel.setStepSize(Double.valueOf(0.5D));
			timeZoneModel.setValue(Double.valueOf(0.5D));
			tmzOffset = new JSpinner(timeZoneModel);  
			JPanel p2 = new JPanel();
			p2.add(new UDLabel("Timezone Offset (GMT)"));
			p2.add(tmzOffset);
			p2.add(new UDLabel("Lat"));
			p2.add(latitude);
			p2.add(new UDLabel("Long"));
			p2.add(longitude);     
			setModal(true);
			JPanel mainPanel = new JPanel();
			GUISystem.initComponent(mainPanel);
			mainPanel.setLayout(new BorderLayout());
			JScrollPane jsp = new JScrollPane(glocList);
			GUISystem.initComponent(jsp);
			mainPanel.add(jsp, BorderLayout.CENTER);
			mainPanel.add(p2, BorderLayout.SOUTH);

			setSize(new Dimension(450, 400));
			GUISystem.centerComponent(this, 50,50);
			getContentPane().add(mainPanel);
			glocList.addListSelectionListener(this);         
			locateMe = GUISystem.createButton("Locate Me"); 
			locateMe.addActionListener(new ActionListener(){
				@Override
                public void actionPerformed(ActionEvent ev) {
					// Locate Me fills the fields from an IP lookup and also pushes the looked-up
					// DST to the devices immediately, before the dialog is confirmed.
					IPLocation d = IPLocationView.retrieve();
					if(d!= null) {
						GUISystem.setHourGlass(true);
						currentDT.isDST = d.isDST();
						setSystemDateTime(currentDT);
						GUISystem.setHourGlass(false);
						dst.setSelected(d.isDST());
						latitude.setText(d.getLatitude().toString());
						longitude.setText(d.getLongitude().toString());
						// The lookup gives the offset in seconds; dividing by 3600.0 keeps half
						// hours, e.g. 19800 seconds become 5.5.
						tmzOffset.setValue(d.getGMTOffset()/(3600*1.0));       
					}
				}
			});
			operations.add(locateMe);
		}

		@Override
        public boolean cancel() {
			// Clearing the error makes isInError return false, so the caller's show loop stops
			// after a cancel.
			error = false;
			return super.cancel();
		}
		
		@Override
		public boolean ok() {
			if(!tmzIsValid()) {
				Errors.showError(Errors.getErrorMessage(8002), "Error",
						JOptionPane.ERROR_MESSAGE);
				error = true;
			}

			if(!error) {
				try {
					if(!latIsValid()) {
						Errors.showError( 
								Errors.getErrorMessage(8000), "Error",
								JOptionPane.ERROR_MESSAGE);
						error = true;
					}
				} catch (Exception ignored) {
					Errors.showError( 
							Errors.getErrorMessage(8000), "Error",
							JOptionPane.ERROR_MESSAGE);
					error = true;
				}
			}
			if(!error) {
				try {
					if(!longIsValid()) {
						Errors.showError( 
								Errors.getErrorMessage(8001), "Error",
								JOptionPane.ERROR_MESSAGE);
						error = true;
					}
				} catch (Exception ignored) {
					Errors.showError( 
							Errors.getErrorMessage(8001), "Error",
							JOptionPane.ERROR_MESSAGE);
					error = true;
				}
			}
			Errors.resetStatus();
			glocList.isRefreshed = false;
			isCanceled = false;
			return true;
		}

		/**
		 * Selects index 0, then the entry matching dt; with no match, the fields get dt's raw
		 * values with the offset converted from seconds to hours.
		 */
		public void refresh(DateTime dt) {
			glocList.setSelectedIndex(0);
			GeoLocation location = getGeoLocation(dt);
			if(location!= null) {
				glocList.setSelectedValue(location, true);
			} else {
				latitude.setText(Double.toString(dt.latitude));
				longitude.setText(Double.toString(dt.longitude));
				tmzOffset.setValue( dt.tmzOffset/3600);
			}
		}

		@Override
        public void valueChanged(ListSelectionEvent lse) {
			// Ignores intermediate selection events; choosing the entry named Custom Location
			// keeps whatever the user typed.
			if(lse.getValueIsAdjusting()) return;
			GeoLocation g = (GeoLocation)glocList.getSelectedValue();
			if(g.name.equals("Custom Location")) return;
			latitude.setText(Double.toString(g.latitude));
			longitude.setText(Double.toString(g.longitude));
			tmzOffset.setValue(g.tzOffset * 1.0);
		}
		
		/**
		 * The spinner value may be a Double or an Integer depending on how it was last set, so
		 * both are converted to double.
		 */
		private double getTMZ() {
			Object o =   tmzOffset.getValue();
			if(o instanceof Double)    
				return  (Double)o;
			else
				return (Integer)o;
		}
		private boolean latIsValid() {
			double dLatitude = Double.parseDouble(latitude.getText());
			if( dLatitude > 90.00 || dLatitude < -90.00)
				return false;
			else return true;
		}
		
		/**
		 * Requires a range of -180 to 180 and a longitude within 25 degrees of a center derived
		 * from the offset at 15 degrees per hour; for an offset of 0 the center is 0, so -25 to 25
		 * passes. Unparsable text throws, which ok reports as invalid.
		 */
		private boolean longIsValid() {
			double dLongitude = Double.parseDouble(longitude.getText());
			if(!tmzIsValid()) return false;
			double tmzOffset = getTMZ();
			if( dLongitude > 180.00 || dLongitude < -180.00)
				return false;

			double minAllowed = (tmzOffset * -1)*15;
			// Wraps the computed center into -180 to 180. Offsets in the spinner range give at
			// most 195 here, which wraps to -165.
			minAllowed = ((minAllowed + 540) % 360) - 180;

			if ( dLongitude > (minAllowed + 25.0 )  || dLongitude < (minAllowed - 25.0))
				return false;
			else
				return true;
		}

		private boolean tmzIsValid() {
			//Based on number of TZ in world
			double tmzOffset  = getTMZ();
			if( tmzOffset > 13 || tmzOffset < -12)
				return false;
			else
				return true;
		}

		/**
		 * Parses the fields into a location with the offset in hours; called after the validation
		 * loop has finished, which rejects text that can't be parsed.
		 */
		public GeoLocation getGeoLocationInfo() {
			GeoLocation g;
			double tLat = Double.parseDouble(latitude.getText());
			double tLong =  Double.parseDouble((longitude.getText()));
			double tTmz=getTMZ();
			g = new GeoLocation(tLat, tLong, tTmz);
			return g;
		}

		/**
		 * Reads and clears the error flag, so each failed ok causes exactly one more pass through
		 * the caller's show loop.
		 */
		public boolean isInError() {
			boolean r = this.error;
			this.error = false;
			return r;
		}
	}
}
