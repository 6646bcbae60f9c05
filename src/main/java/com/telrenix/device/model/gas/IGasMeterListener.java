package com.telrenix.device.model.gas;

/**
 * The gas meter, from the "_17" events.
 */
public interface IGasMeterListener {

	/**
	 * Readings and errors come as separate calls, each with its GasMeterEvent.
	 */
	public void onGasMeterRead(GasMeterEvent event);

	public void onGasMeterError(GasMeterEvent event);
}
