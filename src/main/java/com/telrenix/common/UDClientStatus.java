package com.telrenix.common;

/**
 * Holds the console's busy flag: set while the controller is busy, for example while it writes
 * to devices. waitBusy blocks until the flag clears or Stop is called.
 */
public class UDClientStatus {

	/**
	 * busy is read and written only under lock, so waiters see every change.
	 */
	private static boolean busy = false;
	private static final Object lock = new Object();

	public static boolean isBusy() {
		synchronized (lock) {
			return busy;
		}
	}

	public static void setBusy(boolean b) {
		synchronized (lock) {
			busy = b;
			// Wakes waiters on either value; each rechecks busy in its loop.
			lock.notifyAll();
		}
	}

	public static void waitBusy() {
		synchronized (lock) {
			while (busy) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * Clears the flag, so that no caller stays blocked in waitBusy after shutdown.
	 */
	public static void Stop() {
		setBusy(false);
	}
}
