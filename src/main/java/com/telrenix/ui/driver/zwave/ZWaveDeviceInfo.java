package com.telrenix.ui.driver.zwave;

import com.telrenix.device.model.UDDeviceType;
import com.telrenix.device.model.UDNode;

public class ZWaveDeviceInfo {

	public void initCustomNodeType(UDNode n) {
		// Only family "4" nodes that have a device type get a custom type; others are left
		// unchanged.
		if(n.getFamilyId() == null || !n.getFamilyId().equals("4")) return; 

		UDDeviceType zw = n.getDeviceType();
		if(zw == null) return;

		// non-primary nodes keep their plain node type
		if(!n.isDevicePrimaryNode()) {
			// Non-primary nodes always get the plain isyNodeType, or "" when it is null, even if
			// they match a lock or valve check.
			n.setCustomType(new StringBuilder().append((zw.isyNodeType != null)?zw.isyNodeType: "").toString());
		} else if(isSchlagePowerDoorLock(zw)) {
			n.setCustomType("CT003");
		} else if(isSchlageBE369DoorLock(zw)) {
			n.setCustomType("CT001");
		} else if(isSchlageFE599DoorLock(zw)) {
			n.setCustomType("CT002");
		} else if(isYaleDoorLock(zw)) {
			n.setCustomType("CT005");
		} else if(isKwiksetDoorLock(zw)) {
			n.setCustomType("CT004");
		} else if(isFortrezzWaterValve(zw)) {
			n.setCustomType("CT006");
		} else {
			n.setCustomType((zw.isyNodeType != null)?zw.isyNodeType: "");
		}
	}

	public boolean isKnownDoorLock(UDDeviceType zw) {
		return (isSchlageDoorLock(zw) || isKwiksetDoorLock(zw) || isYaleDoorLock(zw))? true : false;
	}

	public boolean isSchlageDoorLock(UDDeviceType zw){
		return (isSchlageBE369DoorLock(zw) || isSchlageFE599DoorLock(zw) || isSchlagePowerDoorLock(zw)) ? true: false;
	}

	// Schlage BE369 door lock
	public boolean isSchlageBE369DoorLock(UDDeviceType zw){
		return (zw.mid == 59 && zw.tid == 25419 && zw.pid == 20548)? true: false;
	}

	// Schlage FE599 door lock
	public boolean isSchlageFE599DoorLock(UDDeviceType zw){
		return (zw.mid == 59 && zw.tid == 25419 && zw.pid == 20556)? true: false;
	}

	// Schlage Door Locks
	public boolean isSchlagePowerDoorLock(UDDeviceType zw) {
		// Matches any mid 59 device of generic 0x40 except the two models checked above.
		return (zw.mid == 59 && zw.generic == 0x40 && !(isSchlageBE369DoorLock(zw) || isSchlageFE599DoorLock(zw)))?true : false;
	}

	//Kwikset Door Locks
	public boolean isKwiksetDoorLock(UDDeviceType zw) {
		return (zw.mid == 144 && zw.generic == 0x40)? true : false;
	}

	public boolean isFortrezzWaterValve(UDDeviceType zw) {
		return (zw.mid == 132 && zw.tid == 531)? true : false;
	}

	public boolean isPMC40(UDDeviceType zw) {
		return (zw.mid == 16 && zw.tid == 0x504D && zw.pid == 0x3330) ? true : false;
	}

	public boolean isPMC40Meter(UDDeviceType zw) {
		// A PMC40 is a meter only when sgid is not 1.
		return (isPMC40(zw) && zw.sgid != 1)? true : false;
	}

	public boolean isAeonMultisensor(UDDeviceType zw) {
		return (zw.mid == 134 && zw.tid == 2 && zw.pid == 5) ? true : false;
	}

	public boolean isBarrier(UDDeviceType zw) {
		return (zw.generic == 0x40 &&
				(zw.specific == 0x07 || zw.specific == 0x09 || zw.specific == 0x08)
		) ? true : false;
	}

	public boolean isMeter(UDDeviceType zw) {		
		// A null zw is no meter.
		if(zw != null && ((zw.sgid != 1 && isPMC40Meter(zw)) || 
				"143".equals(zw.isyNodeType))
				) return true;

		return false;
	}
	
	public boolean isYaleDoorLock(UDDeviceType zw) {
		// Any device with mid 297 matches, but mid 265 matches only when tid is below 5.
		return (zw.mid == 297 || (zw.mid == 265 && zw.tid < 5)) ? true : false;
	}
}
