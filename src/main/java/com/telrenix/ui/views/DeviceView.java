package com.telrenix.ui.views;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.ui.widgets.UDWidget;
import com.telrenix.upnp.UDProxyDevice;

import javax.swing.JPanel;

/**
 * A view of a controller: its content in center and its operation buttons in ops. start builds
 * it, refresh reads it anew from device, stop ends what start began.
 */
public abstract class DeviceView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Laid out by the subclass's start.
	 */
	protected JPanel center = new JPanel();
	protected JPanel ops = new JPanel();
	/**
	 * Null until a subclass sets it, and null again after stop.
	 */
	protected UDProxyDevice device = null;

	public DeviceView(String deviceType) {
		super(deviceType);
		GUISystem.initComponent(this);
		GUISystem.initComponent(center);
		GUISystem.initComponent(ops);
	}

	public abstract void start();

	/**
	 * Work the view does for its kind of controller once started.
	 */
	public abstract void startSpecific();

	public abstract void refresh();

	public abstract void widgetChanged(UDWidget widget);

	/**
	 * Clears only the device. Subclasses end the rest of what start began.
	 */
	public void stop() {
		device = null;
	}
}
