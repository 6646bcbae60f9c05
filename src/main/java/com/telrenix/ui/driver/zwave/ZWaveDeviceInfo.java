/*
 * Classifies a Z-Wave device type by its manufacturer, type and product ids and its generic and
 * specific classes, and stores a custom node type on nodes of family "4". initCustomNodeType runs
 * the lock and valve tests in order and otherwise falls back to the device type's own node type,
 * or an empty string when that is null. The fallback therefore sets a non-null value for
 * UZW.getCustomNodeType to find. The predicates other than isMeter read zw's fields without a null
 * check.
 */
package com.telrenix.ui.driver.zwave;

import com.telrenix.device.model.UDDeviceType;
import com.telrenix.device.model.UDNode;

public class ZWaveDeviceInfo {

	public void initCustomNodeType(UDNode n) {
		if(n.getFamilyId() == null || !n.getFamilyId().equals("4")) return; 

		UDDeviceType zw = n.getDeviceType();
		if(zw == null) return;

		// non-primary nodes keep their plain node type
		if(!n.isDevicePrimaryNode()) {
			n.setCustomType((zw.isyNodeType != null)?zw.isyNodeType: "");
		} else if(isSchlagePowerDoorLock(zw)) {
			n.setCustomType(ZWaveType.CustomNodeType.SCHLAGE_DOOR_LOCK_POWER_DEADBOLT);
		} else if(isSchlageBE369DoorLock(zw)) {
			n.setCustomType(ZWaveType.CustomNodeType.SCHLAGE_DOOR_LOCK_BE369_DEADBOLT);
		} else if(isSchlageFE599DoorLock(zw)) {
			n.setCustomType(ZWaveType.CustomNodeType.SCHLAGE_DOOR_LOCK_FE599_DEADBOLT);
		} else if(isYaleDoorLock(zw)) {
			n.setCustomType(ZWaveType.CustomNodeType.YALE_DOOR_LOCK);
		} else if(isKwiksetDoorLock(zw)) {
			n.setCustomType(ZWaveType.CustomNodeType.KWIKSET_DOOR_LOCK);
		} else if(isFortrezzWaterValve(zw)) {
			n.setCustomType(ZWaveType.CustomNodeType.FORTREZZ_WATER_VALVE);
		} else {
			n.setCustomType((zw.isyNodeType != null)?zw.isyNodeType: "");
		}
	}

	public boolean isKnownDoorLock(UDDeviceType zw) {
		// Fortrezz valves are not counted as door locks here.
		return (isSchlageDoorLock(zw) || isKwiksetDoorLock(zw) || isYaleDoorLock(zw))? true : false;
	}

	public boolean isSchlageDoorLock(UDDeviceType zw){
		return (isSchlageBE369DoorLock(zw) || isSchlageFE599DoorLock(zw) || isSchlagePowerDoorLock(zw)) ? true: false;
	}

	// Schlage BE369 door lock
	public boolean isSchlageBE369DoorLock(UDDeviceType zw){
		// BE369 and FE599 share mid and tid and differ only in pid; unlike the power-lock and
		// Kwikset tests, neither checks the generic class.
		return (zw.mid == ZWaveType.DoorLock.MID_SCHLAGE_DOOR_LOCK
				&& zw.tid == 25419 && zw.pid == 20548)? true: false;
	}

	// Schlage FE599 door lock
	public boolean isSchlageFE599DoorLock(UDDeviceType zw){
		return (zw.mid == ZWaveType.DoorLock.MID_SCHLAGE_DOOR_LOCK
				&& zw.tid == 25419 && zw.pid == 20556)? true: false;
	}

	// Schlage Door Locks
	public boolean isSchlagePowerDoorLock(UDDeviceType zw) {
		// Matches any Schlage entry-control device except the two models checked above.
		return (zw.mid == ZWaveType.DoorLock.MID_SCHLAGE_DOOR_LOCK && zw.generic == ZWaveType.GENERIC_TYPE_ENTRY_CONTROL
				&& !(isSchlageBE369DoorLock(zw) || isSchlageFE599DoorLock(zw)))?true : false;
	}

	//Kwikset Door Locks
	public boolean isKwiksetDoorLock(UDDeviceType zw) {
		return (zw.mid == ZWaveType.DoorLock.MID_KWIKSET_DOOR_LOCK
				&& zw.generic == ZWaveType.GENERIC_TYPE_ENTRY_CONTROL)? true : false;
	}

	public boolean isFortrezzWaterValve(UDDeviceType zw) {
		return (zw.mid == ZWaveType.Fortrezz.MID_FORTREZZ
				&& zw.tid == ZWaveType.Fortrezz.TID_FORTREZZ_WATER_VALVE)? true : false;
	}

	public boolean isPMC40(UDDeviceType zw) {
		return (zw.mid == ZWaveType.RCS.MID_RCS && zw.tid == ZWaveType.RCS.TID_PMC40
				&& zw.pid == ZWaveType.RCS.PID_PMC40) ? true : false;
	}

	public boolean isPMC40Meter(UDDeviceType zw) {
		// A PMC40 counts as a meter for every sgid except 1.
		return (isPMC40(zw) && zw.sgid != 1)? true : false;
	}

	public boolean isAeonMultisensor(UDDeviceType zw) {
		return (zw.mid == ZWaveType.AEON.MID_AEON && zw.tid == ZWaveType.AEON.TID_MULTISENSOR
				&& zw.pid == ZWaveType.AEON.PID_MULTISENSOR) ? true : false;
	}

	/**
	 * Checks only the generic and specific classes, not the manufacturer, so a Kwikset
	 * entry-control barrier would pass both this test and isKwiksetDoorLock.
	 */
	public boolean isBarrier(UDDeviceType zw) {
		return (zw.generic == ZWaveType.GENERIC_TYPE_ENTRY_CONTROL &&
				(zw.specific == ZWaveType.SPECIFIC_TYPE_SECURE_BARRIER_ADDON
						|| zw.specific == ZWaveType.SPECIFIC_TYPE_SECURE_BARRIER_CLOSE_ONLY
						|| zw.specific == ZWaveType.SPECIFIC_TYPE_SECURE_BARRIER_OPEN_ONLY)
		) ? true : false;
	}

	/**
	 * True for a PMC40 whose sgid is not 1, or for any type whose isyNodeType equals the
	 * energy-meter node type; the constant is the receiver of equals, so a null isyNodeType just
	 * fails that test.
	 */
	public boolean isMeter(UDDeviceType zw) {		
		// A null zw is no meter.
		if(zw != null && ((zw.sgid != 1 && isPMC40Meter(zw)) || 
				ZWaveType.NodeType.ENERGY_METER.equals(zw.isyNodeType))
				) return true;

		return false;
	}
	
	/**
	 * For example, MID_YALE_DOOR_LOCK_OLD with tid 3 matches, and with tid 5 it does not.
	 */
	public boolean isYaleDoorLock(UDDeviceType zw) {
		// Any device with the current Yale id matches, but the old id matches only when tid is
		// below 5.
		return (zw.mid == ZWaveType.DoorLock.MID_YALE_DOOR_LOCK
				|| (zw.mid == ZWaveType.DoorLock.MID_YALE_DOOR_LOCK_OLD && zw.tid < 5)) ? true : false;
	}
}
