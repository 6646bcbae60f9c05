/*
 * Acts as the UPnP control point. It collects devices from SSDP announcements, search results or a
 * given list, wraps each in a UDProxyDevice, and routes their state events to typed listener
 * lists. Devices, groups, folders and listener lists live in static tables; the private
 * constructor creates them through MinimalStart and Stop tears them down, so the static helpers
 * expect a started control point. updateDeviceInfo admits or rejects each device and keeps it
 * online. deviceStateChanged dispatches events by node code, and code _3 goes to nodesChanged,
 * which edits the shared node, group and folder model and notifies model listeners. Event listener
 * ports come from a fixed pool of ten.
 */
package com.telrenix.upnp;

import nanoxml.XMLElement;
import com.telrenix.common.Constants;
import com.telrenix.common.UDUtil;
import com.telrenix.common.properties.UDProperty;
import com.telrenix.common.properties.UDPropertyFactory;
import com.telrenix.device.model.IModelChangeListener;
import com.telrenix.device.model.ISecuritySystemChangeListener;
import com.telrenix.device.model.ISystemAlertsListener;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDFolder;
import com.telrenix.device.model.UDGroup;
import com.telrenix.device.model.UDIModelChangeListenerStd;
import com.telrenix.device.model.UDNode;
import com.telrenix.device.model.UDNodeDevicePropertiesParser;
import com.telrenix.device.model.UDNodeDevicePropertiesProcessor;
import com.telrenix.device.model.UDValue;
import com.telrenix.device.model.climate.IClimateListener;
import com.telrenix.device.model.elec.BillingEvent;
import com.telrenix.device.model.elec.EMeterAttribute;
import com.telrenix.device.model.elec.EMeterDRLC;
import com.telrenix.device.model.elec.EMeterFormat;
import com.telrenix.device.model.elec.EMeterMessage;
import com.telrenix.device.model.elec.EMeterNetwork;
import com.telrenix.device.model.elec.EMeterPrice;
import com.telrenix.device.model.elec.EMeterTime;
import com.telrenix.device.model.elec.IBillingListener;
import com.telrenix.device.model.elec.IEMeterListener;
import com.telrenix.device.model.elec.IEMonitorListener;
import com.telrenix.device.model.elec.IElectricityListener;
import com.telrenix.device.model.elec.oadr.OADROpt;
import com.telrenix.device.model.elec.oadr.OADRRegistrationEvent;
import com.telrenix.device.model.elec.oadr.OADRReport;
import com.telrenix.device.model.elec.oadr.OpenADRState;
import com.telrenix.device.model.gas.GasMeterEvent;
import com.telrenix.device.model.gas.IGasMeterListener;
import com.telrenix.device.model.zigbee.IZigbeeEventListener;
import com.telrenix.device.model.zigbee.ZigbeeNetwork;
import com.telrenix.resources.errormessages.Errors;
import com.telrenix.soap.UDHTTPSRequest;
import com.telrenix.soap.UDHTTPUtil;
import com.telrenix.ui.driver.UDProductDriver;
import com.telrenix.ui.driver.UDProductDrivers;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Only one instance is reachable at a time through getInstance; most state is static, so it is
 * shared with the static group, folder and port helpers.
 */
public class UDControlPoint implements SSDPListener, UDIDeviceStateListenerStd {
    /**
     * Accepted devices, keyed by the uuid as advertised; getRootDeviceGroupAddress expects that
     * uuid to begin with "uuid:". Only updateDeviceInfo fills it, and stopOnlineDevices sets it to
     * null.
     */
    public static Hashtable<String , UDProxyDevice> devices = null;
    /**
     * Devices that were seen but rejected: uuid mismatch, wrong device type, or a second device in
     * single-device mode. A uuid found here makes updateDeviceInfo ignore later announcements for
     * it.
     */
    public static Hashtable<String , UDProxyDevice> other_devices = null;
	
	/**
	 * Each listener list is created in the constructor; Stop clears most of them and sets them to
	 * null, so adding a listener needs a started control point.
	 */
	public static ArrayList <IModelChangeListener> modelListeners = null;
	public static ArrayList <ISecuritySystemChangeListener> securitySystemListeners = null;
	public static ArrayList <IElectricityListener> autoDRListeners = null;
	public static ArrayList <IEMeterListener> eMeterListeners = null;
	public static ArrayList <ISystemAlertsListener> systemAlertsListeners = null;
	public static ArrayList <IClimateListener> climateListeners = null;
	public static ArrayList <IEMonitorListener> electricityListeners = null;
	public static ArrayList <IBillingListener> billingListeners = null; 
	public static ArrayList <IGasMeterListener> gasMeterListeners = null;
	public static ArrayList <IZigbeeEventListener> zigbeeListeners = null;
	
	
	
	/**
	 * The first device accepted since start. In single-device mode every later new device is
	 * rejected, and updateDeviceInfo reprocesses this device's description when its announced URL
	 * changes.
	 */
	public static UDProxyDevice firstDevice = null;
	/**
	 * Device type filter applied only to new devices; null accepts any type.
	 */
	public static String deviceType = null;

	/**
	 * Groups keyed by group address; a device's root group uses the device uuid without its
	 * "uuid:" prefix.
	 */
	public static Hashtable<String, UDGroup> groups = null;
	/**
	 * Folders keyed by folder address, filled by addFolder and FD events and trimmed by FR events.
	 */
	public static Hashtable<String, UDFolder> folders = null;
	
	/**
	 * Slot i is true while UPNP_EVENT_PORTS[i] is handed out; both arrays are indexed by the same
	 * loop, so they must stay the same length.
	 */
	private static boolean [] usedEventPorts = new boolean[10];
	
	private static final int [] UPNP_EVENT_PORTS = {
		2626,
		2627,
		2628,
		2629,
		2630,
		2631,
		2632,
		2633,
		2634,
		2635,
	};
	
	private static final short UPDATE_EVENT_ACTION_LENGTH = 2;
	
	/**
	 * Bit flags that getAllDevicesStatus combines; zero means every device is online and
	 * authenticated.
	 */
	public static char 
	ALL_DEVICES_ON_LINE_AND_AUTHENTICATED = 0x00, 
	SOME_DEVICES_OFF_LINE=  0x02,
	SOME_DEVICES_UNAUTHENTICATED = 0x04;
	
	/**
	 * Event processor by event type
	 */
	private Map <String, UDIEventProcessor> eventProcessors = new HashMap<String, UDIEventProcessor>();
	
	/**
	 * @param eventType Registers an event processor for the specified event type
	 * @param eventProcessor the event processor
	 */
	public void registerEventProcessor(String eventType, UDIEventProcessor eventProcessor) {
		// Dispatch in deviceStateChanged holds this lock while it looks for a processor, so a
		// registration waits for that dispatch to finish. A second registration for the same type
		// replaces the first.
		synchronized(eventProcessors) {
			eventProcessors.put(eventType, eventProcessor);
		}
	}
	
	/**
	 * @param eventType this event type's processor will be removed by this method.
	 */
	public void removeEventProcessor(String eventType) {
		// Once removed, addEventListener and removeEventListener do nothing for that type.
		synchronized(eventProcessors) {
			eventProcessors.remove(eventType);
		}
	}

    /**
	 * @param eventType add an event listener for this event type. The event type must already have an event processor updating the listener.
	 * @param eventListener the event listener
	 */
	public void addEventListener(String eventType, UDIEventListener eventListener) {
		// A listener for a type with no registered processor is dropped silently, so register the
		// processor first.
		UDIEventProcessor eventProcessor = eventProcessors.get(eventType);
		if (eventProcessor != null) {
			eventProcessor.addEventListener(eventListener);
		}
	}

	/**
	 * @param eventType remove an event listener for this event type. 
	 * @param eventListener the event listener
	 */
	public void removeEventListener(String eventType, UDIEventListener eventListener) {
		UDIEventProcessor eventProcessor = eventProcessors.get(eventType);
		if (eventProcessor != null) {
			eventProcessor.removeEventListener(eventListener);
		}
	}
	
	/**
	 * Raw system events.
	 */
	private ArrayList<UDRawEventListener> rawEventListeners = new ArrayList<UDRawEventListener>();
	
	/**
	 * @param eventListener add raw events listener
	 */
	public void addRawEventListener(UDRawEventListener  eventListener) {
		// Adding the same listener twice has no effect. Iteration in deviceStateChanged holds the
		// same lock, so changes from other threads wait until every raw listener has been called.
		synchronized(rawEventListeners) {
			if (!rawEventListeners.contains(eventListener))
				rawEventListeners.add(eventListener);
		}
	}
	
	/**
	 * @param eventListener remove raw events listener
	 */
	public void removeRawEventListener(UDRawEventListener eventListener) {
		synchronized(rawEventListeners) {
			rawEventListeners.remove(eventListener);
		}
	}
	
	
	/**
	 * Stays null until registerDefaultPropertyFactory is called; while it is null, nodesChanged
	 * ignores DP events.
	 */
	private UDPropertyFactory defaultPropertyFactory = null;
	
	/**
	 * @return the default property factory
	 */
	public UDPropertyFactory getDefaultPropertyFactory() {
		return defaultPropertyFactory;
	}

	/**
	 * Node property processor that processes per node properties and call the listeners.
	 */
	private final UDNodeDevicePropertiesProcessor nodeDevicePropertiesProcessor = new UDNodeDevicePropertiesProcessor() {
		
		@Override
		public void onPropertyChange(UDProxyDevice device, String address,
				UDProperty<?> property) {
			// A property event for an address not in device.nodes is dropped without notifying
			// anyone.
			UDNode node = device.nodes.get(address);
			if (node == null) return;
			for (IModelChangeListener listener: modelListeners) {
				listener.onNodeDevicePropertyChanged(device, node, property);
			}
			
		}

	
		
		@Override
		public void onPropertiesRefreshed(UDProxyDevice device, String address) {
			UDNode node = device.nodes.get(address);
			if (node == null) return;
			for (IModelChangeListener listener: modelListeners) {
				listener.onNodeDevicePropertiesRefreshed(device, node);
			}
		}
		
		// Unlike the per-node callbacks, completion is reported without looking up any node.
		@Override
		public void onPropertiesRefreshedComplete(UDProxyDevice device) {
			for (IModelChangeListener listener: modelListeners) {
				listener.onNodeDevicePropertiesRefreshedComplete(device);
			}
		}
	};
	
	/**
	 * @return Node device property processor
	 */
	public UDNodeDevicePropertiesProcessor getNodeDevicePropertiesProcessor() {
		return nodeDevicePropertiesProcessor;
	}
	
	
	/**
	 * Registers a default property factory
	 * @param factory
	 */
	public void registerDefaultPropertyFactory(UDPropertyFactory factory) {
		// Replaces any earlier factory; DP events that arrive later use the new one.
		defaultPropertyFactory = factory;
	}
	
		
	/**
	 * Each new instance replaces every static table and listener list with an empty one, so
	 * earlier devices, groups and listeners are forgotten. Only MinimalStart calls it.
	 */
	private UDControlPoint() {
		devices = new Hashtable<String , UDProxyDevice>();
		other_devices = new Hashtable<String , UDProxyDevice>();
		groups = new Hashtable<String, UDGroup>();
		folders = new Hashtable<String, UDFolder>();
		
		modelListeners = new ArrayList <IModelChangeListener>();
		securitySystemListeners = new ArrayList<ISecuritySystemChangeListener>();
		autoDRListeners = new ArrayList<IElectricityListener>();
		eMeterListeners = new ArrayList<IEMeterListener>();
		systemAlertsListeners = new ArrayList<ISystemAlertsListener>();
		climateListeners = new ArrayList<IClimateListener>();
		electricityListeners = new ArrayList<IEMonitorListener>();
		gasMeterListeners = new ArrayList<IGasMeterListener>();
		zigbeeListeners = new ArrayList<IZigbeeEventListener>();
		billingListeners = new ArrayList<IBillingListener>();
	}

	/**
	 * Model changes listeners 
	 * @param modelChangeListener
	 */
	public void addUDModelChangeListener(IModelChangeListener modelChangeListener) {
		// ArrayList allows duplicates, so a listener added twice is called twice per event and
		// must be removed twice; the same holds for the other add methods below.
		modelListeners.add(modelChangeListener);
	}
	
	public void removeUDModelChangeListener(IModelChangeListener modelChangeListener) {
		modelListeners.remove(modelChangeListener);
	}
	/**
	 * Security system listeners 
	 * @param ssListener
	 */
	public void addSecuritySystemChangeListener(ISecuritySystemChangeListener ssListener) {
		securitySystemListeners.add(ssListener);
	}
	
	public void removeSecuritySystemChangeListener(ISecuritySystemChangeListener ssListener) {
		securitySystemListeners.remove(ssListener);
	}

	public void addElectricityListener(IElectricityListener electricityListener) {
		autoDRListeners.add(electricityListener);
	}
	
	public void removeElectricityListener(IElectricityListener electricityListener) {
		autoDRListeners.remove(electricityListener);
	}
	
	public void addEMeterListener(IEMeterListener ssListener) {
		eMeterListeners.add(ssListener);
	}
	
	public void removeEMeterListener(IEMeterListener ssListener) {
		eMeterListeners.remove(ssListener);
	}
	
	
	public void addSystemAlertsListener(ISystemAlertsListener systemAlertsListener) {
		systemAlertsListeners.add(systemAlertsListener);
	}
	
	public void removeSystemAlertsListener(ISystemAlertsListener systemAlertsListener) {
		systemAlertsListeners.remove(systemAlertsListener);
	}
	
	
	public void addClimateListener(IClimateListener climateListener) {
		climateListeners.add(climateListener);
	}
	
	public void removeClimateListeners(IClimateListener climateListener) {
		climateListeners.remove(climateListener);
	}
	
	public void addEMonitorListener(IEMonitorListener emListener) {
		electricityListeners.add(emListener);
	}
	
	public void removeEMonitorListener(IEMonitorListener emListener) {
		electricityListeners.remove(emListener);
	}
	
	public void addGasMeterListener(IGasMeterListener gasMeterListener) {
		gasMeterListeners.add(gasMeterListener);
	}
	
	public void removeGasMeterListener(IGasMeterListener gasMeterListener) {
		gasMeterListeners.remove(gasMeterListener);
	}
	
	public void addZigbeeListener(IZigbeeEventListener zigbeeListener) {
		zigbeeListeners.add(zigbeeListener);
	}
	
	public void removeZigbeeListener(IZigbeeEventListener gasMeterListener) {
		zigbeeListeners.remove(gasMeterListener);
	}
	
	public void addBillingListener(IBillingListener billingListener) {
		billingListeners.add(billingListener);
	}
	
	public void removeBillingListener(IBillingListener gasMeterListener) {
		billingListeners.remove(gasMeterListener);
	}
	
	
	/**
	 * SSDP client shared by search and the lifecycle methods. It is null before MinimalStart and
	 * after stopActiveThreads, and search then does nothing.
	 */
	private static SSDPClient sc = null;
	
	/**
	 * add devices to the controlpoint 
	 * Set a device type to which devices should be limited via the setDeviceTypeFilter method before adding any devices.
	 * @param csvDevices comma separated list of devices consisting of a device and a URL e.g.
	 * 					"uuid:00000000-0000-0000-0000-000000000000&http://device.example/desc.xml"
	 * @param baseUrl Base URL for the devices. Unless it points to a site-local address, its protocol, host and port
	 *                replace those of each device URL.
	 */
	public void addDevices(String csvDevices, URL baseUrl) {
		// When loopback is true, each device URL keeps only its path, and protocol, host and port
		// come from baseUrl. A dotted host that resolves to a site-local address, or no baseUrl,
		// keeps the advertised device URLs unchanged.
		boolean loopback = false;
		
		if (baseUrl == null) {
			loopback = false;
		} else {
			try {
				// Resolving the host may need a name lookup. Any failure prints the trace and
				// returns before a single device is added.
				InetAddress ipAddr = InetAddress.getByName(baseUrl.getHost());
				// A dotted host that resolves to a site-local (private-range) address is reached
				// directly. A name without a dot, such as "localhost", or an address outside those
				// ranges turns on loopback rewriting.
				if ( baseUrl.getHost().contains(".") && ipAddr.isSiteLocalAddress() ) {
					loopback = false;
				}
				else {
					loopback = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
		
		// Each comma-separated token is "uuid&url". For a token with no '&', indexOf returns -1
		// and substring throws; the throw happens outside the try, so the whole method ends.
		StringTokenizer devs = new StringTokenizer(csvDevices, ",");
		while (devs.hasMoreTokens()) {
			String dev = null;
			String url = null;
			URL myUrl = null;
			
			String ss = devs.nextToken();

			// Only the first '&' splits the token, so the URL part may contain further '&'
			// characters.
			int indexOfFirstAnd = ss.indexOf('&');
			dev = ss.substring(0, indexOfFirstAnd);
			url = ss.substring(indexOfFirstAnd+1);
			try {
				myUrl = new URL(url);

				if(loopback) {
					myUrl = new URL(  baseUrl.getProtocol(), baseUrl.getHost(), baseUrl.getPort(), myUrl.getFile());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			
			StringBuffer s = new StringBuffer();
			s.append(myUrl.getProtocol());
			s.append("://");
			s.append(myUrl.getHost());
			s.append(":");
			
			int port = myUrl.getPort();
			if (port == -1) {
				port = myUrl.getProtocol().equalsIgnoreCase("http")?80:443;
			}
			s.append(port);
			s.append(myUrl.getFile());
			
			// Devices added from a list get the alive interval as their max age, as search results
			// do.
			updateDeviceInfo(dev, s.toString(), Constants.DEVICE_ALIVE_INTERVAL);
		}
	}
	
	/**
	 * While true, search returns at once without sending a query.
	 */
	private boolean is_searching = false; 
	public void setSearching(boolean is_searching) {
		this.is_searching = is_searching;
	}
	
	/**
	 * Searches for the standard UPnP root device target, on a background thread.
	 */
	public void searchForRootDevices() {
		search("upnp:rootdevice", true);
	}
	
	/**
	 * An unknown uuid is ignored. A known device goes through offLine, which also starts an
	 * attempt to reach it again.
	 */
	public void deviceRemoved(String device_uuid) {
		UDProxyDevice dev = devices.get(device_uuid);
		if (dev == null) return ;
		offLine(dev);
	}

	public void newDeviceAnnounced(String nt, String usn, String location, int maxAge) {
		
		int i = 0;
		// Only a notification type that contains the device URN after at least one character is
		// handled. The uuid is the text before the URN minus two separator characters, so
		// "uuid:abc::urn:udi-com:device:X:1" gives "uuid:abc".
		if((i=nt.indexOf("urn:udi-com:device:")) <= 0)
			return;
		
		nt = nt.substring(0, i-2);
		updateDeviceInfo(nt, location, maxAge);
	}

	public void newServiceAnnounced(String nt, String usn, String location) {
	}

	public void serviceRemoved(String nt, String usn) {
	}
	
	/**
	 * With forceSearch the query runs on a new thread and this call returns at once; otherwise
	 * sc.search runs on the caller's thread.
	 */
	public void search(final String uuid, boolean forceSearch) {
		if (is_searching || sc == null) return ;
		
		if (forceSearch) {
			Thread t = new Thread () {
				public void run() {
					// sc is read again because stopActiveThreads may set it to null between the
					// check above and the start of this thread.
					if ( (sc != null) && uuid!=null ) {
						sc.search(uuid); 
					}
				}
				
			};
			t.start();
		} else {
			sc.search(uuid);
		}
	}

	/**
	 * Creates or refreshes the proxy device for the given uuid
	 * @param device_uuid
	 * @param devicedesc_url
	 * @param maxAge
	 * @return the device, or null if it was filtered out
	 */
	private synchronized UDProxyDevice updateDeviceInfo(String device_uuid, String devicedesc_url, int maxAge) {
		UDProxyDevice tmpDev = null;

		if (!Thread.holdsLock(this)) {
			try {
				wait();
			} catch (Exception e) {
				e.printStackTrace();
				if ( !(e instanceof InterruptedException) )
					return null;
			}
		}

		// A uuid already in devices takes the refresh branch. A new uuid is checked against
		// other_devices and then against each filter before it is accepted.
		tmpDev = devices.get(device_uuid);
		if (tmpDev == null) {
			// in case of errors we need to skip this device
			if (other_devices.get(device_uuid) != null) {
				notifyAll();
				return null;
			}
			// NEW
			try {
				// The proxy gets the description URL and this control point, which implements the
				// device state listener interface. An exception anywhere in acceptance is printed
				// and the device is not stored.
				tmpDev = new UDProxyDevice(device_uuid, devicedesc_url, this);
				// if we determine that there is a mismatch between descriptor uuid and advertised uuid
				// we have a malfunctioning device. We need to filter this device out.
				if ( !tmpDev.uuid.equals(device_uuid)) {
					// Error 10000 shows the advertised uuid and the described uuid joined by '/'.
					Errors.showError(10000, device_uuid + "/" + tmpDev.uuid);
					other_devices.put(device_uuid, tmpDev);
					tmpDev = null;
					return tmpDev;
				}

				// if we have specified a device type in advance, only accept this kind of device
				if (deviceType != null) {
					// When a filter is set, a device that reports no type is rejected as well.
					if (tmpDev.getDevicetype() == null || !tmpDev.getDevicetype().equals(deviceType)) {
						other_devices.put(device_uuid, tmpDev);
						tmpDev = null;
						notifyAll();
						return null;
					}
				}

				// if multiple devices are not supported, keep only the first one
				if (firstDevice != null && !isSupportMultipleDevices()) {
					other_devices.put(device_uuid, tmpDev);
					tmpDev = null;
					notifyAll();
					return null;
				}

				if (firstDevice == null){
					firstDevice = tmpDev;
				}

				// configure runs before listeners hear of the device and before it enters devices.
				// So onNewDevice sees a configured device that getAllDevicesStatus and the group
				// helpers do not yet include.
				tmpDev.configure();

				// inform interested listeners
				UDProxyDevice tmpDeviceGlobal = tmpDev;
				for (IModelChangeListener l : modelListeners) {
					l.onNewDevice(tmpDeviceGlobal);
				}
				devices.put(device_uuid, tmpDev);
				onLine(tmpDev);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			// Both URLs are normalized before they are compared. Any exception in this block
			// abandons the refresh and returns null.
			String announcedUrl="", knownUrl="";
			try {
				announcedUrl = UDHTTPUtil.normalizeURL(devicedesc_url);
				knownUrl = UDHTTPUtil.normalizeURL(tmpDev.getDescriptionURL());
			
				// if the first, locally accessed device reports a different
				// description URL, take it offline and reprocess the new description
				if (tmpDev==firstDevice && tmpDev.getDescriptionURL()!= null && 
						!(announcedUrl.equals(knownUrl)) && !tmpDev.isRemotelyAccessed()) {
					
					// The device goes offline first, so listeners see that change before the
					// description at the new URL is processed.
					offLine(tmpDev);
					if (UDProxyDevice.processDescriptionURL(devicedesc_url, tmpDev))
						onLine(tmpDev);
				}
			}catch (Exception e) {
				notifyAll();
				return null;
			}
			// A device flagged as resetting has the flag cleared when it next announces itself.
			if ( tmpDev.isResetting() ) {
				nodesChanged(tmpDev, "_3", null, null);
				tmpDev.setResetting(false);
			}
		}
		// after processing, assume that the device is online.
		onLine(tmpDev);
		notifyAll();
		// Every accepted or refreshed device records its advertised max age and the current time
		// as its last alive moment.
		tmpDev.setMaxAge(maxAge);
		tmpDev.setLastAlive(Calendar.getInstance().getTimeInMillis());
		return tmpDev;
	}

	/**
	 * A failed search result is ignored; a successful one uses the alive interval as max age.
	 */
	public void searchResult(boolean result, String uuid, String location){
		if(result)
			updateDeviceInfo(uuid, location, Constants.DEVICE_ALIVE_INTERVAL);
	}
	

	/**
	 * This overload, without event info, does nothing; the overload below does the dispatch.
	 */
	@Override
	public void deviceStateChanged(UDProxyDevice device,  String eventnode, String eventproperty,
			String eventnodeId,XMLElement valElement, boolean isgroup) {
		
	}
    
 	/**
 	 * Raw listeners see every event first, before any routing by code. Each fixed code then goes
 	 * to its own listener list and returns. Other codes go to the first registered processor that
 	 * claims them, and only unclaimed events update a node and reach onModelChanged.
 	 */
 	@Override
	public void deviceStateChanged(UDProxyDevice device, UDIEventProcessor.Info info, String eventnode,
			String eventproperty, String eventnodeId, XMLElement valElement, boolean isgroup) {
		synchronized (rawEventListeners) {
			for (UDRawEventListener listener : rawEventListeners) {
				listener.onEvent(eventnode, eventproperty, eventnodeId, valElement, isgroup);
			}
		}
		
		// A _3 event carries its two-letter change type in eventproperty, which nodesChanged
		// handles.
		if(eventnode.equals("_3")){
			nodesChanged(device, eventproperty, eventnodeId, valElement);
			return;
		} 
		
		if (eventnode.equals("_4") ) {
			try {
				// eventproperty carries the notification count. If it does not parse, the
				// exception skips both the count and the listeners.
				int numNotifications = Integer.parseInt(eventproperty);
				device.setNumNotifications(numNotifications);
		
				for(IModelChangeListener l: modelListeners){
					l.onSystemConfigChanged(device,eventproperty, valElement);
				}
				
			} catch (Exception e) {
			}
			
    		return;
    	} 
		
		if(eventnode.equals("_6")) {
			String siteAddress=null;
			// Only property 1 carries a site address; for any other property, listeners get null
			// together with the property code.
			if(eventproperty.equals("1")) {
				siteAddress = valElement.getContents();
				// When the site address lacks the "/x" suffix, the suffix is added to it, with
				// only "x" when it already ends in "/".
				if ( !siteAddress.endsWith(Constants.UD_EXTERNAL_URL_PATH)) {
					if (siteAddress.endsWith("/") ) {
						siteAddress = siteAddress + Constants.UD_EXTERNAL_URL;
					} else {
						siteAddress = siteAddress + Constants.UD_EXTERNAL_URL_PATH;
					}
				}
			}
			for(IModelChangeListener l: modelListeners){
				l.onInternetAccessUpdated(device,siteAddress,eventproperty);
			}
			return;
		}
		if (eventnode.equals("_2")) {
			 for(IModelChangeListener l: modelListeners){
				l.onDeviceSpecific(device, eventproperty, eventnodeId, valElement);
			}
			
			return;
		}
		
		if(eventnode.equals("_1")){
			
			for(IModelChangeListener l: modelListeners){
				l.onTriggerStatus(device, eventproperty, valElement);
			}
			
			return;
		}
		
		if(eventnode.equals("_7")) {
			for(IModelChangeListener l: modelListeners){
				l.onProgress(device,eventproperty,valElement);
			}
			return;
		}
		
		if(eventnode.equals("_20")) {
			
			for(IModelChangeListener l: modelListeners){
				l.onLinkerEvent(device,eventproperty,valElement);
			}
			return;
		}
		
		if (eventnode.equals("_8")) {
			 for(ISecuritySystemChangeListener l : securitySystemListeners) {
				processSecuritySystemEvent(l, eventproperty, valElement);
			}
			 return;
		}
		
		if (eventnode.equals("_10")) {
			 for(IElectricityListener l : autoDRListeners) {
				 processAutoDREvent(l, eventproperty, valElement);
			 }
			 return;
		}      
		
		if (eventnode.equals("_12")) {
			 for(IEMeterListener l : eMeterListeners) {
				 processEMeterEvent(l, eventproperty, valElement);
			 }
			 return;
		}      
		
		if (eventnode.equals("_17")) {
			 for(IGasMeterListener l : gasMeterListeners) {
				 processGasMeterEvent(l, eventproperty, valElement);
			 }
			 return;
		}
		
		if (eventnode.equals("_9")) {
			 for(ISystemAlertsListener l : systemAlertsListeners) {
				 processSystemAlertsEvent(l, eventproperty, valElement);
			 }
			 return;
		}      
		if (eventnode.equals("_11")) {
			 for(IClimateListener l : climateListeners) {
				 processClimateEvent(l, eventproperty, valElement);
			 }
			 return;
		}      
		if (eventnode.equals("_13")) {
			 for(IEMonitorListener l : electricityListeners) {
				 processEUtilEvent(l, eventproperty, valElement);
			 }
			 return;
		}

		if (eventnode.equals("_18")) {
			 for(IZigbeeEventListener l : zigbeeListeners) {
				 processZigbeeEvent(l, eventproperty, valElement);
			 }
			 return;
		}
		
		if (eventnode.equals("_22")) {
			 for(IBillingListener l : billingListeners) {
				 this.processBillingEvent(l, eventproperty, valElement);
			 }
			 return;
		}
		
		// HashMap iteration order is unspecified, so if several processors claim the same node
		// code, which one runs is not defined.
		synchronized (eventProcessors) {
			Iterator<UDIEventProcessor> iterator = eventProcessors.values().iterator();
			
			while (iterator.hasNext()) {
				UDIEventProcessor eventProcessor = iterator.next();
				if (eventProcessor.isOurEvent(eventnode)) {
					eventProcessor.processEvent(device, info, eventnode, eventproperty, eventnodeId, valElement);
					return;
				}
			}
		}
		
		
		// the target is the root device group, a group or a device node
		UDNode node = null;
		
		// With no node id the target is the device's root group. Otherwise isgroup chooses between
		// the shared groups table and the device's own nodes.
		if(eventnodeId == null) {
			node = getRootDeviceGroup(device);
		}
		else {
			if (isgroup) {
				node = groups.get(eventnodeId);
			} else {
				node = device.nodes.get(eventnodeId);
			}
		}
		
		// The control is looked up by the event node code and may be null for a code the device
		// does not list; listeners still receive the event.
		UDControl c = device.controls.get(eventnode);
		Object value = null;
		
		if(node != null){
			
			// update the node's error state from the err control
			if(c != null && c.name != null && eventproperty != null)
			{
				if(c.name.equalsIgnoreCase("err")) {
					// Any property other than "0", such as "1" or "5", counts as an error. The
					// node is updated only when this differs from its current error state.
					boolean currentErrorStatus = eventproperty.equals("0")?false:true;
					if ((currentErrorStatus == true && !node.isInError())
					||  (currentErrorStatus == false && node.isInError() )	) {
						node.setIsInError(currentErrorStatus);
					}
				}
			}
			// When updateState returns null, listeners get the raw property string instead. When
			// no node is found, value stays null and listeners get a null node.
			value = node.updateState(info, eventnode, eventproperty);
			
			if (value==null) value = eventproperty;
		}
		
		for (IModelChangeListener l : modelListeners) {
			// Listeners that implement the extended interface also receive the event info.
			if (l instanceof UDIModelChangeListenerStd) {
				((UDIModelChangeListenerStd)l).onModelChanged(device, info, c, value, node);
			}
			else {
				l.onModelChanged(device, c, value, node);
			}
		}
		
	}

	/**
	 * Value and unit come from the value and unit children, and the last one wins if a tag
	 * repeats; the property code then picks the callback. Coverage, intensity, weather-condition
	 * and cloud-condition codes pass the raw string, the others a UDValue. Codes not listed, such
	 * as 7 or 9, are ignored.
	 */
	private void processClimateEvent(IClimateListener l, String eventproperty,
			XMLElement valElement) {
		String value = null;
		String unit = null;
		
		Vector<XMLElement> elements = valElement.getChildren();
			for (Enumeration<XMLElement> e = elements.elements(); e.hasMoreElements();) {
				XMLElement child = e.nextElement();
				if (child.getTagName().equals("value")) {
					value = child.getContents();
				}
				else if (child.getTagName().equals("unit")) {
					unit = child.getContents();
				}
		}
		

		// Code 0 reports an error and uses no value.
		if       (eventproperty.equals("0")) {
			l.onClimateError();
		} else if(eventproperty.equals("1")) {
			l.onTemperatureChange(new UDValue(value, unit));
		} else if(eventproperty.equals("2")) {
			l.onTemperatureHighChange(new UDValue(value, unit));
		} else if(eventproperty.equals("3")) {
			l.onTemperatureLowChange(new UDValue(value, unit));
		}  else if       (eventproperty.equals("4")) {
			l.onFeelsLikeChange(new UDValue(value, unit));
		} else if(eventproperty.equals("5")) {
			l.onTemperatureRateChange(new UDValue(value, unit));
		} else if(eventproperty.equals("6")) {
			l.onHumidityChange(new UDValue(value, unit));
		}  else if(eventproperty.equals("8")) {
			l.onPressureChange(new UDValue(value, unit));
		} else if(eventproperty.equals("10")) {
			l.onDewPointChange(new UDValue(value,unit));
		} else if(eventproperty.equals("11")) {
			l.onWindSpeedChange(new UDValue(value,unit));
		} else if(eventproperty.equals("13")) {
			l.onWindDirectionChange(new UDValue(value,unit));
		} else if(eventproperty.equals("15")) {
			l.onGustSpeedChange(new UDValue(value,unit));
		} else if(eventproperty.equals("16")) {
			l.onGustDirectionChange(new UDValue(value,unit));
		} else if(eventproperty.equals("17")) {
			l.onRainTodayChange(new UDValue(value,unit));
		} else if(eventproperty.equals("18")) {
			l.onLightChange(new UDValue(value,unit));
		} else if(eventproperty.equals("22")) {
			l.onEvaportranspirationChange(new UDValue(value,unit));
		} else if(eventproperty.equals("23")) {
			l.onIrrigationRequirementChange(new UDValue(value,unit));
		} else if(eventproperty.equals("24")) {
			l.onWaterDeficitChange(new UDValue(value,unit));
		}  else if(eventproperty.equals("25")) {
			l.onElevationChanged(new UDValue(value,unit));
		} else if(eventproperty.equals("26")) {
			l.onCoverageChanged(value);
		} else if(eventproperty.equals("27")) {
			l.onIntensityChanged(value);
		} else if(eventproperty.equals("28")) {
			l.onWeatherConditionChanged(value);
		} else if(eventproperty.equals("29")) {
			l.onCloudConditionChanged(value);
		} else if(eventproperty.equals("42")) {
			l.onTemperatureAverageChangeToday(new UDValue(value,unit));
		} else if(eventproperty.equals("43")) {
			l.onTemperatureHighChangeToday(new UDValue(value,unit));
		} else if(eventproperty.equals("44")) {
			l.onTemperatureLowChangeToday(new UDValue(value,unit));
		} else if(eventproperty.equals("48")) {
			l.onCoverageChangeToday(value);
		} else if(eventproperty.equals("49")) {
			l.onInstensityChangeToday(value);
		} else if(eventproperty.equals("50")) {
			l.onWeatherConditionChangeToday(value);
		} else if(eventproperty.equals("51")) {
			l.onCloudConditionChangeToday(value);
		} else if(eventproperty.equals("45")) {
			l.onHumidtyChangeToday(new UDValue(value,unit));
		} else if(eventproperty.equals("46")) {
			l.onRainForecastChangeToday(new UDValue(value,unit));
		} else  if(eventproperty.equals("47")) {
			l.onSnowForecastChangeToday(new UDValue(value,unit));
		} else if(eventproperty.equals("30")) {
			l.onTemperatureAverageChangeTomorrow(new UDValue(value,unit));
		} else if(eventproperty.equals("31")) {
			l.onTemperatureHighChangeTomorrow(new UDValue(value,unit));
		} else if(eventproperty.equals("32")) {
			l.onTemperatureLowChangeTomorrow(new UDValue(value,unit));
		}  else if(eventproperty.equals("33")) {
			l.onHumidityChangeTomorrow(new UDValue(value,unit));
		} else if(eventproperty.equals("34")) {
			l.onWindSpeedChangeTomorrow(new UDValue(value,unit));
		} else if(eventproperty.equals("35")) {
			l.onGustSpeedChangeTomorrow(new UDValue(value,unit));
		} else if(eventproperty.equals("36")) {
			l.onRainChangeTomorrow(new UDValue(value,unit));
		} else if(eventproperty.equals("37")) {
			l.onSnowChangeTomorrow(new UDValue(value,unit));
		} else if(eventproperty.equals("38")) {
			l.onCoverageChangeTomorrow(value);
		} else if(eventproperty.equals("39")) {
			l.onInstensityChangeTomorrow(value);
		} else if(eventproperty.equals("40")) {
			l.onWeatherConditionChangeTomorrow(value);
		} else if(eventproperty.equals("41")) {
			l.onCloudConditionChangeTomorrow(value);
		} else if(eventproperty.equals("100")) {
			// Code 100 passes the timestamp string exactly as received.
			l.onLastUpdatedTimestampChange(value);
		} 
	}
	
	/**
	 * Only property 1 is handled: the element becomes a ZigbeeNetwork for the listener.
	 */
	private void processZigbeeEvent(IZigbeeEventListener l, String eventProperty,
			XMLElement elem) {
		
		if (eventProperty.equals("1")) {
			ZigbeeNetwork zeNetwork = new ZigbeeNetwork(elem);
			l.onNetworkStatusChanged(zeNetwork);
		}
	}
	
	/**
	 * Only property 1 is handled: the element becomes a BillingEvent carrying the changed total
	 * cost.
	 */
	private void processBillingEvent(IBillingListener l, String eventProperty,
			XMLElement elem) {
		
		if (eventProperty.equals("1")) {
			BillingEvent billing = new BillingEvent(elem);
			l.totalCostChanged(billing);
		}
	}


	/**
	 * Listeners hear onDeviceOffLine only on the change from online to offline, but every call
	 * starts a recovery attempt.
	 */
	@Override
	public synchronized void offLine(final UDProxyDevice device) {
		if (device.isOnline) {
			device.offLine();
			for (IModelChangeListener l : modelListeners) {
				l.onDeviceOffLine(device);
			}
		}
		
		// Recovery runs on a new thread, so this synchronized method returns without waiting for
		// search or processDescriptionURL. onLine, which is also synchronized, takes the lock from
		// that thread.
		Thread t = new Thread() {
			public void run() {
				// if the device was not remotely accessible try do a search
				if (!device.isRemotelyAccessed()) {
            		search(device.uuid, true);
            	} else {
            		if (!device.isOnline) {
            			// A remotely accessed device is re-read from its stored description URL
            			// instead of being searched for. It comes back online only if that
            			// succeeds while it is still offline.
            			if (UDProxyDevice.processDescriptionURL(device.getDescriptionURL(), device, false)) {
            	    		onLine(device);
            	    	}
            		}
            	}
			}
		};
		t.start();
	}
	
	@Override
	public synchronized void onLine(UDProxyDevice device) {
		if (!device.isOnline) {
			device.onLine();
			// Listeners are called from an array copy, so a listener that adds or removes model
			// listeners inside onDeviceOnLine does not disturb this loop.
			for (IModelChangeListener l : modelListeners.toArray(new IModelChangeListener[0])) {
				l.onDeviceOnLine(device);
			}
		}
	}
	
	public void addDevice(UDProxyDevice device) {
		
	}
	/**
	 * Sets the device type filter. If this filter is null, all root devices are accepted.
	 * @param deviceType the device type to accept
	 */
	public static void setDeviceTypeFilter(String deviceType) {
		UDControlPoint.deviceType = deviceType;
	}
	
	/**
	 * A port that is not in UPNP_EVENT_PORTS is ignored, and freeing a port that is already free
	 * leaves it free.
	 */
	public static void setFreePort(int port) {
		for (int i=0; i<usedEventPorts.length; i++) {
			if (UPNP_EVENT_PORTS[i] == port ) {
				usedEventPorts[i] = false;
				break;
			}
		}
	}
	
	/**
	 * Set by MinimalStart and cleared by Stop; getInstance returns null outside that window.
	 */
	private static UDControlPoint cpInstance = null;

	
	/**
	 * Get an instance of UDControlPoint
	 */
	public static UDControlPoint getInstance() {
		return cpInstance;
	}
	

	
	/**
	 * stop the SSDP client thread
	 */
	public static void stopActiveThreads() {
		// interrupt asks the client thread to end, and nulling sc makes search and any pending
		// forced search skip further queries.
		if (sc != null) {
			sc.interrupt();
			sc = null;
		}
	}
	
	/**
	 * Stops every known device, then drops both device tables. devices stays null until a new
	 * instance is created, so getAllDevicesStatus and the group helpers must not run in between.
	 */
	public static void stopOnlineDevices() {
		if(devices == null)
			return;
		for (Enumeration<UDProxyDevice> e = devices.elements(); e.hasMoreElements();) {
			UDProxyDevice tmpDevice = null;
			tmpDevice = e.nextElement();
			if (tmpDevice != null ){
				tmpDevice.Stop();
			}
		}
		
		if (devices!=null) devices.clear();
		devices = null;
		if (other_devices!=null) other_devices.clear();
		other_devices = null;
	}
	
	/**
	 * The order matters here. SSL cleanup reads firstDevice before it is cleared, devices stop
	 * before the SSDP client, and the static tables and lists are nulled last. After this, the
	 * static group helpers need MinimalStart again.
	 */
	public static void Stop() {
		if (firstDevice != null) {
			if (firstDevice.isUsingSSL()) {
				UDHTTPSRequest.cleanUp();
			}
		}
		
		stopOnlineDevices();
		stopActiveThreads();
		// remove all listeners
		if(groups != null){
			groups.clear();
		}
		if(folders != null){
			folders.clear();
		}
		if(modelListeners != null)
			modelListeners.clear();
		
		if(securitySystemListeners!= null){
			securitySystemListeners.clear();
		}
		
		if(autoDRListeners!= null){
			autoDRListeners.clear();
		}
		
		if(eMeterListeners!= null){
			eMeterListeners.clear();
		}
		
		if(systemAlertsListeners!= null){
			systemAlertsListeners.clear();
		}
		
		if(climateListeners!= null){
			climateListeners.clear();
		}
		
		if(electricityListeners!= null){
			electricityListeners.clear();
		}
		
		if(zigbeeListeners!= null){
			zigbeeListeners.clear();
		}

		
		firstDevice = null;
		deviceType = null;
		cpInstance = null;
		groups = null;
		// Multiple-device support returns to its default of false, so it has to be set again after
		// each start if it is needed.
		supportMultipleDevices = false;
		modelListeners  = null;
		securitySystemListeners = null;
		autoDRListeners  = null;
		eMeterListeners  = null;
		systemAlertsListeners  = null;
		climateListeners  = null;
		electricityListeners = null;
		zigbeeListeners = null;
		
		
		System.gc();
	}
	
	
	/**
	 * Full start: create the instance and SSDP client, then start the client and register this
	 * control point for its events.
	 */
	public static void Start() {
		MinimalStart();
		StartServices();
	}
	/**
	 * A running control point is stopped first, so a second call resets all devices, groups and
	 * listeners.
	 */
	public static void MinimalStart() {
		if(cpInstance != null)
			Stop();
		
		cpInstance = new UDControlPoint();
		// The SSDP client is created here but neither started nor registered; StartServices does
		// both.
		sc = new SSDPClient();
	}
	
	public static void StartServices() {
		if(cpInstance == null)
			return;

 		// On Mac the client thread is not started, but the control point is still registered as
 		// its listener.
 		if (!Constants.isMac() ) {
	 		sc.start();
 		}
		
		sc.registerSSDPListener(cpInstance);
	}
	
    // returns a free UPnP event listener port and marks it as used
	public static int getFreePort() {
		// Slots are scanned in order and the first free one is taken, so the lowest free port is
		// used first. The first call returns 2626 and the next 2627; after setFreePort(2626), the
		// next call returns 2626 again. The result is -1 when all ten ports are in use.
		int i, ret = -1;

		for (i=0; i<usedEventPorts.length; i++) {
			if (!usedEventPorts[i]) {
				usedEventPorts[i] = true;
				ret = UPNP_EVENT_PORTS[i];
				break;
			}
		}
		return ret;
	}

	 /**
	  * return control point status in checking online, authentication
	  * @return combination of the device status flags
	  */
	 public static char getAllDevicesStatus() {
			// An offline device sets only the off-line bit, whatever its authentication. For
			// example, one offline device plus one online unauthenticated device gives 0x02 | 0x04
			// = 0x06.
			char ret = ALL_DEVICES_ON_LINE_AND_AUTHENTICATED;
			
			UDProxyDevice tmpDevice = null;
			for (Enumeration<UDProxyDevice> e = devices.elements(); e.hasMoreElements();) {
				tmpDevice = e.nextElement();
				if (!tmpDevice.isOnline) {
					ret |= SOME_DEVICES_OFF_LINE;
				} else if (!tmpDevice.isAuthenticated) {
					ret |= SOME_DEVICES_UNAUTHENTICATED;
				}
			}
			
			return ret;
	}
	 private static String getUniqueGroupID() {
			// Draws a number from 0 to 65535 as a decimal string and redraws until no group uses
			// it. For example, Math.random() = 0.5 gives 500000 % 65536 = 41248, so the result is
			// "41248".
			String groupAdd = new Integer(( new Double(Math.random() * 1000000).intValue()) % 65536).toString();
			while(groups.containsKey(groupAdd)) {
				groupAdd = new Integer(( new Double(Math.random() * 1000000).intValue()) % 65536).toString();
			}
			return groupAdd;
	 }

	public static void addGroup(String groupName, String address, char flag) {
		UDGroup tmpGroup = null;
		
		// An existing group is matched by name, not by address.
		for (Enumeration<UDGroup> e = groups.elements(); e.hasMoreElements();) {
			UDGroup grp = e.nextElement();
				if (grp.name.equals(groupName)) {
					tmpGroup = grp;
					break;
				}
		}
			
		UDProxyDevice tmpDevice = null;
		for (Enumeration<UDProxyDevice> e = devices.elements(); e.hasMoreElements();) {
			tmpDevice = e.nextElement();
			// With no match, every device creates the group at the given address. With a match,
			// only devices not yet in its deviceNodes join it, at the existing group's address,
			// and the address argument is then unused.
			if (tmpGroup == null) {
				tmpDevice.addGroup(address, groupName, flag);
			} else {
				// only add the group if the device does not have the group already
				if (!tmpGroup.deviceNodes.containsKey(tmpDevice)) {
					tmpDevice.addGroup(tmpGroup.address, groupName, flag);
				}
			}
		}
	}



   public static void addGroup(String groupName, char flag) {
	   // Creates a group at a fresh random address, or, if a group with that name exists, adds the
	   // remaining devices to it.
	   addGroup(groupName, getUniqueGroupID(), flag);
	
	}

	//create folder
	public static void addFolder(String folderName) {
		// Every device is asked to create the folder at the same fresh address, so the folder has
		// one address across all devices.
		String groupAdd = getUniqueGroupID();
			
		UDProxyDevice tmpDevice = null;
		for (Enumeration<UDProxyDevice> e = devices.elements(); e.hasMoreElements();) {
			tmpDevice = e.nextElement();
			tmpDevice.addFolder(groupAdd, folderName);
		}
	}
	
	 /**
	  * Takes a group built for one device and registers that device on it. The group is then
	  * either stored as the shared group or has that device's nodes merged into the group already
	  * stored at the same address. It does nothing before start, after Stop, or for a group
	  * without an address.
	  */
	 protected static void addGroup(UDGroup group, Object deviceNodes) {
			
			if(groups == null)
				return;
			if(group == null||group.address == null)
				return ;
			
			// make sure to register this new device on the group
			group.addDevice(deviceNodes);

			// get group from the global groups hash table
			UDGroup tmpGroup = groups.get(group.address);
			// if group is null, add it to the groups hashtable
			if(tmpGroup == null)
				groups.put(group.address, group);
			else
			    tmpGroup.addNodes(group.deviceNodes.get(deviceNodes), deviceNodes);
		}
	 
	 protected static void addFolder(UDFolder folder, Object deviceNodes) {
			
			if(folders == null)
				return;
			
			// The first folder seen for an address is kept; later folders with the same address
			// are not stored.
			UDFolder tmpFolder = folders.get(folder.address);
			// if folder is not known yet, add it to the folders hashtable
			if(tmpFolder == null)
				folders.put(folder.address, folder);
			
		}

	public static void removeGroup(String groupName) {
		// Each device that has nodes in the group is asked to remove it. This method leaves the
		// groups table unchanged; groupRemoved drops the group when a GR event arrives.
		UDGroup grp = groups.get(groupName);

		if(grp == null)
			return;
		UDProxyDevice tmpDevice = null;
		for (Enumeration<UDProxyDevice> e = devices.elements(); e.hasMoreElements();) {
			tmpDevice = e.nextElement();
			// only devices that have nodes in this group remove it
			if (grp.deviceNodes.containsKey(tmpDevice)) {
				tmpDevice.removeGroup(groupName);
			}
		}
	}

	//removes folder
	public static void removeFolder(String folderName) {
		// Unlike removeGroup, every device is asked, whether or not it holds the folder; the
		// folders table changes only on an FR event.
		UDFolder grp = folders.get(folderName);

			if(grp == null)
				return;
		UDProxyDevice tmpDevice = null;
		for (Enumeration<UDProxyDevice> e = devices.elements(); e.hasMoreElements();) {
			tmpDevice = e.nextElement();
			tmpDevice.removeFolder(folderName);
		}
	}

	public static void renameGroup(String groupName, String newName) {
		// Devices get the group's address, not its old name; the shared group's name changes when
		// a GN event reaches groupRenamed.
		UDGroup grp = groups.get(groupName);
			
		if(grp == null)
			return;
		UDProxyDevice tmpDevice = null;
		for (Enumeration<UDProxyDevice> e = devices.elements(); e.hasMoreElements();) {
			tmpDevice = e.nextElement();
			// only devices that have nodes in this group rename it
			if (grp.deviceNodes.containsKey(tmpDevice))
				tmpDevice.renameGroup(grp.address, newName);
		}
	}

	//registers the group; returns it only if it is new
	private static  UDGroup groupAdded(String name , String address, UDProxyDevice device) {

		// An existing group takes the new name and the device joins it, but null is returned. So
		// the GD handling sets flags and notifies listeners only once per address.
		UDGroup group = groups.get(address);
		boolean newGroup = false;
		// if group is null, create it
		if(group == null) {
			group = new UDGroup(address, name);
			newGroup = true;

			synchronized(groups) { groups.put(address, group); }

		} else {
			group.name = name;
			group.address = address;
		}
		group.addDevice(device);
		return (newGroup)? group:null;
	}

	private static  void groupRemoved(String address, UDProxyDevice device) {
		// The group leaves the table only when its last device leaves, so a group shared by
		// several devices survives one device's removal.
		UDGroup group = groups.get(address);

		if(group == null)
			return;
		group.removeDevice(device);
		if(group.hasNoDevices())
			groups.remove(address);
	}

	private static  UDGroup groupRenamed(String address, String newName, UDProxyDevice device) {
		// Renaming a device's root group also renames the device, which keeps its friendly name
		// equal to the root group name. An unknown address returns null, and no listener is
		// called.
		UDGroup grp = groups.get(address);
		if(grp == null)
			return null;

		grp.name = newName;
		if(grp.isRootNode()) {
			device.setFriendlyName(grp.name);
		}
		return grp;
	}

	private static  void nodeRemovedFromGroup(String nodeAddress, String address, UDProxyDevice device){
		// An unknown group address is ignored; otherwise the node is taken out of that one group
		// for this device.
		UDGroup grp = groups.get(address);

		if(grp == null)
			return;
		grp.removeNode(nodeAddress, device);
	}

	private static  void nodeRemovedFromAllGroups(String nodeAddress, UDProxyDevice device){
		// Used when a node leaves its device entirely, so it is taken out of every group whether
		// or not it belonged to it.
		for (Enumeration<UDGroup> e = groups.elements(); e.hasMoreElements();) {
			e.nextElement().removeNode(nodeAddress, device);
		}
	}

	
	public static UDGroup getGroupWhereNodeIsMaster(String nodeID, UDProxyDevice device) {
		// Returns the first group in table order where the node is master, or null if there is
		// none.
		for (Enumeration<UDGroup> e = groups.elements(); e.hasMoreElements();) {
			UDGroup grp = e.nextElement();
			// get the group that has this node as the master node
			if(grp.isNodeMaster(nodeID, device)) {
				return grp;
			}
		}

		return null;
	}
	
	public static ArrayList<UDGroup> getNodeGroups(String nodeID, UDProxyDevice device) {
		// Returns an empty list, never null, when the node belongs to no group.
		ArrayList<UDGroup> nodeGroups = new ArrayList<UDGroup>();
		for (Enumeration<UDGroup> e = groups.elements(); e.hasMoreElements();) {
			UDGroup grp = e.nextElement();
			// get the groups that have this node as a member
			if(grp.isMemberOf(nodeID, device))
				nodeGroups.add(grp);
		}
		
		return nodeGroups;
	}

	//gets the device group
	private static  UDGroup getRootDeviceGroup(UDProxyDevice device) {
		return groups.get(getRootDeviceGroupAddress(device));
	}
	
	public static String getRootDeviceGroupAddress(UDProxyDevice device) {
		// Drops the first five characters, the "uuid:" prefix, without checking them, so
		// "uuid:abc-1" gives "abc-1"; a uuid shorter than five characters throws.
		return device.uuid.substring("uuid:".length());
	}

	/**
	 * The first two characters of info select the change. eventnodeId names the node, group or
	 * folder, and valElement carries the payload. Most branches read the payload by child position
	 * or tag and return quietly when it is missing or malformed, then update the shared tables and
	 * notify model listeners. info must have at least two characters or substring throws.
	 */
	private void nodesChanged(UDProxyDevice device, String info, String eventnodeId,
			XMLElement valElement) {
		
		UDNode node;
		
		String changeType = info.substring(0, 2);
		// WD reports whether the node is writing right now and is always forwarded; WH reports
		// pending writes and is forwarded only when the flag changes. Any nonzero status, such as
		// "2", means true.
		if(changeType.equals("WH")||changeType.equals("WD")) {
			node = device.getNode(eventnodeId);
			if(node==null)
				return;
			try{
			// The first child must be a status element; any exception while reading it abandons
			// the event silently.
			XMLElement status = (XMLElement)valElement.getChildren().elementAt(0);
			if(!status.getTagName().equalsIgnoreCase("status"))
				return;
			
			int newWriteStatus = Integer.parseInt(status.getContents());
			
			if(changeType.equals("WD")){
				boolean newWriteFlag = newWriteStatus  == 0? false:true;
				
				node.setIsWritingToDevice(newWriteFlag);
				for (IModelChangeListener l : modelListeners) {
					l.onNodeIsWritingToDevice(device, node, newWriteFlag);
				}
			} else{
					boolean oldPendingWrites = node.getHasPendingDeviceWrites();
					boolean newPendingWrites = newWriteStatus  == 0? false:true;
					
					if(oldPendingWrites != newPendingWrites){
						node.setHasPendingDeviceWrites(newPendingWrites);
						for (IModelChangeListener l : modelListeners) {
							l.onNodeHasPendingDeviceWrites(device, node, newPendingWrites);
						}
					}			
			}
			} catch(Exception ex){
			}
			
			return;
		}
		
		if(changeType.equals("NE")) {
			// NE and CE resolve the id to its primary node. Listeners are called even when no node
			// is found, and then get null.
			node = device.getPrimaryNode(eventnodeId);
			if(node != null) {
				node.setIsInError(true);
			}
			
			for (IModelChangeListener l: modelListeners) {
				l.onNodeError(device, node);
			}
			return;
		}
		if(changeType.equals("CE")) {
			node = device.getPrimaryNode(eventnodeId);
			if(node != null) {
				node.setIsInError(false);
			}
			for (IModelChangeListener l: modelListeners){
				l.onNodeErrorCleared(device, node);
			}
			return;
		}
		//--------------------------------------------------------------
		if(changeType.equals("SN") || changeType.equals("SC")) {
			Integer style = null;
			String family = null;
			
			// SN starts discovery and SC stops it; style and family are optional children.
			boolean start = changeType.equals("SN");
			if (valElement!=null) {
				Vector <XMLElement> elements = valElement.getChildren();
				Iterator <XMLElement> iter = elements.iterator();
				while ( iter.hasNext() ) {
					XMLElement child = iter.next();
					if ( child.getTagName().equalsIgnoreCase("style") )
						style = UDUtil.parseInteger(child.getContents(), null);
					else if ( child.getTagName().equalsIgnoreCase("family") )
						family = child.getContents();
				}
			}
			// No family, or family 0, means discovery for the whole device and goes to model
			// listeners. Any other family goes only to its product driver, and is dropped if no
			// driver is registered for it.
			if ( family==null || family.equals("0") ) {
				device.setDeviceInDiscovery(start);
				for (IModelChangeListener l: modelListeners){
					if ( start ) l.onDiscoveringNodes(device);
					else l.onNodeDiscoveryStopped(device);
				}
			}
			else {
				UDProductDriver driver = UDProductDrivers.getInstance().getDriver(family);
				if ( driver!= null ) {
					if ( start ) driver.onDiscoveringNodes(device, family, style);
					else driver.onNodeDiscoveryStopped(device, family, style);
				}
			}
			return;
		}
		//--------------------------------------------------------------
		if(changeType.equals("CL")){
			String node_add = null;
			String role = null;
			// The event's node id is the group address; the node and link type come from children
			// in any order.
			String group_add = eventnodeId;

			try{
				Vector <XMLElement>elestack = valElement.getChildren();
				Iterator <XMLElement> iter = elestack.iterator();
				while(iter.hasNext()){
					XMLElement new_ele = iter.next();
					if(new_ele.getTagName().equals("node")){
						node_add = new_ele.getContents();
					}
					else if(new_ele.getTagName().equals("linkType")){
						role = new_ele.getContents();
					}
				}
				if(group_add == null || role == null)
					return;
				
				UDGroup grp = groups.get(group_add);
				
				if(grp == null)
					return;
				
				// When setRole reports false, listeners are not called. Otherwise the role string
				// is parsed into a char code for them, so "16" becomes char 16.
				if(!grp.setRole(node_add, role, device))
					return;
				
				for (IModelChangeListener l: modelListeners){
					l.onNodeToGroupRoleChanged(device, device.nodes.get(node_add), grp,
							(char)Integer.parseInt(role));
				}
			} catch(Exception ex){
				return;
			}
			
			return;
		}
		else if(changeType.equals("MV")){


			String newNodeEventID = null;
			String newLinkID = null;



			try{
				// MV expects movedNode as the first child and linkType as the second, by position;
				// a missing child throws and the event is dropped.
				XMLElement ev_ele = (XMLElement)valElement.getChildren().elementAt(0);
				if(!ev_ele.getTagName().equals("movedNode"))
					return;
				newNodeEventID = ev_ele.getContents();

				ev_ele = (XMLElement)valElement.getChildren().elementAt(1);
				if(!ev_ele.getTagName().equals("linkType"))
					return;
				newLinkID = ev_ele.getContents();
			}catch(Exception ex){
				return;
			}
			node = device.nodes.get(newNodeEventID);

			if(node == null || eventnodeId == null)
				return;

			UDGroup grp = groups.get(eventnodeId);


			// An unknown group ignores the move. Otherwise the link type is stored in the group's
			// flags under the node address, and listeners get the role as read back from the
			// group.
			if(grp != null) {
				grp.addNode(newNodeEventID, device);
				if(newLinkID != null){
					grp.groupNodeFlags.put(node.address, newLinkID);
				}
				for (IModelChangeListener l: modelListeners){
					l.onNodeMoved(device, node, grp, (char)grp.getRole(node.address, device));
				}
			}
			return;
		}
		
		else if(changeType.equals("NR")){
			// The node is removed from all groups, and listeners are told, before it leaves
			// device.nodes, so they can still look it up during the callback.
			nodeRemovedFromAllGroups(eventnodeId, device);
			for (IModelChangeListener l: modelListeners){
				l.onNodeRemoved(device, eventnodeId);
			}
			device.nodes.remove(eventnodeId);
			return;
		}
		else if(changeType.equals("RG")){
			String removedNode = null;
			try{
				// The removed node id comes from the first child. Listeners get the node and group
				// as looked up afterwards, and either may be null.
				XMLElement reNode = (XMLElement)valElement.getChildren().elementAt(0);
				if(!reNode.getTagName().equals("removedNode"))
					return;
				removedNode = reNode.getContents();
			}catch(Exception ex){
				return;
			}
			nodeRemovedFromGroup(removedNode, eventnodeId, device);
			for (IModelChangeListener l: modelListeners){
				l.onNodeRemovedFromGroup(device, device.nodes.get(removedNode), groups.get(eventnodeId));
			}
			return;
		}
		if (changeType.equals("DP")) {
			// Without a default property factory, property events are dropped. Otherwise a parser
			// bound to this node feeds its results to nodeDevicePropertiesProcessor, which relays
			// them to model listeners.
			if (defaultPropertyFactory == null) return;
			UDNodeDevicePropertiesParser parser = new UDNodeDevicePropertiesParser(defaultPropertyFactory, nodeDevicePropertiesProcessor);
			parser.setNode(eventnodeId);
			
			parser.resetProperties(false);
			parser.parse(valElement);
			return;
		}
		
		else if(changeType.equals("ND") || changeType.equals("RV")){
			//get the node
			UDNode newNode = null;
			String node_name = null;
			String node_type = null;
			// ND adds a node and RV revises one. The first child is either a full node or group
			// element, used as it is, or a nodeName followed by a nodeType, from which a bare node
			// is built; any other first child drops the event.
			boolean editing = changeType.equals("RV");
			XMLElement ev_ele=null;
			try{
				ev_ele = (XMLElement)valElement.getChildren().elementAt(0);
				if(ev_ele.getTagName().equals("node") || ev_ele.getTagName().equals("group")){
					;
				}
				else if(ev_ele.getTagName().equals("nodeName")){
					node_name = ev_ele.getContents();
					ev_ele = (XMLElement)valElement.getChildren().elementAt(1);
					if(!ev_ele.getTagName().equals("nodeType"))
						return;
					node_type = ev_ele.getContents();
					// ev_ele is cleared so that the code below builds a bare node from the name
					// and type instead of parsing an element.
					ev_ele = null;
				}
				else
					return;
			}catch(Exception ex){
				return;
			}
			
			//get root device group
			UDGroup rootDevGroup = groups.get(getRootDeviceGroupAddress(device));
			
			// Both adding and revising need the device's root group, and return silently without
			// it.
			if(rootDevGroup == null)
				return;
			
			if(editing) {
				newNode = device.nodes.get(eventnodeId);
				// if it's a group, look in the groups table
				if (newNode == null) {
					newNode = groups.get(eventnodeId);
				}
				// A revision must find the node in device.nodes or, failing that, in groups, and
				// must carry a full element; a name and type pair cannot revise.
				if(newNode == null || ev_ele == null)
					return;
			}
			
			if (ev_ele!=null) {
				if(!editing) {
					newNode = new UDNode(ev_ele, device);
				}
				
				try {
					// The flag attribute is optional; a non-numeric flag is ignored and leaves the
					// node's flag unchanged.
					String flag = ev_ele.getProperty("flag"); 
					if ( newNode!=null && flag!=null)
						newNode.setNodeFlag((char)Integer.parseInt(flag), device);
				} catch (Exception e) {}
				
				if(editing) {
					newNode.revise(ev_ele, device);
				}
			}
			else {
				newNode = new UDNode( eventnodeId,node_name);
				newNode.setType(node_type);
			}
			// A revision notifies listeners and stops here. A new node is also stored in
			// device.nodes under its own address and added to the root group under eventnodeId.
			if(editing) {
				for (IModelChangeListener l: modelListeners)
					l.onNodeRevised(device, newNode);
				return;
			} else {
				//add node to device nodes
				synchronized(device.nodes){
					device.nodes.put(newNode.address, newNode);
				}
			}
			
			//add node to group
			rootDevGroup.addNode(eventnodeId, device);
			
			for (IModelChangeListener l: modelListeners){
				l.onNewNode(device, newNode);
			}
			return;
		}
		else if(changeType.equals("NN")){
			String newName = null;
			try{
				XMLElement new_ele = (XMLElement)valElement.getChildren().elementAt(0);
				if(!new_ele.getTagName().equals("newName"))
					return;
				newName = new_ele.getContents();
			}catch(Exception ex){
				return;
			}
			// NN renames only device nodes; groups are renamed through GN and folders through FN.
			UDNode tmpNode = device.nodes.get(eventnodeId);
			if(tmpNode == null)
				return;
			tmpNode.name = newName;
			for (IModelChangeListener l: modelListeners){
				l.onNodeRenamed(device, tmpNode);
			}
			return;
		}
		else if(changeType.equals("EN")){
			boolean enabled = false;
			try{
				XMLElement new_ele = (XMLElement)valElement.getChildren().elementAt(0);
				if(!new_ele.getTagName().equals("enabled"))
					return;
				// Only the text "true", in any case, enables the node; any other text disables it.
				enabled = new_ele.getContents().equalsIgnoreCase("true");
			}catch(Exception ex){
				return;
			}
			UDNode tmpNode = device.nodes.get(eventnodeId);
			if(tmpNode == null)
				return;
			tmpNode.isEnabled = enabled;
			for (IModelChangeListener l: modelListeners){
				l.onNodeEnabled(device, tmpNode, enabled);
			}
			return;
		}
		else if(changeType.equals("PC")) {
			String nodeId = null;
			String nodeType = null;
			String parent = null;
			String parentType = null;
			try{
				Enumeration<XMLElement> pchanges = valElement.getChildren().elements();
				while(pchanges.hasMoreElements()) {
					XMLElement pcel = pchanges.nextElement();
					if(pcel.getTagName().equals("node")) {
						nodeId = pcel.getContents();
					} else if(pcel.getTagName().equals("nodeType")) {
						nodeType = pcel.getContents();
					}
					else if(pcel.getTagName().equals("parent")) {
						parent = pcel.getContents();
					}
					else if(pcel.getTagName().equals("parentType")) {
						parentType = pcel.getContents();
					}
				}
				if(nodeId ==null || nodeType == null)
					return;
				// Types are numeric for both the node and its parent: 1 is a device node, 2 a
				// group and 3 a folder. An unknown node type drops the event.
				int intNodeType = Integer.parseInt(nodeType);
				node=null;
				if(intNodeType ==1) {
					node = device.nodes.get(nodeId);
				} else if(intNodeType ==2) {
					node =(UDNode) groups.get(nodeId);
				} else if(intNodeType ==3) {
					node =(UDNode) folders.get(nodeId);
				} 
				if (node ==null) return ;
				
				//get the parent
				int intParentType = Integer.parseInt(parentType);
				UDNode pNode=null;
				
				if(intParentType ==1) {
					pNode = device.nodes.get(parent);
				} else if(intParentType ==2) {
					pNode =(UDNode) groups.get(parent);
				} else if(intParentType ==3) {
					pNode =(UDNode) folders.get(parent);
				} 
				
				// Listeners are told before the node's parent fields change, so they can still
				// read the old parent. A parent that is not found, including one of an unknown
				// type, makes the node top-level with parentType 0.
				for (IModelChangeListener l: modelListeners){
					l.onNodeParentChanged(device, node, pNode);
				}
				if (pNode==null) {
					node.parent=null;
					node.parentType=0;
					return ;
				}
				else {
					node.parent=pNode.address;
					node.parentType=intParentType;
				}
			}catch(Exception ex){
				return;
			}
			
			return;
		}
		else if(changeType.equals("FD")) {
            // FD is not wrapped in a try, so a payload with no children throws to the caller. The
            // new folder replaces any folder stored at the same address, and then listeners are
            // told.
            XMLElement fdel = (XMLElement)valElement.getChildren().elementAt(0);
            UDFolder newfolder = new UDFolder(fdel, device);
            
            folders.put(newfolder.address, newfolder);
            for (IModelChangeListener l: modelListeners){
                    l.onNewFolder(device, newfolder);
            }
	    return;
		}
	    else if(changeType.equals("FN")) {
	            String newName = null;
	            try{
	                    XMLElement new_ele = (XMLElement)valElement.getChildren().elementAt(0);
	                    if(!new_ele.getTagName().equals("newName"))
	                            return;
	                    newName = new_ele.getContents();
	            }catch(Exception ex){
	                    return;
	            }
	            // Renaming an unknown folder is ignored without notifying anyone.
	            UDFolder tmpFolder = folders.get(eventnodeId);
	            if(tmpFolder != null) {
	                    tmpFolder.name = newName;
	                    for(IModelChangeListener l: modelListeners) {
	                            l.onFolderRenamed(device, tmpFolder);
	                    }
	            }
	            return;
	    }
	    else if(changeType.equals("FR")) {
	            // Listeners run before the folder leaves the table, so they can still look it up.
	            for(IModelChangeListener l: modelListeners) {
	                    l.onFolderRemoved(device, eventnodeId);
	            }
	            folders.remove(eventnodeId);
	            return;
	    }
	    else if(changeType.equals("PI")
	    ) {
	    	// The node refreshes its power data from the whole payload before listeners are told.
	    	node = device.getNode(eventnodeId);
            if(node == null) 
            	return;

            node.refresh(device, valElement);
            for(IModelChangeListener l: modelListeners) {
                    l.onNodePowerInfoChanged(device, node);
            }
            return;
	    } 
	    else if(changeType.equals("DI")) {
	    	String formattedDeviceId = null;
	    	System.out.println ( "id chg[" + valElement  +"]" );
	        try{
	            XMLElement ev_ele = (XMLElement)valElement.getChildren().elementAt(0);
	            if(!ev_ele.getTagName().equals("fmtDevId"))
	                    return;
	            formattedDeviceId = ev_ele.getContents();
	        }catch(Exception ex){
	                return;
	        }
	        
	        // The formatted device id, read from the first child, is applied only to a node of
	        // this device; an unknown id is ignored.
	        UDNode tmpNode = device.nodes.get(eventnodeId);
            if(tmpNode == null) 
                    return;
            
            tmpNode.setFormattedDeviceId(formattedDeviceId);
            for(IModelChangeListener l: modelListeners) {
                    l.onNodeDeviceIdChanged(device, tmpNode);
            }
            return;
		    
		
	    }
	    else if(changeType.equals("NI")) {
	    	// NI and WR read no payload here; listeners get only the id.
	    	for (IModelChangeListener l: modelListeners) {
                l.onNodeSupportedTypeInfoChanged(device, eventnodeId);
            }
	    	return;
	    }
	    else if(changeType.equals("WR")) {
	    	for (IModelChangeListener l: modelListeners) {
                l.onNetworkRenamed(device, eventnodeId);
            }
	    	return;
	    }
	    
	    else if (changeType.equals("GD")) {
	    	String groupName = null;
	    	String groupType = null;
	    	String fmtDevId = null;
	    	XMLElement deviceGroupXmlElement = null;
	    	   	
	    	try {
				// Children may come in any order, and all four are optional.
				Vector <XMLElement> elements = valElement.getChildren();
				for (int i=0; i<elements.size(); i++) {
					XMLElement curr_ele = elements.elementAt(i); 
					if (curr_ele.getTagName().equals("groupName")) {
						groupName = curr_ele.getContents();
					} else if (curr_ele.getTagName().equals("groupType")) {
						groupType =  curr_ele.getContents();
					} else if (curr_ele.getTagName().equals("fmtDevId")) {
						fmtDevId =  curr_ele.getContents();
					} else if (curr_ele.getTagName().equals("deviceGroup")) {
						deviceGroupXmlElement = curr_ele;
					}
				}
		   } catch (Exception e) {
		   	return;
		   }
	    
	    	// Setup and onNewGroup run only when the address is new; a repeated GD renames the
	    	// existing group and adds the device to it.
	    	UDGroup group = groupAdded(groupName, eventnodeId, device);
	    	if (group !=null) {
	    		// groupType is parsed as a number into the group's node flag; a non-numeric value
	    		// throws to the caller, since it is outside the try.
	    		if (groupType!=null) 
				group.setNodeFlag((char)Integer.parseInt(groupType), device);
	    		
	    		if (fmtDevId!=null)
	    			group.setFormattedDeviceId(fmtDevId);
	    		
	    		if (deviceGroupXmlElement!=null) { 
	    			group.processElement(deviceGroupXmlElement, device);
	    		}
	    		for(IModelChangeListener l: modelListeners) 
	    			l.onNewGroup(device, group);
	    	} 
	    	return;
	    }
	    
	    
	    else if(changeType.equals("GN")){
	    	    String groupName = null;
	            try{
	                    XMLElement gnEl = (XMLElement)valElement.getChildren().elementAt(0);
	                    if(!gnEl.getTagName().equals("newName"))
	                            return;
	                    groupName = gnEl.getContents();
	            }catch(Exception ex){
	                    return;
	            }
	            // The new name comes from the first child; an unknown group address returns null
	            // from groupRenamed and no listener is called.
	            UDGroup group = groupRenamed(eventnodeId, groupName, device);
	            if (group!=null){
	            	for (IModelChangeListener l: modelListeners)
	                    l.onGroupRenamed(device, group);
	            }
	            
	    	return;

	    }
	    else if(changeType.equals("GR")){
			//remove group
			for (IModelChangeListener l: modelListeners)
				l.onGroupRemoved(device, eventnodeId);
			// Listeners hear of the removal before groupRemoved detaches this device, and the
			// group stays in the table while other devices still belong to it.
			groupRemoved(eventnodeId, device);	
			return;
	    }

	}


 
    @Override
    public void systemStatus(UDProxyDevice device, String systemStatus) {
         // Forwards the status string unchanged to every model listener.
         for (IModelChangeListener l: modelListeners){
             l.onSystemStatus(device, systemStatus);
         }
    }

		

	private static void processSecuritySystemEvent(ISecuritySystemChangeListener l,
			String eventproperty, XMLElement valElement) {
		// Codes 0 and 1 report the link to the security system. The lettered codes report arming
		// states and pass the raw element through, and unknown codes are ignored.
		if(eventproperty.equals("0")) {
			l.onSecuritySystemDisconnected();
		} else if(eventproperty.equals("1")) {
			l.onSecuritySystemConnected();
		} else if (eventproperty.equals("DA")) {
			l.onSecuritySystemDisarmed(valElement);
		} else if (eventproperty.equals("AW")) {
			l.onSecuritySystemArmedAway(valElement);
		} else if (eventproperty.equals("AS")) {
			l.onSecuritySystemArmedStay(valElement);
		} else if (eventproperty.equals("ASI")) {
			l.onSecuritySystemArmedStayInstant(valElement);
		} else if (eventproperty.equals("AN")) {
			l.onSecuritySystemArmedNight(valElement);
		} else if (eventproperty.equals("ANI")) {
			l.onSecuritySystemArmedNightInstant(valElement);
		} else if (eventproperty.equals("AV")) {
			l.onSecuritySystemArmedVacation(valElement);
		} 
	}
	
	private static void processEUtilEvent(IEMonitorListener l,
			String eventproperty, XMLElement valElement) {
		// A null element is ignored. Property 7 passes the element's text as a raw packet; any
		// other property walks the numChannels and channel children and reports each reading.
		if(valElement == null)
			return;
		
		int sample = 0;
		int channel = -1;
		Vector <XMLElement> ve = valElement.getChildren();
		if(eventproperty.equals("7")) {
			l.onElectricityRawPacketChange(valElement.getContents());
		} else {
			Enumeration<XMLElement> chanList = ve.elements();
			while(chanList.hasMoreElements()) {
				XMLElement chan = chanList.nextElement();
				
				if(chan.getTagName().equalsIgnoreCase("numChannels")) {
						try {
							int numChannels =Integer.parseInt(chan.getContents());
							l.onElectricityChannelChange(numChannels);
						} catch(Exception ex) {
							// fall back to 3 channels when the count can't be parsed
							l.onElectricityChannelChange(3);
						}
				} else if(chan.getTagName().equalsIgnoreCase("channel")) {
                        Vector <XMLElement> elements = chan.getChildren();
                         
                        // The channel number and sampling rate come from attributes, and both
                        // default to 0.
                        channel = chan.getProperty("num", 0);
                        sample = chan.getProperty("sampling", 0);
                        String unit = null;
                        float value = 0;
                            
                        for (Enumeration<XMLElement> e = elements.elements(); e.hasMoreElements();) {
                            XMLElement child = e.nextElement();  
                            unit = child.getProperty("unit");
                            try {
                                // value is declared once per channel, so a reading that does not
                                // parse reports the value of the previous child in that channel,
                                // or 0 for the first child.
                                value = Float.parseFloat(child.getContents());
                            } catch (Exception ex) {                               
                            }
                            if (child.getTagName().equalsIgnoreCase("power")) {
                                l.onElectricityUtilizationChange(sample, channel,value,unit); 
                            } else if (child.getTagName().equalsIgnoreCase("total")) {
                                l.onElectricityTotalChange(channel, value, unit);
                            } else if (child.getTagName().equalsIgnoreCase("voltage")) {
                                l.onElectricityVoltageChange(channel, value, unit);
                            } else if (child.getTagName().equalsIgnoreCase("current")) {
                                l.onElectricityCurrentChange(channel, value, unit);
                            } else if ( child.getTagName().equalsIgnoreCase("polarized") ) {
                            	l.onElectricityPolarizedChange(channel, value, unit);
                            }

                        }
                }
			}
		}
	}
	
private static void processAutoDREvent(IElectricityListener l,
			String eventproperty, XMLElement valElement) {
		
		boolean	fypStatus=false;
		
		// Codes 1 and 5 report errors with no payload. Codes 2, 8, 9 and 10 wrap the element in
		// the matching model object, and other codes, such as 3, are ignored.
		if		   (eventproperty.equals("1")) {
			l.onOpenADRError();
		} else if (eventproperty.equals("2")) {
			l.onOpenADRStatus(new OpenADRState(valElement));
		} else if (eventproperty.equals("5")) {
			l.onFYPError();
		} else if (eventproperty.equals("6")) {
			l.onFYPStatus(fypStatus);
		}else if (eventproperty.equals("8")) {
			l.onOADRRegistrationChanged(new OADRRegistrationEvent(valElement));
		}else if (eventproperty.equals("9")) {
			l.onOADRReportChanged(new OADRReport(valElement));
		}else if (eventproperty.equals("10")) {
			l.onOADROptChanged(new OADROpt(valElement));
		} 
	}
	
	
	private static void processEMeterEvent(IEMeterListener l,
			String eventproperty, XMLElement valElement) {
		
		 // Each two-digit code ending in 1 is the scheduled form of the single-digit start code it
		 // begins with: 3 starts a message and 31 schedules one. Codes 110 and 111 turn fast
		 // polling on and off.
		 if (eventproperty.equals("1")) {
			l.onNetworkStatusChange(new EMeterNetwork(valElement));
		} else if (eventproperty.equals("2")) {
			l.onTimeChange(new EMeterTime(valElement));
		} else if (eventproperty.equals("3")) {
			l.onMessageStart(new EMeterMessage(valElement));
		}  else if (eventproperty.equals("31")) {
			l.onMessageScheduled(new EMeterMessage(valElement));
		} else if (eventproperty.equals("4")) {
			l.onMessageStop(new EMeterMessage(valElement));
		} else if (eventproperty.equals("5")) {
			l.onPriceStart(new EMeterPrice(valElement));
		} else if (eventproperty.equals("51")) {
			l.onPriceScheduled(new EMeterPrice(valElement));
		} else if (eventproperty.equals("6")) {
			l.onPriceStop(new EMeterPrice(valElement));
		} else if (eventproperty.equals("7")) {
			l.onDRLCStart(new EMeterDRLC(valElement));
		} else if (eventproperty.equals("71")) {
			l.onDRLCScheduled(new EMeterDRLC(valElement));
		} else if (eventproperty.equals("8")) {
			l.onDRLCStop(new EMeterDRLC(valElement));
		}else if (eventproperty.equals("9")) {
			l.onMeteringChange(new EMeterAttribute(valElement));
		}else if (eventproperty.equals("10")) {
			l.onMeteringFormatChange(new EMeterFormat(valElement));
		}else if (eventproperty.equals("110")) {
			l.onMeteringFastPollState(true);
		}else if (eventproperty.equals("111")) {
			l.onMeteringFastPollState(false);
		}
	}
	
	private static void processGasMeterEvent(IGasMeterListener l,
			String eventproperty, XMLElement valElement) {
		
		// Both handled codes pass the property code, together with the element, to the event
		// object.
		if (eventproperty.equals("1")) {
			l.onGasMeterRead(new GasMeterEvent(eventproperty, valElement));
		} else if (eventproperty.equals("2")) {
			l.onGasMeterError(new GasMeterEvent(eventproperty, valElement));
		}
	}
	
	private static void processSystemAlertsEvent(ISystemAlertsListener l, 
			String eventproperty, XMLElement valElement) {
		// Prices and utilization default to 0 when they are missing or not numeric. Code 1 reports
		// peak demand with both prices; codes 2, 3 and 4 report maximum utilization for
		// electricity, gas and water using cUtil.
		int bPrice = 0;
		int cPrice = 0;
		int cUtil = 0;
		if (valElement != null) {
   		 Vector <XMLElement> elements = valElement.getChildren();
   		 for( Enumeration<XMLElement> ele= elements.elements();ele.hasMoreElements();){
   			 XMLElement ces = ele.nextElement();
   			 if (ces.getTagName().equals("bPrice")) {
   				 try {
   					 bPrice = Integer.parseInt(ces.getContents());
   				 } 
   				 catch(Exception ex) {}
   			 }
   			 else if (ces.getTagName().equals("cPrice")) {
   				 try {
   					 cPrice = Integer.parseInt(ces.getContents());
   				 }
   				 catch (Exception ex) {}
   			 }
   			 else if (ces.getTagName().equals("cUtil")) {
   				 try {
   					 cUtil = Integer.parseInt(ces.getContents());
   				 }
   				 catch (Exception ex) {}
   			 }
   		 }
		}
		if (eventproperty.equals("1")) {
			l.onElectricityPeakDemandAlert(bPrice,cPrice);
		}
		else if (eventproperty.equals("2")){
			l.onElectricityMaxUtilizedAlert(cUtil);
		} else if (eventproperty.equals("3")) {
			l.onGasMaxUtilizedAlert(cUtil);
		} else if (eventproperty.equals("4")) {
			l.onWaterMaxUtilizedAlert(cUtil);
		}
	}

	public static boolean isSupportMultipleDevices() {
		// Read by updateDeviceInfo when a second new device arrives; false by default and again
		// after Stop.
		return supportMultipleDevices;
	}



	public static void setSupportMultipleDevices(boolean supportMultipleDevices) {
		UDControlPoint.supportMultipleDevices = supportMultipleDevices;
	}
	
	private static boolean supportMultipleDevices = false;

}
