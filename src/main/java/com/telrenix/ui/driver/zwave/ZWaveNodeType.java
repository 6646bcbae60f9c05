/*
 * Maps node type ids to ZWaveNodeTypeEntry records, each pairing an icon and a location view with
 * three string-array lists, and finds the entry for a node. initialize registers every known id,
 * and add keeps the first entry for an id, so the specific registrations must come before the
 * defaults. An entry holds whatever view objects exist when it is built, which is why createViews
 * clears the map and runs initialize again after creating the two views. addAllViews creates the
 * views on demand and then publishes them into a caller's table, keyed by view name.
 */
package com.telrenix.ui.driver.zwave;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDNode;
import com.telrenix.ui.views.AbstractView;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.ImageIcon;

public class ZWaveNodeType {
    /**
     * Shared by every entry except id 140; null until createViews runs.
     */
    ZWaveLocationView genericLocationView;
    /**
     * Used only by the entry for id 140.
     */
    ZWaveLocationView thermostatLocationView;
    
    /**
     * Keyed by type id. A TreeMap with natural ordering rejects a null key, so get(null) throws
     * instead of returning null.
     */
    Map<String, ZWaveNodeTypeEntry> nodeTypeMap = new TreeMap<String, ZWaveNodeTypeEntry>();
    private final UZW uzw;
    
    /**
     * Lock taken by both createViews and addAllViews; Java monitors are reentrant, so addAllViews
     * can call createViews while already holding it.
     */
    private Boolean syncObj = false;
    
    // constructor
    public ZWaveNodeType(UZW uzw, UDProxyDevice device) {
        this.uzw = uzw;
        if(device != null) {
            // Run before createViews, the views are still null, so entries get null views;
            // createViews registers them anew with its views.
            this.initialize(device);
        }
        
    }
    
    public ZWaveLocationView getGenericLocationView() { return this.genericLocationView; }
    
    /**
     * Resolves the address through the first control-point device, then defers to the node
     * overload, which returns null for a null node.
     */
    public ZWaveNodeTypeEntry getEntry(final String _address) {
        return this.getEntry(UDControlPoint.firstDevice.getNode(_address));
    }
    
    /**
     * A node without a device type falls back to the 101 default entry. Otherwise the key is the
     * custom type from uzw, and an id that was never registered yields null. The custom type must
     * not be null, because the TreeMap rejects a null key.
     */
    public ZWaveNodeTypeEntry getEntry(final UDNode node) {
        if(node == null) {
            return null;
        }
        if(node.getDeviceType() == null) {
            return this.nodeTypeMap.get("101");
        } else {
            return this.nodeTypeMap.get(this.uzw.getCustomNodeType(node));
        }
    }
    
    /**
     * Keeps the first entry registered for an id and ignores later ones. For example, initialize
     * adds 138 as an alarm with the smoke icon and later calls addDefault("138"); the alarm entry
     * stays.
     */
    void add(ZWaveNodeTypeEntry entry) {
        if(this.nodeTypeMap.containsKey(entry.id) == false) {
            this.nodeTypeMap.put(entry.id, entry);
        }
    }
    
    /**
     * Fallback shape for ids with no dedicated registration: the response icon, the generic view,
     * and only the last list set.
     */
    void addDefault (final String _id) {
        this.add(new ZWaveNodeTypeEntry(_id, GUISystem.nodeRspIcon, this.genericLocationView, 
                         null, null, new String[] {"relay", "query"}));
    }
    
    /**
     * Once the generic view exists, every later call returns at once, so the views and the rebuilt
     * map are created a single time per instance.
     */
    void createViews(UDProxyDevice _device) {
        synchronized(this.syncObj) {
            if(this.genericLocationView != null) {
                return;
            }
            this.genericLocationView = new ZWaveLocationViewGeneric(this.uzw, _device);
            this.thermostatLocationView = new ZWaveLocationViewThermostat(this.uzw, _device);
            // Must follow view creation so the entries registered here hold the new views. add()
            // keeps the first entry of an id, so the entries without views go first.
            this.nodeTypeMap.clear();
            initialize(_device);
        }
    }
    
    public void addAllViews(Hashtable<String, AbstractView> allLocationViews, UDProxyDevice _device) {
        synchronized(this.syncObj) {
            // Makes sure the views exist before their names are read; otherwise the puts below
            // would dereference null.
            this.createViews(_device);            
            allLocationViews.put(this.genericLocationView.getName(), this.genericLocationView); 
            allLocationViews.put(this.thermostatLocationView.getName(), this.thermostatLocationView); 
        }
    }
    
    /**
     * Without an icon argument the controller icon is used; ids 155 and 156 pass their own icons.
     */
    private void addBinarySensor (final String _id) { addBinarySensor(_id, GUISystem.controllerIcon);}
    private void addBinarySensor (final String _id, ImageIcon _icon) {
        this.add(new ZWaveNodeTypeEntry(_id, _icon, this.genericLocationView, 
                null, new String[] {"relay_sensor"}, new String[] {"query"}));
    }
    
    private void addAlarm (final String _id) { addAlarm(_id, GUISystem.controllerIcon);}
    private void addAlarm (final String _id, ImageIcon _icon) {
        this.add(new ZWaveNodeTypeEntry(_id, _icon, this.genericLocationView, 
                null, null, new String[] {"query"}));
    }
    
    private void addOnOffSwitch(final String _id) {
        this.add(new ZWaveNodeTypeEntry(_id, GUISystem.nodeCtlIcon, this.genericLocationView, 
                null, new String[] {"relay"}, new String[] {"query","relay"}));
    }
    
    private void addDimmerSwitch(final String _id) {
        this.add(new ZWaveNodeTypeEntry(_id, GUISystem.nodeCtlIcon, this.genericLocationView, 
                null, new String[] {"dimmer"}, new String[] {"query","dimmer"}));
    }
    
    /**
     * Each call builds fresh entries that hold the current view references. Ids are added in
     * order, and add keeps the first entry for an id, so the typed helpers run before the
     * addDefault block, whose ids only fill the gaps left.
     */
    private void initialize(UDProxyDevice _device) {
        
        // The only entry bound to the thermostat view.
        this.add(new ZWaveNodeTypeEntry("140", GUISystem.thermostatIcon, this.thermostatLocationView, 
                null, null, new String[] {"query", "thermostat"}));
        
        this.add(new ZWaveNodeTypeEntry("184", GUISystem.doorIcon, this.genericLocationView, 
                null, null, new String[] {"query", "close_0_open_100"}));
        
        this.add(new ZWaveNodeTypeEntry("CT001", GUISystem.doorIcon, this.genericLocationView, 
                null, new String[] {"uac_1_30"}, new String[] {"query", "manual_deadbolt_unlock_only"}));
        this.add(new ZWaveNodeTypeEntry("CT002", GUISystem.doorIcon, this.genericLocationView, 
                null, new String[] {"uac_1_30"}, new String[] {"query", "manual_deadbolt"}));    
        this.add(new ZWaveNodeTypeEntry("CT003", GUISystem.doorIcon, this.genericLocationView, 
                new String[] {"usrnum_1_30"},null, new String[] {"query", "power_deadbolt"}));  
        this.add(new ZWaveNodeTypeEntry("CT005", GUISystem.doorIcon, this.genericLocationView, 
                new String[] {"usrnum_1_250"},null, new String[] {"query", "power_deadbolt", "time"}));  
        this.add(new ZWaveNodeTypeEntry("CT004", GUISystem.doorIcon, this.genericLocationView, 
                new String[] {"usrnum_1_30"},null, new String[] {"query", "power_deadbolt", "time"}));  
        this.add(new ZWaveNodeTypeEntry("111", GUISystem.doorIcon, this.genericLocationView, 
                null, new String[] {"uac_1_30"}, new String[] {"query", "power_deadbolt"}));    
        
        this.add(new ZWaveNodeTypeEntry("CT006", GUISystem.nodeRspIcon, this.genericLocationView,
                null,null, new String[] {"query", "valve_open_ST_0"}));
        this.add(new ZWaveNodeTypeEntry("143", GUISystem.electricityIcon, this.genericLocationView, // electrical sensor
                null, null, new String[] {"query"}));
        this.add(new ZWaveNodeTypeEntry("145", GUISystem.nodeRspIcon, this.genericLocationView,
                null,null, new String[] {"query"}));
        this.add(new ZWaveNodeTypeEntry("146", GUISystem.nodeRspIcon, this.genericLocationView,
                null,null, new String[] {"query"}));
        this.add(new ZWaveNodeTypeEntry("144", GUISystem.pulseCounterIcon, this.genericLocationView, // meter
                null,null, new String[] {"query"}));
        
        // Unlike the entries above, this one leaves the last list null and sets only the middle
        // one.
        this.add(new ZWaveNodeTypeEntry("165", GUISystem.heartbeatIcon, this.genericLocationView, // heartbeat
                null,new String[] {"heartbeat"}, null));

        this.addBinarySensor("104");
        this.addBinarySensor("148");
        this.addBinarySensor("149");
        this.addBinarySensor("150");
        this.addBinarySensor("151");
        this.addBinarySensor("152");
        this.addBinarySensor("153");
        this.addBinarySensor("154");
        this.addBinarySensor("155", GUISystem.motionSensorIcon); // motion sensor
        this.addBinarySensor("156", GUISystem.smokeSensor); // smoke sensor
        this.addBinarySensor("157");
        this.addBinarySensor("158");
        this.addBinarySensor("159");
        this.addBinarySensor("160");
        this.addBinarySensor("161");
        this.addBinarySensor("162");
        this.addBinarySensor("163");
        this.addBinarySensor("164");
        
        // These ids were already added just above, so add ignores these calls.
        this.addBinarySensor("162");
        this.addBinarySensor("163");
        this.addBinarySensor("164");
        this.addBinarySensor("166");
        this.addBinarySensor("167");
        this.addBinarySensor("168");
        this.addBinarySensor("169");
        this.addBinarySensor("170");
        this.addBinarySensor("171");
        this.addBinarySensor("172");
        this.addBinarySensor("173");
        this.addBinarySensor("174");
        this.addBinarySensor("175");
        this.addBinarySensor("176");
        this.addBinarySensor("177");
        this.addBinarySensor("178");
        this.addBinarySensor("179");        
        
        this.addAlarm("138", GUISystem.smokeSensor);
 
        this.addOnOffSwitch("121");
        this.addOnOffSwitch("120");
        this.addOnOffSwitch("122");
        this.addOnOffSwitch("147");

        this.addDimmerSwitch("109");
        this.addDimmerSwitch("119");
        this.addDimmerSwitch("134");
        
        this.addDefault("102");
        this.addDefault("103");
        this.addDefault("105");
        this.addDefault("106");
        this.addDefault("107");
        this.addDefault("108");
        this.addDefault("110");
        this.addDefault("112");
        this.addDefault("113");
        this.addDefault("114");
        this.addDefault("115");
        this.addDefault("116");
        this.addDefault("117");
        this.addDefault("118");
        this.addDefault("123");
        this.addDefault("124");
        this.addDefault("125");
        this.addDefault("126");
        this.addDefault("127");
        this.addDefault("128");
        this.addDefault("129");
        this.addDefault("130");
        this.addDefault("131");
        this.addDefault("132");
        this.addDefault("133");
        this.addDefault("135");
        this.addDefault("136");
        this.addDefault("137");
        this.addDefault("138");
        this.addDefault("139");
        this.addDefault("141");
        this.addDefault("142");
        
        this.addDefault("0"); 
        this.addDefault("182");
        this.addDefault("181");
        this.addDefault("183");
        this.addDefault("180");
        // 101 is also the entry that getEntry returns for a node without a device type.
        this.addDefault("101");
        
    }
}
