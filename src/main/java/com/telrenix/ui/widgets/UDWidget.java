package com.telrenix.ui.widgets;

import java.awt.Component;

import com.telrenix.device.model.UDNode;
import com.telrenix.ui.views.DeviceView;

/**
 * A control of a view that the user changes; the view hears of it in widgetChanged.
 */
public interface UDWidget {

	/**
	 * The node control the widget sets.
	 */
	String getControl();

	/**
	 * The value the user chose.
	 */
	Object getValue();

	/**
	 * The value the controller last reported.
	 */
	Object getIsyValue();

	/**
	 * Shows value, which node reported, without telling the view.
	 */
	void setWidgetValueSilent(String value, UDNode node);

	/**
	 * The Swing component the view places on screen.
	 */
	Component getComponent();

	/**
	 * The view whose widgetChanged hears of the user's changes.
	 */
	void setView(DeviceView view);
}
