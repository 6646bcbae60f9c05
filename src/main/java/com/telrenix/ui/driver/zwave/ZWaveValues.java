/*
 * Keeps the parsed status and control descriptions for each node, keyed by node id, plus the
 * latest controller-dongle state, and receives driver events as a ZWaveEventListener.
 * updateNodeInfo parses a nodeinfo XML reply into ZWaveNodeInfo records. getNodeInfo reads these
 * records and clearNodeInfo drops them, and all three methods lock on the map itself. Of the event
 * callbacks, only onDongleUpdated changes any state: it copies into the single Dongle instance
 * that getDongle returns.
 */
package com.telrenix.ui.driver.zwave;

import nanoxml.XMLElement;
import com.telrenix.device.model.UDNode;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class ZWaveValues
extends ZWaveEventListener {
    
    /**
     * Mutable holder for the dongle's node id and status flags; set overwrites every field.
     */
    public static class Dongle {
        int nodeId;
        boolean bIsPrimary;
        boolean bIsNetworkEmpty;
        boolean bIsConnected;
        boolean bIsSUC;
        boolean bIsSIS;
        
        boolean bIsExternalAntenna;
        boolean bIsNetworkKeyProtected;
        
        public int getNodeId() {
            return this.nodeId;
        }
        
        public boolean isPrimary() {
            return this.bIsPrimary;
        }
        
        public boolean isNetworkEmpty() {
            return this.bIsNetworkEmpty;
        }
        
        
        public boolean isSUC() {
            return this.bIsSUC;
        }

        public boolean isSIS() {
            return this.bIsSIS;
        }
        
        public boolean isConnected() {
            return this.bIsConnected;
        }
        
        public boolean isExternalAntenna() {
            return this.bIsExternalAntenna;
        }
        
        public boolean isNetworkKeyProtected() {
            return this.bIsNetworkKeyProtected;
        }

        public void set(int _nodeId, boolean _bIsPrimary, boolean _bIsSUC, boolean _bIsSIS,
                        boolean _bIsNetworkEmpty, boolean _bIsConnected, boolean _bIsExternal,
                        boolean _bIsNetworkKeyProtected) {
            this.nodeId = _nodeId;
            this.bIsPrimary = _bIsPrimary;
            this.bIsSUC = _bIsSUC;
            this.bIsSIS = _bIsSIS;
            this.bIsNetworkEmpty = _bIsNetworkEmpty;
            this.bIsConnected= _bIsConnected;
            this.bIsExternalAntenna = _bIsExternal;
            this.bIsNetworkKeyProtected = _bIsNetworkKeyProtected;
        }
        
        /**
         * Copies the values field by field instead of keeping the argument, so a reference
         * obtained from getDongle stays current after later updates.
         */
        void set(Dongle _dongle) {
            this.set(_dongle.nodeId, _dongle.bIsPrimary,_dongle.bIsSUC, _dongle.bIsSIS, 
                     _dongle.bIsNetworkEmpty, 
                     _dongle.bIsConnected, _dongle.bIsExternalAntenna, _dongle.bIsNetworkKeyProtected);
        }
    }
    /**
     * Each method here that touches this map first locks on the map itself.
     */
    Map<String, ZWaveNodeInfo> nodeInfoMap = new TreeMap<String, ZWaveNodeInfo>();    
    
    UZW uzw;
    private Dongle dongle = new Dongle();
    
    public void updateNodeInfo(final String _xml) {
        
        try {
            XMLElement e = new XMLElement();
            e.parseString(_xml);
            // Descends through first children until it reaches the nodeinfo element. A level with
            // no children makes get(0) throw, and the catch below reports that exception.
            while(e.getTagName().equalsIgnoreCase("nodeinfo") == false){
                e = (XMLElement)e.getChildren().get(0);
                if(e == null) return;            
            }
            
            for (XMLElement n : (Vector<XMLElement>)e.getChildren()) {
                
                if(n.getTagName().equalsIgnoreCase("node") == false)
                    continue;
                
                final String id = n.getProperty("id");
                final String reportedType = n.getProperty("type");
                
                // The reported type is only checked for presence. The stored type is the custom
                // type that uzw derives from the node.
                if (id == null || reportedType == null) continue;
                
                final UDNode node = UDControlPoint.firstDevice.nodes.get(id);
                // Ids with no matching node on the first device, or with no custom type, are
                // skipped.
                if (node == null) continue;
                
                final String customType = this.uzw.getCustomNodeType(node);
                if (customType == null) continue;
                
                final ArrayList<ZWaveNodeInfoEntry> list = new ArrayList<ZWaveNodeInfoEntry>();
                
                for (XMLElement cat :(Vector<XMLElement>)n.getChildren()) {
                    // Entries under sts are built with false and entries under ctls with true.
                    // Each entry needs an id and a uom, while the mask may be null.
                    if(cat.getTagName().equalsIgnoreCase("sts")) {
                        for (XMLElement st : (Vector<XMLElement>)cat.getChildren()) {
                            
                            if(st.getTagName().equalsIgnoreCase("st") == false)
                                continue;
                        
                            final String stid = st.getProperty("id");
                            final String uom = st.getProperty("uom");
                            final String params = st.getProperty("mask");
                            
                            if (stid == null ||  uom == null) continue;
                            final ZWaveNodeInfoEntry entry = new ZWaveNodeInfoEntry(stid, uom, params, false);
                            
                            list.add(entry);
                        }
                    }
                    else if(cat.getTagName().equalsIgnoreCase("ctls")) {
                        for (XMLElement ctl : (Vector<XMLElement>)cat.getChildren()) {
                            
                            if(ctl.getTagName().equalsIgnoreCase("ctl") == false)
                                continue;
                        
                            final String ctlid = ctl.getProperty("id");
                            final String uom = ctl.getProperty("uom");
                            final String params = ctl.getProperty("mask");
                            
                            if (ctlid == null ||  uom == null) continue;
                            final ZWaveNodeInfoEntry entry = new ZWaveNodeInfoEntry(ctlid, uom, params, true);
                            
                            list.add(entry);
                        }
                    }
                } // categories
                
                final ZWaveNodeInfo zinfo = new ZWaveNodeInfo(id, customType, list);
                synchronized(this.nodeInfoMap) {
                    // Replaces any earlier info for this id. Nodes stored before a later parse
                    // error stay stored.
                    this.nodeInfoMap.put(id, zinfo);
                }
            } // nodes
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public ZWaveNodeInfo getNodeInfo(final String _address) {
        
        synchronized(this.nodeInfoMap) {
            // Returns null when the id was never parsed or has been cleared.
            return  this.nodeInfoMap.get(_address);
        }
        
        
    }
    
    public void clearNodeInfo(final String _address) {
        synchronized(this.nodeInfoMap) {
            this.nodeInfoMap.remove(_address);
        }
        
    }
    
    public ZWaveValues(UZW _uzw) {
       this.uzw = _uzw;
       
    }
    
    public Dongle getDongle() {
        return this.dongle;
    }

    @Override
    public void onDiscoveryStatus(UDProxyDevice _udDevice, String _status) {
        
    }

    @Override
    public void onDongleUpdated(UDProxyDevice _udDevice, Dongle _dongle) {
        // Copies into the existing holder instead of replacing it.
        this.dongle.set(_dongle);
    }

    @Override
    public void onConnectionEvent(UDProxyDevice _udDevice, boolean _connection) {
    }

    @Override
    public void onEnabledEvent(UDProxyDevice _udDevice, boolean _enabled) {
    }

}
