package com.telrenix.device.model.elec;

/**
 * The running cost, from the "_22" events.
 */
public interface IBillingListener {

	/**
	 * The event holds every child of eventInfo; read the cost fields by tag.
	 */
	public void totalCostChanged(BillingEvent event);
}
