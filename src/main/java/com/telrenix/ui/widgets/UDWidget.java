package com.telrenix.ui.widgets;

/**
 * A control of a view that the user changes; the view hears of it in widgetChanged.
 */
public interface UDWidget {
}
