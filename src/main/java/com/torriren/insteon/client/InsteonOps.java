/*
 * Classifies nodes by the numeric codes in their type string, and converts between address forms
 * and between on-level and percent scales, all as static helpers with no state of their own. Most
 * predicates read the first two characters of node.type as major and minor codes, some also the
 * third, and return false for a null node or a short type. Compound predicates such as
 * isInsteonController, isControllerOnly, hasSense and hasAssociatedDevices are built from the
 * narrower ones. Addresses are space-separated tokens: the first three name the physical device
 * and an optional fourth names the group. getInsteonGroup, getInsteonAddress and isSameDevice use
 * these to tie sibling nodes together. Several methods read UDControlPoint.firstDevice, so that
 * static must be set before they run.
 */
package com.torriren.insteon.client;

import com.telrenix.common.UDUtil;
import com.telrenix.device.model.UDGroup;
import com.telrenix.device.model.UDNode;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.StringTokenizer;

public class InsteonOps {
	
	
	/**
	 * Thirty-two values in strictly descending order, from 540.0 at index 0 down to .1 at index
	 * 31, so a higher index always means a smaller value.
	 */
	public static double rampRates[] =
	{ 
			540.0, 480.0, 420.0, 360.0, 300.0,
			270.0, 240.0, 210.0, 180.0, 150.0,
			120.0, 90.0, 60.0, 47.0, 43.0,
			38.5, 34.0, 32.0, 30.0, 28.0,
			26.0, 23.5, 21.5, 19.0, 8.5,
			6.5,  4.5, 2.0, .5, .3,
			.2, .1
	};
	

	/**
	 * Scales a 0–255 on level to a percent by multiplying by about 100/255 and rounding up, so any
	 * nonzero level gives at least 1. For example, 255 gives 99.99999 and so 100, 128 gives 50.196
	 * and so 51, and 1 gives 0.39 and so 1.
	 */
	public static int convertOnLevelToPercent(int val)
	{
		return (int)Math.ceil(val * .39215686);
	}
	
	/**
	 * Text that is null or not a decimal integer makes Integer.parseInt throw, and the empty catch
	 * turns that into 0. For example, "200" gives 78.43, rounded up to 79.
	 */
	public static int convertOnLevelToPercent(String val)
	{
		try
		{
			int intVal = Integer.parseInt(val);	
			return convertOnLevelToPercent(intVal);
		}
		catch(Exception ex)
		{
			
		}
		return 0;
	}
	/**
	 * Inverse of convertOnLevelToPercent, using integer division, so the result is truncated: 50
	 * gives 12750/100 = 127 and 100 gives 255. The round trip 50 → 127 → 50 holds because the
	 * other direction rounds up (127 × 0.39215686 ≈ 49.8).
	 */
	public static short convertPercentToOnLevel(int percent)
	{		
		return (short) (percent * 255 / 100);
	}
	/**
	 * Returns the decimal text of the truncated level, so 50 gives "127".
	 */
	public static String convertPercentToOnLevelString(int percent)
	{		
		return Integer.toString(convertPercentToOnLevel(percent));
	}

	
	/**
	 * An IOLinc node counts as its sensor only when isPrimaryNode accepts it. That test also
	 * accepts IO controllers, which for an IOLinc means an address ending in "1".
	 */
	public static boolean isIOLincSensor(UDNode node)
	{
		if(isIOLinc(node) == false)
			return false;
		if(isPrimaryNode(node))
			return true;
		else
			return false;
	}
	/**
	 * The type characters are compared as numeric codes such as 0x17, not as printable characters.
	 * This accepts major 1 with minor 0x17 or 0x1f, and major 2 with minor 0x0d or 0x1a.
	 */
	public static boolean isToggleLinc(UDNode node)
	{
		if(node == null)
			return false;
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);
		char minor =  nodeType.charAt(1);
		if((major == 1 && (minor == 0x17 || minor == 0x1f))||
		   (major == 2 && (minor == 0x0d || minor == 0x1a)))
			return true;
		else
			return false;
	}

	/**
	 * Matches only major 1 with minor 0x00 or 0x2a; isLLV2 narrows this further by the third type
	 * character.
	 */
	public static boolean isLampLinc(UDNode node)
	{
		if(node == null)
			return false;
		
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);
		char minor =  nodeType.charAt(1);

		if(major == 1 &&
		   (minor == 0x00 || minor == 0x2a))
			return true;
		else
			return false;
	}
	
	
	/**
	 * Any node whose major code is 4 counts, whatever its minor. isIrrigationController and
	 * isIrrigationValves then split these nodes by the last character of the address.
	 */
	public static boolean isIrrigationDevice(UDNode node)
	{
		if(node == null)
			return false;
		
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);

		if(major == 4)
			return true;
		else
			return false;
	}
	
	/**
	 * Major 7 is shared by several kinds, so SynchroLinc (minor 9) and the bridge minors 5 and 6
	 * are excluded here. IOLinc and the EZIO variants remain, and the other methods tell them
	 * apart by minor code.
	 */
	public static boolean isIODevice(UDNode node)
	{
		if(node == null)
			return false;
		
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);
		if(major == 7 && isSynchroLinc(node) == false && isInsteonBridge(node) == false) 
			return true;
		else
			return false;
	}
	
	/**
	 * The group "1" node of a climate device is excluded, so only its other groups count as
	 * controller nodes. An address with no fourth token also yields group "1" and is excluded.
	 */
	public static boolean isClimateControllerNode(UDNode node)
	{
		if(isClimateControlDevice(node) == false)
			return false;
		if(getInsteonGroup(node.address).equals("1"))
			return false;
		return true;
	}

	/**
	 * The length check in isClimateControlDevice guarantees that charAt(1) exists before the
	 * switch on minor 0x03, 0x09 or 0x0e.
	 */
	public static boolean isVenstarThermostat(UDNode node)
	{
		if(isClimateControlDevice(node) == false)
			return false;
		
		String type = node.type;
		char minor =  type.charAt(1);
		
		switch(minor)
		{
		case (char)0x03:
		case (char)0x09:
		case (char)0x0e:
			
			return true;
		default:
			return false;
		}
	}
	
	
	/**
	 * Minor 0x0a also satisfies isTempLincZ, so every TempLincZ is also a TempLinc. An ordered
	 * test must check isTempLincZ first to tell them apart.
	 */
	public static boolean isTempLinc(UDNode node)
	{
		if(isClimateControlDevice(node) == false)
			return false;
		String type = node.type;
		char minor =  type.charAt(1);
		if(minor == 0x0b || minor == 0x0a)
			return true;
		else
			return false;
	}

	public static boolean isTempLincZ(UDNode node)
	{
		if(isClimateControlDevice(node) == false)
			return false;
		
		String type = node.type;
		char minor =  type.charAt(1);
		
		if(minor == 0x0a)
			return true;
		else
			return false;
	}
	
	/**
	 * Base test for the climate helpers above: true for any node whose major code is 5 once the
	 * null and length checks pass.
	 */
	public static boolean isClimateControlDevice(UDNode node)
	{
		if(node == null)
			return false;
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);
		if(major != 5)
			return false;
		
		return true;
	}
	
	
	public static boolean isBallastDimmer(UDNode node)
	{
		if(node == null)
			return false;
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);
		char minor =  nodeType.charAt(1);
		if(major == 0x01 && minor == 0x25)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns 0 for a null or non-ballast node. Otherwise it returns the address's group token,
	 * parsed by UDUtil.parseInteger with 0 given as the fallback. The responder and controller
	 * tests below depend on these numbers.
	 */
	private static int getBallastDimmerSubgroup(UDNode node)
	{
		if(node == null || isBallastDimmer(node) == false)
			return 0;
		
		String group = getInsteonGroup(node.address);
		
		return UDUtil.parseInteger(group, 0);
	}
	
	/**
	 * Unlike the subgroup tests, this relies on UDNode.isDevicePrimaryNode rather than on the
	 * group token.
	 */
	public static boolean isBallastDimmerPrimary(UDNode node)
	{
		if(node != null && node.isDevicePrimaryNode() && isBallastDimmer(node))
			return true;
		else
			return false;
	}
	
	/**
	 * Subgroup 1 is the responder and subgroups 2 through 5 are controllers. Anything else,
	 * including the 0 given for null or non-ballast nodes, is neither, and isAllowedInScenes uses
	 * that to keep such nodes out of scenes.
	 */
	public static boolean isBallastDimmerResponder(UDNode node)
	{
		if(getBallastDimmerSubgroup(node) == 1)
			return true;
		else
			return false;
	}

	/**
	 * Only 2, 3, 4 and 5 pass; 0, 1 and anything from 6 up fail.
	 */
	public static boolean isBallastDimmerController(UDNode node)
	{
		int subgrp = getBallastDimmerSubgroup(node);
		if(subgrp > 1 &&
		   subgrp < 6)
		 return true;
		else
			return false;
	}

	
	public static boolean isFanLinc(UDNode node)
	{
		if(node == null)
			return false;
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);
		char minor =  nodeType.charAt(1);
		if(major == 0x01 && minor == 0x2e)
			return true;
		else
			return false;
	}
	
	/**
	 * The fan part of a FanLinc is its group "2" node. Other groups fail, including an address
	 * without a group token, which defaults to "1".
	 */
	public static boolean isFanLinc_Fan(UDNode node)
	{
		if( isFanLinc(node) == false)
			return false;
		
		String group = InsteonOps.getInsteonGroup(node.address);
		if(group.equals("2"))
			return true;
		else
			return false;
	}
	
	/**
	 * Groups majors 1 and 2 together. isDimmable accepts only 1, so a major-2 node is a light but
	 * not dimmable.
	 */
	public static boolean isLightDevice(UDNode node)
	{
		if(node == null)
			return false;
		
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);

		if(major == 1 || major == 2)
			return true;
		else
			return false;
	}
	public static boolean isCompanion(UDNode node)
	{
		if(node == null)
			return false;		
		
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);
		char minor =  nodeType.charAt(1);

		if( (major == 1 && minor == 0x18)||
			(major == 2 && minor == 0x12) )
			return true;
		else
			return false;
	}
	/**
	 * Major 1 with minor 0x18 or 0x19, and major 2 with minor 0x12 or 0x15, also match isCompanion
	 * or isSwitchLincWSense. A single node can therefore satisfy several of these tests at once.
	 */
	public static boolean isSwitchLinc(UDNode node)
	{
		if(node == null)
			return false;		
		
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);
		char minor =  nodeType.charAt(1);

		if((major == 1 && (minor == 0x01 || minor == 0x04 || minor == 0x18 || minor == 0x19 || minor == 0x1e || minor == 0x1d ||
						   minor == 0x20 || minor == 0x2d || minor == 0x27 || minor == 0x2b || minor == 0x24 || minor == 0x30 || minor == 0x31))||
		   (major == 2 && (minor == 0x0a || minor == 0x29 || minor == 0x12 || minor == 0x15 || minor == 0x18 || minor == 0x19 || 
				   		   minor == 0x1c || minor == 0x23 || minor == 0x0e || minor == 0x2a || minor == 0x37 || minor == 0x38)))
			return true;
		else
			return false;
	}
	
	/**
	 * The third type character, read as a number, acts as a threshold: values of 35 or more pass.
	 */
	public static boolean isSwitchLincV3(UDNode node)
	{
		if(!isSwitchLinc(node))
			return false;
		
		if(node.type.charAt(2) >= 35)
			return true;
		else
			return false;
	}
	
	public static boolean isSwitchLincWSense(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		int major = node.type.charAt(0);
		int minor = node.type.charAt(1);
		if( (major == 2 && minor == 0x15) ||
			(major == 1 && minor == 0x19) )
			return true;
		else
			return false;
	}
	/**
	 * Despite the variable name, charAt(1) is the minor code. isSwitchLinc lists 0x29 and 0x0e
	 * only under major 2, so only major-2 SwitchLinc nodes can qualify.
	 */
	public static boolean isSwitchLincTimer(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		if(!isSwitchLinc(node))
				return false;
		int major = node.type.charAt(1);
	
		if(major != 0x29 && major != 0x0e)
			return false;
		return true;
	}
	
	/**
	 * isKeypadLinc also counts these timers, and isInsteonController checks them before anything
	 * else.
	 */
	public static boolean isKPLTimer(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		int major = node.type.charAt(0);
		int minor = node.type.charAt(1);
		if((major == 2 && minor == 0x25) ||
		   (major == 1 && minor == 0x05))
			return true;
		else
			return false;
	}
	
	public static boolean isIconSwitchDimmer(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		int major = node.type.charAt(0);
		int minor = node.type.charAt(1);
	
		if(major == 1 && minor == 0x03)
			return true;
		else
			return false;

	}

	public static boolean isIconSwitchRelay(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		int major = node.type.charAt(0);
		int minor = node.type.charAt(1);
	
		if(major == 2 && minor == 0x16)
			return true;
		else
			return false;

	}
	
	public static boolean isIconOnOffSwitch(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		int major = node.type.charAt(0);
		int minor = node.type.charAt(1);
	
		if(major == 2 && minor == 0x0b)
			return true;
		else
			return false;

	}

	/**
	 * Relay variants count as KeypadLincs through isKeypadLinc and pass isKeypadLincV2 without any
	 * third-character check.
	 */
	public static boolean isKeypadLincRelay(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		int major = node.type.charAt(0);
		int minor = node.type.charAt(1);
	
		if(major == 2 && (minor == 0x0f || minor == 0x05 || minor == 0x20||
		   minor == 0x1e || minor == 0x2c))
			return true;
		else
			return false;
	}
	
	/**
	 * A node matches if its major-1 minor is listed here, or if it passes isKeypadLincRelay or
	 * isKPLTimer. Those two tests add their own major-2 and major-1 codes.
	 */
	public static boolean isKeypadLinc(UDNode node)
	{
		if(node == null)
			return false;
		
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);
		char minor =  nodeType.charAt(1);

		if((major == 1 && (minor == 0x09 || minor == 0x0c|| minor == 0x1b || minor == 0x1c || minor == 0x29 || minor == 0x42 || minor == 0x41)) ||
		   isKeypadLincRelay(node) || isKPLTimer(node))
			return true;
		else
			return false;
	}

	
	/**
	 * Relay variants pass outright; other KeypadLincs need a third type character of 42 or more.
	 */
	public static boolean isKeypadLincV2(UDNode node)
	{
		if(!isKeypadLinc(node))
			return false;
		
		if(isKeypadLincRelay(node) || node.type.charAt(2) >= 42)
			return true;
		return false;
	}

	
	/**
	 * A LampLinc whose third type character is 0x21 or higher; hasSense relies on this.
	 */
	public static boolean isLLV2(UDNode node)
	{
		if(!isLampLinc(node))
			return false;
		
		if( node.type.charAt(2) >= 0x21)
			return true;
		else
			return false;
	}
	public static boolean isLampLincBiPhy(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		int major = node.type.charAt(0);
		int minor = node.type.charAt(1);
	
		if(major == 1 &&
		   (minor == 0x0e || minor == 0x22))
			return true;
		else
			return false;
	}
	
	public static boolean isInlineLincWSense(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		int major = node.type.charAt(0);
		int minor = node.type.charAt(1);
	
		if( (major == 2 && minor == 0x14) ||
			(major == 1 && minor == 0x32))
			return true;
		else
			return false;
	}
	public static boolean isInLineLincRelayDualBand(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		int major = node.type.charAt(0);
		int minor = node.type.charAt(1);
	
		if( (major == 2 && minor == 0x1f))
			return true;
		else
			return false;
	}

	public static boolean isDualBandOutletLinc(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		int major = node.type.charAt(0);
		int minor = node.type.charAt(1);
	
		if( (major == 1 && minor == 0x21))
			return true;
		else
			return false;
	}	
	/**
	 * Any one of the four narrower tests is enough. Through its last term, isInsteonController
	 * treats every node that passes here as a controller.
	 */
	public static boolean hasSense(UDNode node)
	{
		if(isLLV2(node) || 
		   isInlineLincWSense(node) || 
		   isLampLincBiPhy(node) ||
		   isDualBandOutletLinc(node))
			return true;
		else
			return false;
		
	}
	
	/**
	 * A major-113 node counts only while the product info of UDControlPoint.firstDevice reports
	 * A10 enabled. Every major-2 node counts before the remaining checks, which cover load
	 * controllers, IO outputs and the listed sensors.
	 */
	public static boolean isSwitchedDevice(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		if(UDControlPoint.firstDevice.getProductInfo().isInsteonA10Enabled() &&  node.type.charAt(0) == 113)
			return true;

			
		if(node.type.charAt(0) == 2) // switch
			return true;
		
		if(isLoadController(node))
			return true;
		
		if(isIODevice(node) && isIOOutput(node))
			return true;
		
		if(isMorningLinc(node) || isSmokeSensor(node) || isAnyDoorSensor(node) || isMicroOpenClose(node) ||
				isMicroOnOff(node) )
			return true;
		else
			return false;
	}
	
	/**
	 * Bridge nodes other than the IRLinc transmitter (major 3, minor 7) return true before the
	 * switch. That covers every other major-3 node and major 7 with minor 5 or 6.
	 */
	public static boolean isControLinc(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		if(isInsteonBridge(node))
		{
			if(isIRLincTx(node))
				return false;
			else
				return true;
		}

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);
		// Only major 0 is considered here; minor 0x12 is accepted alongside the commented remotes.
		switch(major)
		{
		case 0:
			switch(minor)
			{
			case 0: // ControLinc
			case 0x5: // Remote Linc
			case 0x10: // Remote Linc 2
			case 0x11: // Remote Linc 2 Switch
			case 0x12:
				return true;
			default:
				return false;
			}
		default:
			return false;
		}
	}
	
	public static boolean isRemoteLinc2Switch(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);
		switch(major)
		{
		case 0:
			switch(minor)
			{
			case 0x11: // Remote Linc 2 Switch
				return true;
			default:
				return false;
			}
		default:
			return false;
		}
	}

	/**
	 * This overload classifies raw major and minor codes without a node; the node overload below
	 * adds the null and length guards.
	 */
	public static boolean isRemoteLinc2(char major, char minor)
	{
		
		switch(major)
		{
		case 0:
			switch(minor)
			{
			case 0x10: // Remote Linc 2 
			case 0x11: // Remote Linc 2 Switch
			case 0x12:
				return true;
			default:
				return false;
			}
		default:
			return false;
		}
	}

	public static boolean isRemoteLinc2(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		return isRemoteLinc2( node.type.charAt(0), node.type.charAt(1));
	}

	/**
	 * Major 9 with minor 13 in decimal, that is 0x0d.
	 */
	public static boolean isEnergyDisplay(char major, char minor)
	{
		
		switch(major)
		{
		case 9:
			switch(minor)
			{
			case 13: 
				return true;
			default:
				return false;
			}
		default:
			return false;
		}
	}
	
	public static boolean isEnergyDisplay(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		return isEnergyDisplay( node.type.charAt(0), node.type.charAt(1));
	}

	
	/**
	 * Remote Linc 2 variants are accepted first, then major 0 with minor 5.
	 */
	public static boolean isRemoteLinc(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		if(isRemoteLinc2(node))
			return true;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);
		switch(major)
		{
		case 0:
			switch(minor)
			{
			case 5: // Remote Linc
				return true;
			default:
				return false;
			}
		default:
			return false;
		}
	}
	
	public static boolean isIRLincReceiver(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);
		switch(major)
		{
		case 3:
			switch(minor)
			{
			case 6: // IR Linc Receiver
				return true;
			default:
				return false;
			}
		default:
			return false;
		}
	}

	/**
	 * Every major-3 node counts, plus major 7 with minor 5 or 6. isEZBridge accepts only a subset
	 * of these codes.
	 */
	public static boolean isInsteonBridge(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);
		if(major == 3)
			return true;
		else if(major == 7 && (minor == 5||minor == 6))
			return true;
		else
			return false;

	}
	

	public static boolean isEZBridge(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if((major == 3 && (minor == 0x0d||minor == 0x0f)) ||
		   (major == 7 && (minor == 5||minor == 6)))
			return true;
		else
			return false;

	}

	public static boolean isEZSwitch(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if((major == 2 && (minor == 0x11)) )
			return true;
		else
			return false;

	}
	
	/**
	 * Major 0x10 holds several kinds that only the minor code tells apart: 0x01 and 0x03 here,
	 * 0x02 and 0x08 for TriggerLinc, 0x09 and 0x11 for the door sensors, and 0x0a for smoke.
	 */
	public static boolean isMotionSensor(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if((major == 0x10 && (minor == 0x01 || minor == 0x03)) )
			return true;
		else
			return false;
	}

	/**
	 * Minor 0x08 also satisfies isLeakSensor, so every leak sensor is a TriggerLinc as well.
	 */
	public static boolean isTriggerLinc(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if((major == 0x10 && (minor == 0x02 || minor == 0x08)) )
			return true;
		else
			return false;
	}

	public static boolean isLeakSensor(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if((major == 0x10 && (minor == 0x08)) )
			return true;
		else
			return false;
	}

	
	/**
	 * Minor 0 or 0x0d under major 7. These nodes also pass isIODevice, so the IO input and output
	 * tests decide them by group before the EZIO rules.
	 */
	public static boolean isIOLinc(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if((major == 7 && (minor == 0 || minor == 0xd)) )
			return true;
		else
			return false;
	}
	
	
	public static boolean isTimerLinc(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if((major == 2 && (minor == 0x07)) )
			return true;
		else
			return false;
	}

	public static boolean isBatteryPoweredDevice(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		return isBatteryPoweredDevice(major, minor);
	}
	
	/**
	 * Accepts exactly the nine pairs listed; any other pair, including other 0x10 minors, is
	 * false.
	 */
	public static boolean isBatteryPoweredDevice(char major, char minor)
	{
		if((major == 0x10 && (minor == 0x01 )) ||
		   (major == 0 && (minor == 0x05 )) ||
		   (major == 0 && (minor == 0x11 )) ||
		   (major == 0 && (minor == 0x10 )) ||
		   (major == 0 && (minor == 0x12 )) ||
		   (major == 0x10 && (minor == 0x8)) ||
		   (major == 0x10 && (minor == 0x2)) ||
		   (major == 0x10 && (minor == 0x9))||
		   (major == 0x10 && (minor == 0x11))
		    )
			return true;
		else
			return false;
	}
	
	/**
	 * Major 9 with minor 0x0a or 0x0b; these nodes count as switched and as controllers.
	 */
	public static boolean isLoadController(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);
		if(major == 9 && (minor == 0x0b || minor == 0x0a))
			return true;
		else
			return false;
	}
	
	
	public static boolean isMorningLinc(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if(major == 0x0f && minor == 6)
			return true;
		else
			return false;

	}

	public static boolean isMicroOnOff(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if(major == 0x2 && (minor ==  0x2f || minor ==  0x31||minor ==  0x32))
			return true;
		else
			return false;

	}
	public static boolean isMicroDimmer(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if(major == 1 && (minor ==  0x35 || minor == 0x38|| minor == 0x39))
			return true;
		else
			return false;

	}

	/**
	 * Major 0x0e with minor 1, 2 or 3; isSwitchedDevice, isInsteonController and
	 * isBatteryPoweredDevice are not the same set, as this kind is listed only in the first two.
	 */
	public static boolean isMicroOpenClose(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if(major == 0x0e && (minor == 0x01 || minor == 0x02 || minor == 0x03))
			return true;
		else
			return false;

	}

	public static boolean isDinRailRelay(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if(major == 2 && (minor == 0x2e|| minor == 0x33|| minor == 0x34))
			return true;
		else
			return false;
	}
	
	public static boolean isGlobalPluginRelay(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if(major == 2 && (minor == 0x2d || minor == 0x30|| minor == 0x35 || minor == 0x36))
			return true;
		else
			return false;

	}
	
	
	public static boolean isDinRailDimmer(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if(major == 1 && (minor == 0x34 || minor == 0x36|| minor == 0x37))
			return true;
		else
			return false;

	}

	public static boolean isGlobalPluginDimmer(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if(major == 1 && (minor == 0x0b|| minor == 0x0f || minor == 0x11||
			minor == 0x12))
			return true;
		else
			return false;

	}

	
	public static boolean isSynchroLinc(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if(major == 7 && minor == 9)
			return true;
		else
			return false;

	}

	
	/**
	 * Major 9 with minor 0x07 or 0.
	 */
	public static boolean isIMeterSolo(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if((major == 9 && (minor == 0x07 ||minor == 0 )))
			return true;
		else
			return false;

	}

	public static boolean isSmokeSensor(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;

		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);

		if(major == 0x10 && minor == 0x0a)
			return true;
		else
			return false;

	}

	
	/**
	 * Extracts the codes once and delegates to the char overload, which ORs the hidden-door and
	 * open/close tests.
	 */
	public static boolean isAnyDoorSensor(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);
		return isAnyDoorSensor(major, minor);
	}
	
	public static boolean isAnyDoorSensor(char major, char minor)
	{
		if(isHiddenDoorSensor(major, minor) ||
		   isOpenCloseSensor(major, minor))
			return true;
		else
			return false;
	}
	
	public static boolean isHiddenDoorSensor(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);
		return isHiddenDoorSensor(major, minor);
	}

	public static boolean isHiddenDoorSensor(char major, char minor)
	{
		if(major == 0x10 && minor == 0x11)
			return true;
		else
			return false;
	}

	/**
	 * Despite its longer name, this delegates to isOpenCloseSensor.
	 */
	public static boolean isOpenCloseDoorSensor(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);
		return isOpenCloseSensor(major, minor);
	}

	public static boolean isOpenCloseSensor(char major, char minor)
	{
		if(major == 0x10 && minor == 0x09)
			return true;
		else
			return false;
	}
	

	public static boolean isOnOff2663(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);
		return (isOnOff2663(major, minor));

	}


	public static boolean isOnOff2663(char major, char minor)
	{
		if(major == 2 && minor == 0x39)
			return true;
		else
			return false;

	}

	public static boolean isOnOffModule2635(UDNode node)
	{
		if(node == null || node.type == null || node.type.length() < 2)
			return false;
		
		char major =  node.type.charAt(0);
		char minor =  node.type.charAt(1);
		return (isOnOffModule2635(major, minor));

	}

	
	
	public static boolean isOnOffModule2635(char major, char minor)
	{
		if(major == 2 && minor == 0x37)
			return true;
		else
			return false;
	}

	
	
	/**
	 * ORs the narrower tests. None of them has side effects, so their order does not change the
	 * result.
	 */
	public static boolean isControllerOnly(UDNode node)
	{
		if(isClimateControllerNode(node) ||
		   isBallastDimmerController(node) ||
		   isRemoteLinc(node)||
		   isRemoteLinc2(node)||
		   isControLinc(node)||
		   isMotionSensor(node) ||
		   isSynchroLinc(node)||
		   isTriggerLinc(node)||
		   isIOLincSensor(node) ||
		   isSmokeSensor(node) ||
		   isAnyDoorSensor(node)
				
		  )
		 return true;
		else
			return false;
	}
	/**
	 * Exact negation of isInsteonController, so any node that is not a recognized controller, null
	 * included, counts as responder only.
	 */
	public static boolean isResponderOnly(UDNode node)
	{
		return !isInsteonController(node);
	}
	
	
	/**
	 * Only ballast dimmer nodes can be excluded: those whose subgroup is neither 1 nor 2–5. Every
	 * other node, null included, is allowed.
	 */
	public static boolean isAllowedInScenes(UDNode node)
	{
		if(isBallastDimmer(node) && 
		   !isBallastDimmerController(node) && 
		   !isBallastDimmerResponder(node))
				return false;
		return true;
	}
	
	/**
	 * Order matters here. KPL timers are decided first, so a timer node whose address does not end
	 * in "1" is not a controller, even though isKeypadLinc and isKPLTimer appear in the list
	 * below. IRLinc transmitters are rejected before isInsteonBridge could accept them. An IOLinc
	 * is a controller only through its group "1" node.
	 */
	public static boolean isInsteonController(UDNode node)
	{
		if(isKPLTimer(node))
			return !isKeypadLincButton(node);
		
		if(isIRLincTx(node))
			return false;
		
		if(isIOLinc(node)) 
		{
			if(getInsteonGroup(node.address).equals("1"))
				return true;
			else
				return false;
		}
		
		
		if(isIOInput(node) ||
		   isSynchroLinc(node) ||
		   isKeypadLinc(node) ||
		   isSwitchLinc(node) ||
		   isToggleLinc(node) ||
		   isControLinc(node) ||
		   isKPLTimer(node)||
		   isBallastDimmerController(node)||
		   isIconSwitchDimmer(node) || isIconSwitchRelay(node)|| isIconOnOffSwitch(node) ||
		   isInsteonBridge(node)||
		   isEZSwitch(node) || 
		   isMotionSensor(node) ||
		   isTriggerLinc(node) ||
		   isTimerLinc(node) ||
		   isClimateControllerNode(node)||
		   isLoadController(node)||
		   isSmokeSensor(node) || isAnyDoorSensor(node) ||
		   isMicroOnOff(node) || isMicroDimmer(node) ||
		   isMicroOpenClose(node) || isDinRailRelay(node) ||
		   isGlobalPluginRelay(node) || isDinRailDimmer(node) || isGlobalPluginDimmer(node) ||
		   isOnOff2663(node)||
		   hasSense(node)
		  )
			return true;
		else
			return false;
	}
	
	/**
	 * Tests only the last character of the full address string; any KeypadLinc node whose address
	 * ends in another character is a button.
	 */
	public static boolean isKeypadLincButton(UDNode node)
	{
		if(isKeypadLinc(node))
		{
			if(node.address.endsWith("1"))
				return false;
			else
				return true;
		}
		return false;
	}
	
	/**
	 * Decides whether getAssociatedDevices scans the node table for siblings; a type not listed
	 * here always gets just the node itself.
	 */
	public static boolean hasAssociatedDevices(UDNode node)
	{
		if(isFanLinc(node) ||
		   isBallastDimmer(node)||
		   isClimateControlDevice(node)||
		   isMorningLinc(node) ||		   
		   isKeypadLinc(node) ||
		   isIrrigationController(node)||
		   isControLinc(node)||
		   isIOController(node) ||
		   isInsteonBridge(node) ||
		   isMotionSensor(node)||
		   isTriggerLinc(node)||
		   isIOLinc(node)||
		   isAnyDoorSensor(node)||
		   isOnOff2663(node) ||
		   isSmokeSensor(node)
		  )	
			return true;
		else
			return false;
	}
	
	/**
	 * Complement of isIrrigationValves: among irrigation nodes, the one whose address ends in "1"
	 * is the controller and all others are valves.
	 */
	public static boolean isIrrigationController(UDNode node)
	{
		if(isIrrigationDevice(node) == false)
			return false;
		
		if(node.address.endsWith("1"))
			return true;
		else
			return false;
		
	}
	
	public static boolean isIrrigationValves(UDNode node)
	{
		if(isIrrigationDevice(node) == false)
			return false;
		
		if(node.address.endsWith("1"))
			return false;
		else
			return true;
		
	}

	
	
	/**
	 * EZIO6I devices use the node ending in "9" as controller; every other IO device uses the one
	 * ending in "1".
	 */
	public static boolean isIOController(UDNode node)
	{
		if(isIODevice(node) == false)
			return false;
		
		if(InsteonOps.isEZIO6I(node))
		{
			if(node.address.endsWith("9"))
				return true;
			else
				return false;
		}
		
		if(node.address.endsWith("1"))
			return true;
		else
			return false;
		
	}

	/**
	 * The EZIO variants are told apart by minor code: 3 for EZIO2, 2 or 4 for EZIO8, 2 for EZIO8T,
	 * 7 for EZIO6I and 8 for EZIO4O. Minor 2 therefore matches both isEZIO8 and isEZIO8T.
	 */
	public static boolean isEZIO2(UDNode node)
	{
		if(isIODevice(node) == false)
			return false;
		if(node.type.charAt(1) == 3)
			return true;
		else
			return false;
		
	}
	
	public static boolean isEZIO8(UDNode node)
	{
		if(isIODevice(node) == false)
			return false;
		
		char subVendor = node.type.charAt(1);
		if(subVendor == 4 || subVendor == 2)
			return true;
		else
			return false;
	}

	
	public static boolean isEZIO8T(UDNode node)
	{
		if(isIODevice(node) == false)
			return false;
		if(node.type.charAt(1) == 2)
			return true;
		else
			return false;
		
	}

	public static boolean isEZIO6I(UDNode node)
	{
		if(isIODevice(node) == false)
			return false;
		if(node.type.charAt(1) == 7)
			return true;
		else
			return false;
		
	}

	public static boolean isEZIO4O(UDNode node)
	{
		if(isIODevice(node) == false)
			return false;
		if(node.type.charAt(1) == 8)
			return true;
		else
			return false;
		
	}

	/**
	 * EZIO8T is tested before EZIO8 because minor 2 satisfies both; reversing the order would
	 * report 7 inputs instead of 3.
	 */
	public static int getNumIOInputs(UDNode node)
	{
		if(isIODevice(node) == false)
			return 0;

		if(isEZIO8T(node))
			return 3;
		
		if(isEZIO8(node))
			return 7;

		if(isEZIO2(node))
			return 2;
		
		if(isEZIO6I(node))
			return 6;
		
		return 0;
	}
	/**
	 * Here minor 2 falls into isEZIO8 and reports 8 outputs. EZIO6I and unlisted minors report 0.
	 */
	public static int getNumIOOutputs(UDNode node)
	{
		if(isIODevice(node) == false)
			return 0;
				
		if(isEZIO8(node))
			return 8;

		if(isEZIO2(node))
			return 2;

		if(isEZIO4O(node))
			return 4;
		
		return 0;
	}

	/**
	 * An IOLinc is decided first, by group "2". For other IO devices the group token is parsed as
	 * hexadecimal, so "8" is an output and "0A" (10) is not. A token that is not hex makes
	 * Integer.parseInt throw out of this method.
	 */
	public static boolean isIOOutput(UDNode node)
	{
		if(isIODevice(node) == false)
			return false;
		
		if(isIOLinc(node)) 
		{
			if(getInsteonGroup(node.address).equals("2"))
				return true;
			else
				return false;
		}

		if(getNumIOOutputs(node) == 0)
			return false;

		String group = getInsteonGroup(node.address);
		if(group == null)
			return false;
		if(Integer.parseInt(group,16) < 9)
			return true;
		else
			return false;

	}
	/**
	 * Mirror of isIOOutput: groups 9 and above, such as "0A" = 10, are inputs, and an IOLinc input
	 * is its group "1" node.
	 */
	public static boolean isIOInput(UDNode node)
	{
		if(isIODevice(node) == false)
			return false;
		
		if(isIOLinc(node)) 
		{
			if(getInsteonGroup(node.address).equals("1"))
				return true;
			else
				return false;
		}

		if(getNumIOInputs(node) == 0)
			return false;

		String group = getInsteonGroup(node.address);
		if(group == null)
			return false;
		if(Integer.parseInt(group,16) >= 9)
			return true;
		else
			return false;

	}
	
	
	/**
	 * Analog inputs are hex groups 0x0a–0x0b on an EZIO2 and 0x0d–0x0f on an EZIO8, which includes
	 * EZIO8T since minor 2 matches both. Other IO kinds have none.
	 */
	public static boolean isIOAnalogInput(UDNode node)
	{
		if(isIODevice(node) == false)
			return false;
		
		if(getNumIOInputs(node) == 0)
			return false;

		String group = getInsteonGroup(node.address);
		if(group == null)
			return false;
		int grp = Integer.parseInt(group,16);
		
		if(isEZIO2(node))
		{
			if(grp == 0x0a || grp== 0x0b)
				return true;
			else
				return false;
		}
		if(isEZIO8(node))
		{
			if(grp >= 0x0d && grp <= 0x0f)
				return true;
			else
				return false;
		}

		
		return false;
	}

	/**
	 * isControLinc and isInsteonController use this major 3, minor 7 test to keep the node out of
	 * their bridge handling.
	 */
	public static boolean isIRLincTx(UDNode node)
	{
		if(node == null)
			return false;
		
		String nodeType = node.type;
		if(nodeType == null)
			return false;

		char major =  nodeType.charAt(0);
		char minor =  nodeType.charAt(1);

		if(major == 3 && minor == 7)
			return true;
		else
			return false;
	}
	
	/**
	 * Without A10 support this returns the dotted device address from getInsteonAddress. With A10
	 * enabled and doA10Check set, a node in UDControlPoint.firstDevice.nodes whose major code is
	 * 113 is shown as a letter and number instead. If that node's address lacks four tokens or
	 * fails to parse, the result is empty.
	 */
	public static String getFormattedInsteonAddress(String address, boolean doA10Check)
	{
		String insteonAddress = getInsteonAddress(address, false);
		if(!UDControlPoint.firstDevice.getProductInfo().isInsteonA10Enabled())
			return insteonAddress;
		
		UDNode node = UDControlPoint.firstDevice.nodes.get(address);
		if(node != null && node.type != null && doA10Check)
		{
			if(node.type.charAt(0) == 113)
			{
				StringBuffer sb = new StringBuffer();
				String[] tokens = address.split(" ");
				if(tokens.length == 4)
				{
					try { 
						// Tokens 1 and 2 are hex, and 1 maps to 'A'. So "x 3 5 y" gives 3 + 'A' -
						// 1 = 'C' and 5, producing "C5".
						char ctrlInWrldIdBaseC = (char)((Integer.parseInt(tokens[1], 16) + 'A')  - 1);
						int numIdInWrldId = Integer.parseInt(tokens[2], 16);

						if(sb.length()>0)
							sb.append(" - ");
						sb.append(ctrlInWrldIdBaseC).append(numIdInWrldId);
					}
					catch(Exception ex)
					{
						
					}				
				}
				return sb.toString();
						
			}
		}
		return insteonAddress;
	}
	
	public static String getFormattedInsteonAddress(String address)
	{
		return getFormattedInsteonAddress(address, true);
	}

	
	/**
	 * Validates and normalizes address text, returning null when it fits neither form. Under A10,
	 * the address of an untyped node or of a node with a "71."-prefixed type is first tried as a
	 * letter A–P followed by a unit 1–16. "c5" is checked as "C5" but returned as given. A failing
	 * typed address, or one outside two to three characters, yields null; an untyped one falls
	 * through to the three-token form.
	 */
	public static String formatNodeAddress(String address, String type)
	{
		// 113 (0x71) is the same category as the A10 node type checked above
		boolean isAddrInWorldId = 
				(type != null)&&type.startsWith(String.format("%X.", 113));

		if (UDControlPoint.firstDevice.getProductInfo().isInsteonA10Enabled())
			if ((type == null) || isAddrInWorldId) {
				if ((isAddrInWorldId) && ((address.length() > 3) || (address.length() < 2))) {
					return null;
				}
				String upperAddress = address.toUpperCase();
				char ctrlCodeBaseID = upperAddress.charAt(0);
				String unitIDString = upperAddress.substring(1);
				if ((ctrlCodeBaseID >= 'A') && (ctrlCodeBaseID <= 'P')) {
					try {
						if (unitIDString.length() > 0) {
							int unitID = Integer.parseInt(unitIDString);
							if ((unitID >= 1) && (unitID <= 16)) {
								return address;
							}
						}
					} catch (Exception ignored) {
					}						
				}
				if (isAddrInWorldId) {
					return null;
				}
	
		}
			
		String[] texts = { null, null, null };
		// Dots split the address when one appears after the first character, otherwise spaces do.
		// Only the first three tokens are kept, and fewer than three yields null.
		StringTokenizer st = new StringTokenizer(address, address.indexOf('.') > 0 ? "." : " ");

		int i = 0;
		while ((st.hasMoreTokens()) && (i < 3)) {
			texts[(i++)] = st.nextToken();
		}

		// Each token must be hex of at most two digits, and a two-digit token starting with '0'
		// loses that digit, so "0A.1B.03" becomes "A 1B 3".
		for (byte b = 0; b < 3; b = (byte)(b + 1)) {
			if (texts[b] == null)
				return null;
			if (texts[b].length() > 2) {
				return null;
			}
			try
			{
				Integer.parseInt(texts[b], 16);
				if (texts[b].length() == 2) {
					char c1 = texts[b].charAt(0);
					if (c1 == '0') {
						StringBuffer sb = new StringBuffer();
						sb.append(texts[b].charAt(1));
						texts[b] = sb.toString();
					}
				}
			}
			catch(Exception ex)
			{
				return null;
			}
		}
		// Rejoined with single spaces, the separator that getInsteonAddress and getInsteonGroup
		// split on.
		StringBuffer sb = new StringBuffer();
		for (byte b = 0; b < 3; b = (byte)(b + 1)) {
			sb.append(texts[b]);
			if (b < 2) {
				sb.append(" ");
			}

		}

		return sb.toString();
	}
	
	
	/**
	 * Addresses with anything but four space-separated tokens are returned unchanged. Otherwise
	 * the first three tokens are joined with dots, each one-digit hex token padded to two digits.
	 * The fourth, the group, is appended unpadded only when includeSubgroup is set. So "A 2B 3C 1"
	 * gives "0A.2B.3C", or "0A.2B.3C.1" with the subgroup.
	 */
	public static String getInsteonAddress(String nodeAddress, boolean includeSubgroup)
	{
		StringTokenizer st = new StringTokenizer(nodeAddress, " ");
		int numTokens = st.countTokens();
		if(numTokens != 4)
			return nodeAddress;


		st = new StringTokenizer(nodeAddress, " ");
		StringBuffer sb = new StringBuffer();
		
		
		
		for(int i = 0; st.hasMoreTokens() && i <= (includeSubgroup?3:2); i++)
		{
			String token = st.nextToken();
			if( i <= (includeSubgroup?3:2) )
			{
			try {
				if(!includeSubgroup || i != 3)
				{
					Integer.parseInt(token,16);
					// padded by length, so "02" stays "02"
					if(token.length() < 2)
						token = "0" + token;
				}
			}
			catch(Exception ex)
			{
				// A token that is not hex is logged and appended as it was, without padding.
				ex.printStackTrace();
			}
			}
			sb.append(token);
			if( i != (includeSubgroup?3:2))
				sb.append(".");
		}
		
		return sb.toString();

	}
	
	public static boolean isSameDevice(UDNode node1, UDNode node2)
	{
		if(node1 == null || node2 == null)
			return false;
		return isSameDevice(node1.address, node2.address);
	}
	
	/**
	 * Two addresses name the same device when their first three tokens normalize alike, whatever
	 * their groups. "A 2B 3C 1" and "0A 2B 3C 2" both give "0A.2B.3C". Addresses without four
	 * tokens are compared as given.
	 */
	public static boolean isSameDevice(String address1, String address2)
	{
		if(address1 == null || address2 == null)
			return false;
		
		String device1 = getInsteonAddress(address1, false);
		String device2 = getInsteonAddress(address2, false);
		return device1.equals(device2);

	}

	/**
	 * Skips up to three tokens and returns the next one, so "1A 2B 3C 4" gives "4". An address
	 * with three or fewer tokens defaults to group "1".
	 */
	public static String getInsteonGroup(String nodeAddress)
	{
		StringTokenizer st = new StringTokenizer(nodeAddress, " ");
		int i=0;
		while(st.hasMoreTokens() && i <=2)
		{
			st.nextToken();
			++i;
		}
		if(st.hasMoreTokens())
			return st.nextToken();
		else
			return "1";
	}
	
	/**
	 * Returns the node first. For types accepted by hasAssociatedDevices and a non-null proxy, it
	 * adds every other node in proxyDevice.nodes that shares the same device address, then sorts
	 * the list. The exact-address skip keeps the node itself from being added twice.
	 */
	public static ArrayList<UDNode> getAssociatedDevices(UDNode node, UDProxyDevice proxyDevice)
	{
		ArrayList<UDNode> nodes = new ArrayList<UDNode>();
		nodes.add(node);
		
		if(hasAssociatedDevices(node) == false)
			return nodes;
		
		
		
		if(proxyDevice == null)
			return nodes;
		
		
		// Normalized once here. isSameDevice passes this dotted form back through
		// getInsteonAddress, which returns it unchanged because it no longer has four space
		// tokens.
		String nodeAddress = getInsteonAddress(node.address, false);
		
		Enumeration<UDNode> e = proxyDevice.nodes.elements();
		while(e.hasMoreElements())
		{
			UDNode tNode = e.nextElement();
			if(tNode.address.equals(node.address))
				continue;
			if(InsteonOps.isSameDevice(nodeAddress,tNode.address))
				nodes.add(tNode);
		}
		// Sorting uses UDNode's natural order, so the node passed in need not stay at index 0.
		Collections.sort(nodes);
		return nodes;
	}

	
	/**
	 * Groups are returned as they are. Otherwise this returns the first node, in enumeration
	 * order, of UDControlPoint.firstDevice.nodes that is a device primary node of the same device.
	 * It returns null when no such node exists or no device is set.
	 */
	public static UDNode getPrimaryNode(UDNode node)
	{
		if(UDControlPoint.firstDevice == null)
			return null;
		
		if(node instanceof UDGroup)
			return node;
		
		Enumeration<UDNode> e = UDControlPoint.firstDevice.nodes.elements();
		UDNode node2 = null;
		while(e.hasMoreElements())
		{
			node2 = e.nextElement();

			if(node2.isDevicePrimaryNode() &&
			   isSameDevice(node, node2))
			{
				return node2;
			}
			
		}
		return null;
	}
	
	/**
	 * IO controllers count as primary even when UDNode does not flag them. Other nodes defer to
	 * isDevicePrimaryNode, which needs a non-null node.
	 */
	public static boolean isPrimaryNode(UDNode node)
	{
		if( isIOController(node))
			return true;
		
		return node.isDevicePrimaryNode();
	}

	/**
	 * Only major code 1 counts as dimmable; major-2 lights do not.
	 */
	public static boolean isDimmable(UDNode node)
	{
		if(node == null)
			return false;
		
		String nodeType = node.type;
		if(nodeType == null || nodeType.length() < 2)
			return false;
		char major =  nodeType.charAt(0);
		
		char dimmer =0x01;
		if(major == dimmer)
			return true;
		else
			return false;
	}
	
	/**
	 * Reads the driver version that UDControlPoint.firstDevice reports under the "INSTEON" key, so
	 * that device must be set.
	 */
	public static int getDriverVersion()
	{
		return UDControlPoint.firstDevice.getDriverVersion("INSTEON");
	}
}
