/*
 * Builds a form of SMTP text fields, a test address, a pending count and three buttons, and sends
 * each button's request to the first controller. refresh reads the SMTP settings into config and
 * the fields, then the notification count. Save writes the fields back into that same config
 * object before sending it, so it does nothing until a refresh has read one. Any request that
 * succeeds is followed by refresh; one that fails puts an error naming the button's text in the
 * status bar.
 */
package com.telrenix.ui.sysconfig.notifications;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.model.notifications.SMTPConfig;
import com.telrenix.resources.nls.NLS;
import com.telrenix.ui.widgets.UDLabel;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

/**
 * Emails/Notifications: the mail server the controller sends its notifications with (saved
 * with SetSMTPConfig), a test e-mail, and the pending notifications with their reset.
 */
public class NotificationsTab extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The SMTP settings by their SMTPConfig names, in the order shown.
	 */
	final Map<String, JTextField> fields = new LinkedHashMap<String, JTextField>();
	final JTextField testAddress = new JTextField(25);
	final UDLabel pending = new UDLabel(" ");
	final JButton save = GUISystem.createButton("Save");
	final JButton test = GUISystem.createButton("Send Test Email");
	final JButton reset = GUISystem.createButton("Reset All Notifications");
	/**
	 * refresh sets this and stop clears it; while it is null, Save does nothing.
	 */
	private SMTPConfig config = null;

	public NotificationsTab() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		JPanel smtp = new JPanel(new GridLayout(0, 2));
		GUISystem.initComponent(smtp);
		smtp.setBorder(BorderFactory.createTitledBorder(NLS.SMTP_SETTINGS));
		// Each pair is an SMTPConfig key and its label; the keys fill fields in this order.
		String[][] labels = { { "SMTPServer", NLS.SMTP_SERVER }, { "SMTPPort", NLS.SMTP_PORT }, { "UserID", NLS.USER_ID_LABEL },
				{ "Password", NLS.PASSWORD_LABEL }, { "From", NLS.SMTP_FROM }, { "Timeout", NLS.SMTP_TIMEOUT },
				{ "UseTLS", NLS.SMTP_USE_TLS } };
		for (String[] l : labels) {
			JTextField f = new JTextField(25);
			fields.put(l[0], f);
			smtp.add(new UDLabel(l[1], true));
			smtp.add(f);
		}
		// The info label takes the left cell of the grid's last row, beside Save.
		smtp.add(new UDLabel(NLS.SMTP_FROM_DISPLAY_INFO));
		smtp.add(save);
		JPanel notifications = new JPanel();
		GUISystem.initComponent(notifications);
		notifications.setBorder(BorderFactory.createTitledBorder(NLS.NOTIFICATIONS_MESSAGING_PROVIDERS_LABEL));
		notifications.add(testAddress);
		notifications.add(test);
		notifications.add(pending);
		notifications.add(reset);
		add(smtp, BorderLayout.NORTH);
		add(notifications, BorderLayout.CENTER);
		save.addActionListener(this);
		test.addActionListener(this);
		reset.addActionListener(this);
	}

	public void refresh() {
		UDProxyDevice device = UDControlPoint.firstDevice;
		config = device.getSMTPConfig();
		if (config != null)
			for (Map.Entry<String, JTextField> f : fields.entrySet())
				f.getValue().setText(config.values.getOrDefault(f.getKey(), ""));
		device.getNumPendingNotifications();
		pending.setText("Pending: " + device.getNumNotifications());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		UDProxyDevice device = UDControlPoint.firstDevice;
		boolean done;
		// Reset is the only other button with this listener, so the last branch handles it.
		if (e.getSource() == save) {
			if (config == null)
				return;
			for (Map.Entry<String, JTextField> f : fields.entrySet())
				config.values.put(f.getKey(), f.getValue().getText());
			done = device.setSMTPConfig(config);
		} else if (e.getSource() == test)
			done = device.sendTestEmail(testAddress.getText());
		else
			done = device.resetAllNotifications();
		if (done)
			refresh();
		else
			GUISystem.setStatus(NLS.ERROR_TITLE + ": " + ((JButton) e.getSource()).getText(), GUISystem.errorIcon);
	}

	public void stop() {
		config = null;
	}
}
