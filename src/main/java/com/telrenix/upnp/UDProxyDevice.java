package com.telrenix.upnp;

import nanoxml.XMLElement;
import com.telrenix.autoupdate.IUpdateHandler;
import com.telrenix.autoupdate.IUpdaterClient;
import com.telrenix.autoupdate.IUpdaterResponse;
import com.telrenix.autoupdate.UDAutoUpdate;
import com.telrenix.autoupdate.UDUpdater;
import com.telrenix.common.Constants;
import com.telrenix.common.UDClientStatus;
import com.telrenix.common.UDDebug;
import com.telrenix.common.UDUtil;
import com.telrenix.common.datetime.DateTime;
import com.telrenix.common.properties.UDPropertyFactory;
import com.telrenix.common.xml.UDXmlParser;
import com.telrenix.device.model.DDNSHost;
import com.telrenix.device.model.FileSystemStat;
import com.telrenix.device.model.ISYConfig;
import com.telrenix.device.model.NetworkConfig;
import com.telrenix.device.model.ProductInfo;
import com.telrenix.device.model.SystemOptions;
import com.telrenix.device.model.SystemStatus;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDFolder;
import com.telrenix.device.model.UDGroup;
import com.telrenix.device.model.UDNode;
import com.telrenix.device.model.UDNodeDevicePropertiesParser;
import com.telrenix.device.model.UDNodeDevicePropertiesProcessor;
import com.telrenix.device.model.UDNodeProperties;
import com.telrenix.device.model.programs.UDPrograms;
import com.telrenix.model.notifications.SMTPConfig;
import com.telrenix.resources.errormessages.Errors;
import com.telrenix.resources.errormessages.LastError;
import com.telrenix.rest.UDRestResponse;
import com.telrenix.security.upnp.UPnPSecurity;
import com.telrenix.soap.AbstractHTTPRequest;
import com.telrenix.soap.UDHTTPResponse;
import com.telrenix.soap.UDHTTPUtil;
import com.telrenix.soap.UDSOAPRequest;
import com.telrenix.ui.driver.UDProductDriver;
import com.telrenix.ui.driver.UDProductDrivers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.channels.ClosedByInterruptException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class UDProxyDevice implements IUpdateHandler {
    public static char ADD_NODE_AND_RESET = 0x01;
    public static char ADD_NODE_AND_CRAWL_WITH_LINKS = 0x03;
    public static char ADD_NODE_AND_CRAWL_NO_LINKS = 0x04;
    public static char DISCOVER_NODE_AND_RESET = 0x01;
    public static char DISCOVER_NODE_AND_CRAWL_WITH_LINKS = 0x03;
    public static char DISCOVER_NODE_AND_CRAWL_NO_LINKS = 0x04;
    public static char DISCOVER_NODE_FAMILY_RCS_ZIGBEE = 0x10;
    public static char DISCOVER_NODE_FAMILY_ZWAVE_INCLUDE = 'A';
    public static char DISCOVER_NODE_FAMILY_ZWAVE_EXCLUDE = 'B';
    public static char RESTORE_NETWORK_WITH_LINKS = 0x00;
    public static char RESTORE_NETWORK_WITHOUT_LINKS = 0x01;
    public static char RESTORE_CONF_FILES_ONLY = 0x10;

    public String uuid = null;

    public volatile boolean isAuthenticated = false;
    public volatile boolean isOnline = false;

    public Hashtable <String, UDControl> controls = null;
    public Hashtable <String, UDNode> nodes = null;

    public UPnPSecurity upnpSecurity = null;
    public short securityLevel = 0;
    
    private boolean useSSL = false;

    private ISYConfig isyConfig = null;
    private String dtype = null;
    private String stype = null;
    private String friendlyName = null;
    private String networkName = null;
    private boolean isViewable = false;
    private SubscriptionState subscriptionState = new SubscriptionState ();
    private String SCPDURL = null;

    private ProductInfo productInfo = null;
    private boolean is27Compliant = false;
    private boolean is28Compliant = false;
    private boolean is310Compliant = false;

    private boolean supportsErrorDriverControl = false;

    private Map<String, Integer> driverVersionMap = new TreeMap<String, Integer> ();

    public boolean supportsErrorDriverControl () {
        return supportsErrorDriverControl;
    }
    
    public int getDriverVersion (String address) {
        Integer val = driverVersionMap.get (address);
        if (val == null) return 0;
        return val;
    }

    private class SubscriptionState {
        private boolean isSubscribed = false;

        public void setSubscribed (boolean val) {
            isSubscribed = val;
        }

        public boolean isSubscribed () {
            return isSubscribed;
        }
    }

    private UDAutoUpdate.UDPlatform updateCode = null;

    //subscription id and HTTP credentials
    private String sid = null;
    private String httpCredentials = null;

    /* XML Elements for configuration that are device specific */
    /* configuration file. */
    private Vector configControls = null;

    private String local_host;

    private URL _url_base = null;
    private URL control_url;
    private URL eventing_url;
    private String presentation_url = null;
    private String descriptionURL = null;
    private InetSocketAddress _host_address = null;
    private String _host_name = null;
    private InetSocketAddress  control_host_address = null;
    private InetSocketAddress  eventing_host_address = null;
    private String fullyQualifiedControlURL = null;

    private UDDeviceStateListener deviceListener = null;
    private EventsHandler eventsHandler = null;

    private DateTime dt = null;

    private boolean reuseSocketForSubscription;

    private boolean isInDiscovery = false;
    private boolean isResetting = false;

    private long lastAlive = 0;
    private int max_age = 0;

    private UDNode rootNode = null;

    private String config_url = null;

    private UDControl sysUpdatedControl = null;
    private boolean ubase_ends_with_slash = false;
    
    
    private int numPendingNotifications;
    
    private UDIWebServices webServices = null;
    private volatile long rawMessageCount = 0;
    
    
    private boolean init (UDDeviceStateListener  listener) {

        try {
            this.local_host = (InetAddress.getLocalHost()).getHostAddress();
        }catch(Exception e) {
            Errors.showError (1200, null, this);
            this.local_host="127.0.0.1";
        }

        deviceListener = listener;
        nodes = new Hashtable <String, UDNode> ();
        controls = new Hashtable <String, UDControl> ();
        if (securityLevel >= 1) {
            upnpSecurity = new UPnPSecurity ();
        }

        this.productInfo = new ProductInfo ();

        lastAlive = Calendar.getInstance().getTimeInMillis();
        webServices = new UDIWebServices ();

        return true;
    }

    public UDProxyDevice (UDDeviceStateListener  listener) {
        init (listener);
    }
    
    public UDProxyDevice (String uuid, String descriptionUrl, UDDeviceStateListener  listener) {
        try {
            if (init (listener) == false)
                throw new Exception ();

            this.uuid = uuid;
            if (processDescriptionURL (descriptionUrl, this) == false) {
                throw new Exception ();
            }
        }catch (Exception e) {

        }

    }
    
    public boolean configure () {
        try {
            if (processConfig() == false)
                return false;

            if (securityLevel >= 1) {//used by getPublicKey....
                upnpSecurity = new UPnPSecurity ();
            }

            UDControl controlStatus = new UDControl ();
            controlStatus.name = "_1";
            controls.put (controlStatus.name, controlStatus);

            sysUpdatedControl = new UDControl ();
            sysUpdatedControl.name="_4";
            controls.put (sysUpdatedControl.name, sysUpdatedControl);

            return true;
        } catch (Exception e) {
            return false;

        }
    }
    
    public boolean refreshNodes () {


        XMLElement e = new XMLElement();
        try {
            String xml = getNodesConfig ();
            if (xml == null) return false;

            StringReader r = new StringReader(xml);
            e.parseFromReader(r);
            r.close();

        } catch (Exception e1) {
            Errors.showError (1000, "ProxyDevice:refreshNodes", this);
            return false;
        }



        try {
            if (e.getTagName().equals("s:Envelope")) {
            e = (XMLElement)e.getChildren().elementAt(0);

            e = (XMLElement)e.getChildren().elementAt(0);

            }
            if (!e.getTagName().equals("nodes")) {
                return false;
            }
            Vector children = e.getChildren();

            nodes.clear ();
            UDControlPoint.groups.clear ();
            UDControlPoint.folders.clear();

            for (int n = 0; n < children.size(); n++) {
                XMLElement xmlEl = (XMLElement)children.elementAt(n);
                UDNode node = null;
                if (xmlEl.getTagName().equals("root")) {
                    this.networkName = xmlEl.getContents();
                }else if (xmlEl.getTagName().equals
                ("node")) {
                    try {
                    	
                        node = new UDNode (xmlEl, this);
                        UDNode pn = null;
                        if ( (pn = nodes.get (node.address)) != null) {
                        	pn.name=node.name;
                        }else {
                            nodes.put(node.address, node);
                            node.uuid = uuid;
                            String tmp = xmlEl.getProperty("flag");
                            if (tmp != null) {
                                node.setNodeFlag((char)Integer.parseInt(tmp),this);
                            }
                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else if (xmlEl.getTagName().equals
                ("group")) {
                    UDGroup group = new UDGroup (xmlEl, this);
                    String tmp = xmlEl.getProperty("flag");
                    if (tmp != null) group.setNodeFlag ((char)Integer.parseInt(tmp),this);
                    UDControlPoint.addGroup(group, this);
                    if (group.isRootNode() && group.address!=null) {
                        this.rootNode = UDControlPoint.groups.get(group.address);
                    }
                }else if (xmlEl.getTagName().equals
                ("folder")) {
                    UDFolder folder = new UDFolder (xmlEl, this);
                    UDControlPoint.addFolder(folder, this);
                }
            }

            //update properties of all nodes
            UDPropertyFactory factory = UDControlPoint.getInstance().getDefaultPropertyFactory();
            if (factory != null && getNodeDeviceProperties(null, new UDNodeDevicePropertiesParser(factory,
                    UDControlPoint.getInstance().getNodeDevicePropertiesProcessor()))==false) {
                return false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean processConfig () {
        try {

            if (!getConfiguration()) {
            	return false;
            }

            if (configControls == null) return true;

            for (short n = 0; n < configControls.size(); n++) {
                XMLElement e = (XMLElement) configControls.elementAt(n);

                UDControl control = new UDControl (e);
                controls.put(control.name, control);
                if (control.name.equals("ERR"))	this.supportsErrorDriverControl = true;
            }
            return true;
        }catch (Exception e) {
            e.printStackTrace();
            Errors.showError (1000, "ProxyDevice:processConfig", this);
            return false;
        }
    }
    
    private void setProductId (int prod_id) {
        this.productInfo.setProductId(prod_id);
    }

    public int getProductId() {
        return this.productInfo.getProductId();
    }
    
    public String getProductDescription () {
        return this.productInfo.getDesc();
    }
    
    public boolean isIsyPro () {
        return this.productInfo.isISYPro();
    }
    
    public boolean isIsy99 () {
        return this.productInfo.isISY99();
    }
    
    public boolean isIsy26() {
        return this.productInfo.isISY26();
    }
    
    private boolean getConfiguration () {
    
        String nodeConfig = getISYConfig();
        if (nodeConfig == null) return false;

        this.isyConfig = new ISYConfig ();

        if (this.isyConfig.init(nodeConfig, this.productInfo, this.driverVersionMap) == false) return false;

        this.securityLevel = this.isyConfig.getSecurityLevel();
        this.configControls = this.isyConfig.getConfigControls();
        
        this.is27Compliant = isyConfig.getAppVersion() != null &&
                     UDAutoUpdate.compareVersionNums(this.isyConfig.getAppVersion(),"2.6.5") >= 0;
        this.is28Compliant = isyConfig.getAppVersion() != null &&
                UDAutoUpdate.compareVersionNums(this.isyConfig.getAppVersion(),"2.7.7") >= 0;
        
        this.is310Compliant = isyConfig.getAppVersion() != null &&
        UDAutoUpdate.compareVersionNums(this.isyConfig.getAppVersion(),"3.0.9") >= 0;
        
        AbstractHTTPRequest.setSendBufferSize (isyConfig.getAppVersion() != null &&
                     UDAutoUpdate.compareVersionNums(isyConfig.getAppVersion(), "2.8.0") >= 0);

        return true;
    }

    public UDNode getNode (String address) {
        synchronized (nodes) {

            try {
                return nodes.get (address);
            } catch (Exception e) {
                return null;
            }
        }
    }
    
    public UDNode getPrimaryNode (String address) {
        synchronized (nodes) {
    
            UDNode node = nodes.get(address);
            if (node == null || node.isDevicePrimaryNode() || node.getPrimaryNode() == null) return node;
            
            UDNode pn = nodes.get (node.getPrimaryNode());
            if (pn != null) node = pn;
            
            return node;
        }
    }

    @Override
    public String toString() {
        return uuid;
    }

    public void Stop () {
        if (isAuthenticated) {
            setDebugLevel (0);
            unsubscribeFromEvents();
            expireSessionKeys();
        }
        offLine();
    }

    public void lostSession() {
        if (eventsHandler != null) {
            eventsHandler.interrupt();
        }
        eventsHandler = null;

        isAuthenticated = false;
        this.sid = null;
        System.gc();
    }

    protected synchronized void offLine () {
        if (eventsHandler != null) eventsHandler.interrupt();
        eventsHandler = null;
        isOnline = false;
        isAuthenticated = false;
        lastAlive = 0;
        System.gc();
    }

    protected void onLine () {
        isOnline = true;
    }

    public void setReuseSocketForSubscription(boolean reuseSocketForSubscription) {
        this.reuseSocketForSubscription = reuseSocketForSubscription;
    }
    
    public void subscribeToEvents (boolean reuseSocketForSubscription) {
        this.reuseSocketForSubscription = reuseSocketForSubscription;

        if (this.isOnline == false) return;

        if (eventsHandler != null) unsubscribeFromEvents();
        eventsHandler = new EventsHandler (this, (reuseSocketForSubscription == false));
        eventsHandler.setPriority(Thread.MAX_PRIORITY);
        eventsHandler.start();
        Thread.yield();

        //wait until the events handler notifies that it has subscribed, unless it already has
        //or has failed to and ended
        synchronized (subscriptionState) {
            try {
                if (!subscriptionState.isSubscribed() && eventsHandler != null)
                    subscriptionState.wait();
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void unsubscribeFromEvents () {
        if (this.isOnline == false || this.sid == null || eventsHandler == null) {
            return;
        }

        if (is27Compliant)
            eventsHandler.unsubscribe ();
        else
            eventsHandler.UPnPUnsubscribe();

        eventsHandler.interrupt();
        int toCount = 20;
        while (toCount-- > 0  && eventsHandler.isAlive() == true) {
            try{Thread.sleep (50);}catch(Exception e) {e.printStackTrace();};
        }

        eventsHandler = null;
    }
    
    public boolean proveSubscription () {
        if (isSubscribed() == false) {
            return false;
        }
        
        long lastRaw = this.rawMessageCount;
        
        int waitSecs = 10;
        int waitMillis = 100;
        int numIntervals = waitSecs*1000/waitMillis;
        
        UDHTTPResponse resp = submitSOAPRequest ("SendHeartbeat", null, (short)2, false, false);
        if (resp.opStat == false) return false;
        
        for (int i=0; i<numIntervals; i++) {
            if (lastRaw != this.rawMessageCount) return true;
            try{Thread.sleep(waitMillis);}catch(Exception e) {};
        }
        
        return false;
    
    }
    
    static final Object ensureSubscriptionSynchObj = new Object ();
    
    
    public boolean ensureSubscription () {
        synchronized (ensureSubscriptionSynchObj) {
            if (isCommunicatable() == false) return false;
                        
            if (eventsHandler != null) {
                if (proveSubscription ()) return true;
                
                if (eventsHandler != null) {
                    eventsHandler.unsubscribe(true);
                    eventsHandler.interrupt();    
                    eventsHandler = null;
                }
            }
            
            subscribeToEvents (reuseSocketForSubscription);
                        
            return isSubscribed();    
        }
    }
    
    private static boolean processDescriptionElement (Vector children, String descriptionURL, UDProxyDevice dev) {

        Vector sl = null;
        String controlUrl = null;
        String eventUrl = null;

        String presentationUrl = null;

        for (short n = 0; n < children.size(); n++) {

            XMLElement e = (XMLElement) children.elementAt(n);
            if (e.getTagName().equalsIgnoreCase("deviceType")) {
                dev.dtype = e.getContents();
            }
            else if (e.getTagName().equalsIgnoreCase("friendlyName")) {
                dev.friendlyName = e.getContents();
            }
            else if (e.getTagName().equalsIgnoreCase("UDN")) {
                dev.uuid = e.getContents();
            }
            else if (e.getTagName().equalsIgnoreCase("presentationURL")) {
                presentationUrl = e.getContents();
            }
            else if (e.getTagName().equalsIgnoreCase("serviceList")) {
                sl = e.getChildren();
                dev.webServices.initFromUPnP(e);
            }
            else if (e.getTagName().equalsIgnoreCase(Constants.UD_CONFIG_URL_TAG)) {
                dev.config_url = e.getContents();
            } else if (e.getTagName().equalsIgnoreCase("deviceList")) {
                Vector sub = e.getChildren();
                for (int s = 0; s < sub.size(); s++) {
                    UDProxyDevice pd  = new UDProxyDevice(dev.deviceListener);
                    pd._url_base = dev._url_base;
                    pd._host_address = dev._host_address;
                    XMLElement e2 = (XMLElement) sub.get(s);
                    processDescriptionElement (e2.getChildren(), descriptionURL,
                            pd);					
                     
                    UDControlPoint.getInstance().addDevice (pd);
                }
            }
        }

        XMLElement se = (XMLElement) sl.elementAt(0);
        Vector sc = se.getChildren();

        for (short s = 0; s < sc.size(); s++) {
            se = (XMLElement) sc.elementAt(s);

            if (se.getTagName().equalsIgnoreCase("serviceType")) {
                dev.stype = se.getContents();
            }
            else if (se.getTagName().equalsIgnoreCase("controlURL")) {
                controlUrl = se.getContents();
            }
            else if (se.getTagName().equalsIgnoreCase("eventSubURL")) {
                eventUrl = se.getContents();
            } else if (se.getTagName().equals("SCPDURL")) {
                dev.SCPDURL = se.getContents();
            }

        }

        try {
            boolean isDeviceSecure = dev._url_base.getProtocol().equalsIgnoreCase("https");
            if (controlUrl.indexOf ("http:")<0 && controlUrl.indexOf("https:")<0) {

                if (dev.ubase_ends_with_slash && controlUrl.charAt(0)=='/' && controlUrl.length() > 1)  controlUrl=controlUrl.substring(1);

                controlUrl = dev._url_base.getFile() + controlUrl;

                dev.control_url = new URL(dev._url_base.getProtocol(), dev._url_base.getHost(), UDHTTPUtil.getPort(isDeviceSecure, dev._url_base.getPort()) , controlUrl);
                dev.control_host_address  = dev._host_address;

            }else {
                dev.control_url = new URL(controlUrl);
                dev.control_host_address  = new InetSocketAddress(InetAddress.getByName(dev.control_url.getHost()), dev.control_url.getPort());
            }


            if (eventUrl.indexOf ("http:")<0 && eventUrl.indexOf("https:")<0) {

                if (dev.ubase_ends_with_slash && eventUrl.charAt(0)=='/' && eventUrl.length() >  1)  eventUrl=eventUrl.substring(1);

                eventUrl = dev._url_base.getFile() + eventUrl;
                dev.eventing_url = new URL(dev._url_base.getProtocol(), dev._url_base.getHost(), UDHTTPUtil.getPort(isDeviceSecure, dev._url_base.getPort()) , eventUrl);
                dev.eventing_host_address  = dev._host_address;
            }else {
                dev.eventing_url = new URL(eventUrl);
                dev.eventing_host_address  = new InetSocketAddress(InetAddress.getByName(dev.eventing_url.getHost()), dev.eventing_url.getPort());
            }
            
            URL u = null;
            if (presentationUrl.indexOf("http:") < 0 && presentationUrl.indexOf("https:") < 0) {
                if (dev.ubase_ends_with_slash && presentationUrl.charAt(0)=='/') {
                    if (presentationUrl.length()>1)
                        presentationUrl=presentationUrl.substring(1);
                }
                presentationUrl = dev._url_base.getFile() + presentationUrl;
                int port0 = UDHTTPUtil.getPort(isDeviceSecure, dev._url_base.getPort());
                if (port0 == 443 || port0 == 80) port0 = -1;
                u = new URL (dev._url_base.getProtocol(), dev._url_base.getHost(),
                        (dev._url_base.getPort() == -1)?-1:port0,
                         presentationUrl);
                presentationUrl = u.toExternalForm();
            } else {
              u = new URL(presentationUrl);
              presentationUrl = new URL(u.getProtocol(), u.getHost(),
                           UDHTTPUtil.getPort(u.getProtocol().equalsIgnoreCase("https"), u.getPort()),
                           u.getFile()).toExternalForm();
            }
            dev.presentation_url = presentationUrl;

        } catch (Exception e) {
            e.printStackTrace();
            Errors.showError(1000, "ProxyDevice:processDescriptionElement", dev);
        }

        dev.fullyQualifiedControlURL = dev.control_url.toString();
        return true;
    }


    private boolean is_processing_desc = false;
    
    public static boolean processDescriptionURL(String descriptionURL, UDProxyDevice dev) {
        return processDescriptionURL (descriptionURL, dev, true);
    }
    
    public synchronized static boolean processDescriptionURL(String descriptionURL, UDProxyDevice dev, boolean showErrors) {

        if (dev.is_processing_desc) return true;
        
        dev.is_processing_desc = true;

        boolean ok = false;
        dev.setDescriptionURL (descriptionURL);
        try {
            XMLElement xml = new XMLElement();
            
            AbstractHTTPRequest request = AbstractHTTPRequest.create (descriptionURL, null);
            
            String xmlResp = request.get();
            
            StringReader str = new StringReader(xmlResp);
            xml.parseFromReader(str);
            str.close();

            String URLBase = ((XMLElement) xml.getChildren().elementAt(1)).getContents();
            dev.ubase_ends_with_slash = URLBase.endsWith("/");
            
            dev._url_base = new URL (URLBase);
            dev.useSSL = request.isSSL();
            
            if (dev._url_base.getHost().equals(request.getHost()) == false) {
            	dev._url_base = new URL (request.isSSL()?"https":"http", request.getHost(),UDHTTPUtil.getPort(request.isSSL(),request.getPort()) ,dev._url_base.getPath());
            }
            
            boolean isSecure = dev._url_base.getProtocol().equalsIgnoreCase("https");
            dev._host_address = new InetSocketAddress(InetAddress.getByName(dev._url_base.getHost()), UDHTTPUtil.getPort(isSecure,dev._url_base.getPort()));
            
            processDescriptionElement (((XMLElement) xml.getChildren().elementAt(2)).getChildren(),
            		descriptionURL,
            		dev);

            ok = true;
        } catch (Exception e) {
            dev.is_processing_desc = false;
            if (showErrors)
                if (e instanceof SocketTimeoutException)
                    Errors.showError(1301, descriptionURL, dev);
                else
                    Errors.showError(1000, descriptionURL, dev);
            return false;
        }
        
        dev.is_processing_desc = false;
        return ok;
    }



    public UDHTTPResponse submitSOAPRequest (final String operation,
            final StringBuffer stateVariables,
            final String subscriptionID,
            final short tries, final boolean ignoreTE, final boolean readBody, final boolean slowConnection) {
    	
    	UDHTTPResponse resp = null;
    	try {
	        UDSOAPRequest request = UDSOAPRequest.create(useSSL, this._host_name, this.control_host_address,"POST", this.control_url.getFile(), this.httpCredentials, this);
	        if (slowConnection)
	            request.setSocketTimeoutMillis(Constants.UPNP_SOAP_ACTION_LONG_TIMEOUT);
	        
	        resp = request.submit(stateVariables, operation, tries, ignoreTE, readBody);
    	}catch(Exception e) {
    		resp = new UDHTTPResponse(-1, this);
    	}
        
        return resp;

    }
    public UDHTTPResponse submitSOAPRequest (final String operation,
            final StringBuffer stateVariables,
            final short tries, final boolean ignoreTE, final boolean readBody, boolean slowConnection) {
        return submitSOAPRequest(operation, stateVariables, null, tries, ignoreTE, readBody, slowConnection);
    }
    
    public UDHTTPResponse submitSOAPRequest (final String serviceName,
            final String operation,
            final StringBuffer stateVariables,
            final String subscriptionID,
            final short tries, final boolean ignoreTE, final boolean readBody, boolean slowConnection) {
        

        UDIWebService service = webServices.getService(serviceName);
        if (service == null) return null;
        
        String cu = control_url.getPath(); 
        cu = cu.substring(0, cu.lastIndexOf('/'));
        
        if (cu.endsWith("/") == false && service.getUrl().startsWith("/") == false) cu+="/";
        
        
        cu+=service.getUrl();
        
        
        UDHTTPResponse resp =null;
        
        try {
	        UDSOAPRequest request = UDSOAPRequest.create(useSSL, this._host_name, this.control_host_address,"POST", cu, this.httpCredentials, this);
	        if (slowConnection)
	            request.setSocketTimeoutMillis(Constants.UPNP_SOAP_ACTION_LONG_TIMEOUT);
	        resp = request.submit(stateVariables, operation, subscriptionID, tries, ignoreTE, readBody);
		}catch (Exception e) {
			resp = new UDHTTPResponse (-1, this);
		}
        return resp;

    }

    
    public UDHTTPResponse submitSOAPRequest (final String operation,
                                                     final StringBuffer stateVariables,
                                                     final short tries, final boolean ignoreTE, final boolean readBody) {
        return submitSOAPRequest (operation, stateVariables, tries, ignoreTE, readBody, false);
    }
    
    public UDHTTPResponse submitSOAPRequest (final String serviceName,
            final String operation,
            final StringBuffer stateVariables,
            final short tries, final boolean ignoreTE, final boolean readBody) {
        return submitSOAPRequest (serviceName,operation, stateVariables, null, tries, ignoreTE, readBody, false);
    }
    
    public boolean submitSOAPRequest (final String command, final StringBuffer body) {
        UDHTTPResponse resp = submitSOAPRequest (command, body, (short)2, false, false);
        return resp != null ? resp.opStat : false;
    }

    public boolean submitUDMLRequest (final String control, final String bodyOfAction, final String group, final char cmd) {
        return submitUDMLRequest (control, bodyOfAction, null, group, cmd);
    }

    public boolean submitUDMLRequest (final String control, final String bodyOfAction, final String attrib, final String group, final char cmd) {


        StringBuffer body = new StringBuffer ("<control>");
        body.append(control);
        body.append("</control><action");
        if (attrib != null){
            body.append(" ").append(attrib);
        }
        body.append(">");
        if (bodyOfAction != null) {
            body.append(bodyOfAction);
        }
        body.append("</action>");
        if (group != null) {
            body.append("<flag>");
            body.append (new Integer (cmd));
            body.append ("</flag>");

            body.append("<node>");
            body.append(group);
            body.append("</node>");
        }
        
        UDHTTPResponse resp;
        try {
            resp = submitSOAPRequest("UDIService", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 

    }


    public boolean submitRequest (final String control, final String bodyOfAction, final String attrib, final String group) {

        return submitUDMLRequest(control, bodyOfAction, attrib, group, (char) ~Constants.NODE_IS_A_GROUP);
    }
    

    public boolean submitRequest (final String control, final String bodyOfAction, final String group) {
        return submitRequest (control, bodyOfAction,null, group);
    }

    public boolean submitGroupRequest (final String control, final String bodyOfAction, final String group) {
        
        return submitUDMLRequest (control, bodyOfAction, group, Constants.NODE_IS_A_GROUP);
    }

    public IUpdaterResponse requestProgramUpdate (final String progName, final int contentLength, final char prgType) {
        if (is28Compliant) return null;
        StringBuffer body = null;

        if (progName != null) {
            body = new StringBuffer ("<name>");
            body.append(progName);
            body.append("</name>");

            body.append("<ContentLength>");
            body.append(contentLength);
            body.append("</ContentLength>");

            body.append ("<flag>");
            body.append (new Integer (prgType));
            body.append ("</flag>");
        }
        return submitSOAPRequest ("FU", body, (short)2, false, true);
    }
    
    @Override
    public boolean uploadFile (final String name, final byte[] contents, final char flag, IUpdaterClient client) {
        StringBuffer url = null;
        if (flag == Constants.FILE_DELETE_FLAG) {
            url = new StringBuffer (Constants.DELETE_FILE_URL);
        }else{
            url = new StringBuffer (Constants.FILE_UPLOAD_URL);
        }
        
        if (!name.startsWith("/")) url.append("/");
        url.append(name);
        
        if (flag == Constants.FILE_NO_ACTION_FLAG) {
            url.append("?load=n");
        }

        return uploadFile (url, contents, client);
    }

    public boolean deleteFile (final String name, IUpdaterClient client) {
        return uploadFile (name, null, Constants.FILE_DELETE_FLAG, client);
    }

    public boolean isPortalClient() {
    	return _url_base.getPath().startsWith("/isy");
    }
    
    private boolean uploadFile (StringBuffer url, final byte[] contents, IUpdaterClient client) {
        UDHTTPResponse resp = null;
        
        try {
			if (_url_base.getPath()!=null && _url_base.getPath()!="") {
				String portal = url.toString();
				url = new StringBuffer (_url_base.getPath());
				if (!url.toString().endsWith("/")) url.append("/");
				if (portal.startsWith("/"))
					url.append(portal.substring(1));					
				else
					url.append(portal);
			}

	        AbstractHTTPRequest request = AbstractHTTPRequest.create
	            (useSSL, this._host_name, this.control_host_address,"POST", url.toString(), this.httpCredentials);

	        if (isPortalClient())
	            request.setSocketTimeoutMillis(300000);

	        resp = request.post(contents, false, client);
		} catch (Exception e) {
			resp = new UDHTTPResponse(-1, this);
		}
	    if (resp == null) return false;
	    return resp.opStat;
    }

    public IUpdaterResponse requestUserFileUpdate (final String name, final int contentLength) {
        StringBuffer body = null;

        if (name != null) {
            body = new StringBuffer ("<name>");
            body.append(name);
            body.append("</name>");

            body.append("<ContentLength>");
            body.append(contentLength);
            body.append("</ContentLength>");
        }
        return submitSOAPRequest ("AddUserFile", body, (short)2, false, true);
    }

    @Override
    public IUpdaterResponse requestProgramUpdate (final String progName, final int contentLength) {
        return requestProgramUpdate (progName, contentLength, Constants.FILE_NO_ACTION_FLAG);
    }

    public boolean addNode (final String address, final String name, final String nt, final char gt) {
        return addNode (address, name, nt, null, gt);
    }

    public boolean addNode (final String address, final String name, final String nt, final String family, final char gt) {
        if (name != null && !name.equals("") && !UDUtil.validateNodeName(name))
            return false;
        StringBuffer body = new StringBuffer ("<id>");
        body.append(address);
        body.append("</id>");
        if (name != null) {
            body.append("<name>");
            body.append(name);
            body.append("</name>");
        }

        if (family != null)
            body.append("<family>").append(family).append("</family>");
        
        if (nt != null) {
            body.append("<ntype>");
            body.append(nt);
            body.append("</ntype>");
        }

        body.append("<flag>");
        body.append (new Integer (gt));
        body.append("</flag>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("AddNode", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 

    }

    public boolean removeNode (final String address) {
        StringBuffer body = new StringBuffer ("<id>");
        body.append(address);
        body.append("</id>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("RemoveNode", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 
    }
    
    public boolean renameNode (final String address, final String name) {
        if (!UDUtil.validateNodeName(name))
            return false;
        StringBuffer body = new StringBuffer ("<id>");
        body.append(address);
        body.append("</id><name>");
        body.append(name);
        body.append("</name>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("RenameNode", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 

    }

    public boolean addGroup (final String address, final String name, final char gt) {
        if (!UDUtil.validateNodeName(name))
            return false;
        StringBuffer body = new StringBuffer ("<id>");
        body.append(address);
        body.append("</id><name>");
        body.append(name);
        body.append("</name>");
        body.append("<flag>");
        body.append (new Integer (gt));
        body.append("</flag>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("AddGroup", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 

    }
    
    public boolean addFolder (final String address, final String name) {
        if (!UDUtil.validateNodeName(name))
            return false;
        StringBuffer body = new StringBuffer ("<id>");
        body.append(address);
        body.append("</id><name>");
        body.append(name);
        body.append("</name>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("AddFolder", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 

    }


    public boolean removeGroup (final String address) {
        StringBuffer body = new StringBuffer ("<id>");
        body.append(address);
        body.append("</id>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("RemoveGroup", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 
    }
    
    public boolean removeFolder (final String address) {
        StringBuffer body = new StringBuffer ("<id>");
        body.append(address);
        body.append("</id>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("RemoveFolder", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 
    }

    public boolean renameGroup (final String address, final String name) {
        if (!UDUtil.validateNodeName(name))
            return false;
        StringBuffer body = new StringBuffer ("<id>");
        body.append(address);
        body.append("</id><name>");
        body.append(name);
        body.append("</name>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("RenameGroup", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 

    }
    
    public boolean renameFolder (final String address, final String name) {
        if (!UDUtil.validateNodeName(name))
            return false;
        StringBuffer body = new StringBuffer ("<id>");
        body.append(address);
        body.append("</id><name>");
        body.append(name);
        body.append("</name>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("RenameFolder", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 

    }

    public boolean moveNode (final String address, final String target, final char gt) {

        StringBuffer body = new StringBuffer ("<id>");
        body.append(address);
        body.append("</id><name>");
        body.append(target);
        body.append("</name>");
        body.append("<flag>");
        body.append (new Integer (gt));
        body.append("</flag>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("MoveNode", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 

    }

    public boolean removeFromGroup (final String address, final String group) {

        StringBuffer body = new StringBuffer ("<id>");
        body.append(address);
        body.append("</id><name>");
        body.append(group);
        body.append("</name>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("RemoveFromGroup", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 

    }

    public boolean renameNetwork (final String name) {

        StringBuffer body =
        new StringBuffer ("<name>");
        body.append(name);
        body.append("</name>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("RenameNetwork", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 

    }

    public boolean queryAll (final String group, final boolean capable){
        StringBuffer body = new StringBuffer ("<id>");
        body.append(group);
        body.append("</id><flag>");

        body.append(capable?
        new Integer (4):
            new Integer(65531));

        body.append("</flag>");
        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("QueryAll", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 
    }

    public boolean queryAll() {
        if (rootNode != null && isCommunicatable() == true) {
            return queryAll (rootNode.address, true);
        }
        return false;
    }
    
    public boolean discoverNodes (final String ntype) {
        return discoverNodes (ntype, (char)0);
    }

    public boolean discoverNodes (final String ntype, final char flag) {
        return discoverNodes (ntype, flag, "0");
    }
    
    public boolean discoverNodes (final String ntype, final char flag, final String rcsFamily) {
        try {
            UDHTTPResponse resp;

            StringBuffer sb = new StringBuffer();

            if (ntype != null)
                sb.append("<ntype>").append(ntype).append("</ntype>");

            if (flag != 0) {
                sb.append("<flag>").append((int)flag).append("</flag>");
            }
            
            if (rcsFamily != null && !rcsFamily.equals("0"))
                sb.append("<family>").append(rcsFamily).append("</family>");

            resp =  submitSOAPRequest ("DiscoverNodes", sb, (short)2, false, false);
            return resp.opStat;
        }catch (Exception e) {
            return false;
        }
    }

    public boolean cancelNodesDiscovery(char flag) {
        return cancelNodesDiscovery(flag, null);
    }

    public boolean cancelNodesDiscovery(char flag, String rcsFamily) {
        StringBuffer body = new StringBuffer ("<flag>");
        body.append (new Integer (flag));
        body.append("</flag>");
        if (rcsFamily != null && !rcsFamily.equals("0"))
            body.append("<family>").append(rcsFamily).append("</family>");

        UDHTTPResponse resp;
        try {
            resp =  submitSOAPRequest ("CancelNodesDiscovery", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 

    }

    public byte[] getSystemConfigurationFile(String name) {
        StringBuffer body = new StringBuffer ();
        body.append("<name>").append(name).append("</name>");

        UDHTTPResponse resp;
        try {
            resp = submitSOAPRequest ("GetSysConf", body, (short)2, false, false);
            if (resp.opStat==false) return null;

            return (byte [])resp.getBody();
        }catch (Exception e) {
            return null;
        }
    }

    public String getContentList(String path, String extension, boolean excludeFixtures) {
        if (extension.length() != 3)
            return null;

        UDHTTPResponse resp;
        String name = String.format("%s/%sLIST.CFG", path, extension);

        StringBuffer body = new StringBuffer ();
        body.append("<name>").append(name).append("</name>");
        body.append("<flag>").append(excludeFixtures?"1":"0").append("</flag>");

        try {
            resp = submitSOAPRequest ("GetSysConf", body, (short)2, false, false);
            if (resp == null || resp.opStat==false)
                return null;

            return resp.body;
        }catch (Exception e) {
            return null;
        }
    }
   
    public boolean saveSystemConfigurationImage (final String name, final byte[] img, final char flag) {
        int contentLen = 0;
        if (img != null)
            contentLen = img.length;
        
        try {
            IUpdaterResponse response = requestProgramUpdate (name, contentLen, flag);
            if (response != null) {
            
	            if (contentLen == 0) {
	                return response.hasSucceeded();
	            }
	                
	            if (response.hasSucceeded()==false) return false;
	                    
	            return UDUpdater.doUpdate(response.getSocket(), response.getInputStream(), response.getOutputStream(), img, null);
            }
            
            return uploadFile (name, img == null ? null : img, flag, null);

        } catch (Exception e) {
            return false;
        }
    }
    
    
    public boolean saveSystemConfigurationFile (final String name, final String text, final char flag) {
        byte[] data =  null;
        if (text != null)
            data = text.getBytes();
        
        return saveSystemConfigurationImage (name, data, flag);
    }
    
    @Override
    public boolean saveAndProcessSystemConfigurationFile (final String name, final String text) {
        return saveSystemConfigurationFile (name, text, Constants.FILE_PROCESS_FLAG);
    }

    public boolean saveSystemConfigurationFile (final String name, final byte[] data) {   
    	return saveSystemConfigurationImage (name, data, Constants.FILE_NO_ACTION_FLAG);
    }

    public boolean saveSystemConfigurationFile (final String name, final String text) {
        return saveSystemConfigurationFile(name, text, Constants.FILE_NO_ACTION_FLAG);
    }

    public String getSystemConfiguration() {

        UDHTTPResponse resp;
        try {
            resp = submitSOAPRequest ("GetSysConfFiles", null, (short)2, false, false);
            if (resp.opStat==false) return null;

            return resp.body;
        }catch (Exception e) {
            return null;
        }
    }
    
    
    public String getSystemConfiguration(String directory, String searchSpec) {
   
        UDHTTPResponse resp;
        try {
            StringBuffer body = new StringBuffer ("<name>");
            if (directory != null)
                body.append(directory);
            
            body.append("</name>");
            
            body.append("<pattern>");
            if (searchSpec != null)
                body.append(searchSpec);
            
            body.append("</pattern>");
    
            resp = submitSOAPRequest ("GetSysConfFiles", body, (short)2, false, false);
            if (resp == null || resp.opStat==false) return null;

            return resp.body;
        }catch (Exception e) {
            return null;
        }
    }

    public boolean internetAccess(final char flag) {
        StringBuffer body = new StringBuffer ("<flag>");
        body.append (new Integer (flag));
        body.append("</flag>");

        UDHTTPResponse resp;
        try {
            resp = submitSOAPRequest ("InternetAccess", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        }

    }

    public boolean SetDeviceLinkingMode(final char linkingMode) {
        StringBuffer body = new StringBuffer ("<flag>");
        body.append (new Integer (linkingMode));
        body.append("</flag>");
        UDHTTPResponse resp;
        try {
            resp = submitSOAPRequest ("SetDeviceLinkMode", body, (short)2, false, false);
            return resp.opStat;
        }catch(Exception e) {
            return false;
        } 
    }

    public SystemStatus getSystemStatus () {
        UDHTTPResponse resp;
        try {
            resp = submitSOAPRequest ("GetSystemStatus", null, (short)2, false, false);
            if (resp.opStat==false) return null;

            return new SystemStatus (resp.body);
        }catch (Exception e) {
            return null;
        }
    }

    public boolean setSystemDateTime (final DateTime dt) {
        //no date time: the controller sets its clock by NTP
        if (dt == null) return synchWithNTS();

        StringBuffer body = new StringBuffer ("<NTP>");
        body.append(dt.ntp);
        body.append("</NTP><TMZOffset>");
        body.append(dt.tmzOffset);
        body.append("</TMZOffset><DST>");
        body.append(dt.isDST?"true":"false");
        body.append("</DST>");
        
        body.append("<Lat>");
        body.append(Double.toString(dt.latitude));
        body.append("</Lat>");
        
        body.append("<Long>");
        body.append(Double.toString(dt.longitude));
        body.append("</Long>");
        
        body.append("<IsMilitary>");
        body.append(DateTime.isMilitary()?"true":"false");
        body.append("</IsMilitary>");
        
        
        UDHTTPResponse resp;
        try {
            resp = submitSOAPRequest ("SetSystemTime", body, (short)2, false, false);
            
       
            return resp.opStat;
        }catch(Exception e) {
            return false;

        }

    }

    public DateTime getSystemDateTime () {
        UDHTTPResponse resp = submitSOAPRequest ("GetSystemTime", null, (short)2, false, false);
        if (resp == null) return null;
        if (resp.opStat == false) return null;
        if (dt == null) {
        	dt = new DateTime (resp.body);
        }else{
        	dt.update(resp.body);
        }	
        return dt;
    }

    public SystemOptions getSystemOptions () {
        UDHTTPResponse resp = submitSOAPRequest (this.is27Compliant?"GetSystemOptions":"GetNotConf", null, (short)2, false, false);
        if (resp == null || resp.opStat == false) return null;
        return new SystemOptions (resp.body);
    }

    public boolean setSystemOptions (SystemOptions options) {
        try {
            UDHTTPResponse resp =
                        submitSOAPRequest (is27Compliant()?"SetSystemOptions":"SetNotConf", options.toDIML(), (short)2, false, false);
            return resp.opStat;
        } catch (Exception e) {
            return false;
        }
    }
    
    public SMTPConfig getSMTPConfig () {
        if (this.is27Compliant == false) return null;
        
        UDHTTPResponse resp = submitSOAPRequest ("GetSMTPConfig", null, (short)2, false, false);
        if (resp == null || resp.opStat == false) return null;
        return new SMTPConfig (resp.body);
    }
    
    public boolean setSMTPConfig (SMTPConfig options) {
        
        //silently ignore when not 2.7 compliant
        if (this.is27Compliant == false) return true;
        
        try {
            UDHTTPResponse resp = submitSOAPRequest ("SetSMTPConfig", options.toDIML(), (short)2, false, false);
            return resp.opStat;
        } catch (Exception e) {
            return false;
        }
        
    }
    
    
    public boolean sendTestEmail (String to) {
        if (this.is27Compliant == false) return false;
        try {
            StringBuffer body = new StringBuffer ();
            
            body.append(String.format("<id>%s</id>", to));
            
            UDHTTPResponse resp = submitSOAPRequest ("SendTestEmail", body, (short)2, false, false);
            return resp.opStat;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setNTP (SystemOptions options) {
        try {
            UDHTTPResponse resp =
            submitSOAPRequest ((is27Compliant()==true)?"SetNTPOptions":"SetNotConf", options.toDIML(), (short)2, false, false);
            return resp.opStat;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean resetAllNotifications() {
        try {
            UDHTTPResponse resp =
            submitSOAPRequest ("ResetNot", null, (short)2, false, false);

            return resp.opStat;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean getNumPendingNotifications() {
        UDHTTPResponse resp = submitSOAPRequest ("GetNumPendNot", null, (short)2, false, false);
        if (resp != null && resp.opStat) {
            String openTag = "<NumPendingNot>";
            String closeTag = "</NumPendingNot>";

            //response should begin with open tag
            int openLoc = resp.body.indexOf(openTag) ;
            if (openLoc != 0) return false;
            openLoc += openLoc+openTag.length();

            int closeLoc = resp.body.indexOf(closeTag);
            if (closeLoc <= openLoc) {
                return false;
            }

            try {
                numPendingNotifications = Integer.parseInt(resp.body.substring(openLoc, closeLoc));
            }catch (Exception e) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String getLog() {
        try {
            UDHTTPResponse resp = submitSOAPRequest ("GetReport", null, (short)2, false, false, true);
            if (resp == null) return null;
            if (resp.opStat == false) return null;
            return resp.body;
        }catch (Exception e) {
            return null;
        }
    }
    
  
    public boolean resetLog() {
        try {
            UDHTTPResponse resp = submitSOAPRequest ("ResetReport", null, (short)2, false, false);
            return resp.opStat;
        }catch (Exception e) {
            return false;
        }
    }

    public String getErrorLog() {
        try {
            UDHTTPResponse resp = submitSOAPRequest ("GetErrorLog", null, (short)2, false, false, true);
            if (resp == null) return null;
            if (resp.opStat == false) return null;
            return resp.body;
        }catch (Exception e) {
            return null;
        }
    }
  
    public boolean resetErrorLog() {
        try {
            UDHTTPResponse resp = submitSOAPRequest ("ResetErrorLog", null, (short)2, false, false);
            return resp.opStat;
        }catch (Exception e) {
            return false;
        }
    }
    
    public boolean loadTriggers(StringBuffer key, UDXmlParser resp){
        UDHTTPResponse response = submitSOAPRequest ("GetAllD2D", null, (short)2, false, false, true);
        if (response == null || response.opStat==false) return false;
        
        if (response.body!=null) {
            final String keyS="<key>";
            final String keyE="</key>";
            final String tagS="<d2d>";
            final String tagE="</d2d>";
            String data=response.body;
            
            int ss=data.indexOf(keyS,0);
            int se=data.indexOf(keyE,ss);
            if (ss>=0 && se>=0)
                key.append(data.substring(ss+keyS.length(), se));
            
            while(ss>=0 && se>=0) {
                ss=data.indexOf(tagS,se);
                se=data.indexOf(tagE,ss);
                if (ss>=0  && se>=0) {
                    resp.parse(data.substring(ss, se+tagE.length()));
                }                    
            }

        }
        return true;
    }
    
    public boolean getAllTriggerStatus (String key, UDXmlParser resp) {
        StringBuffer body = null;
        body = new StringBuffer ("<key>");
        body.append(key);
        body.append("</key>");
        
        UDHTTPResponse response = submitSOAPRequest ("GetAllD2DStatus", body, (short)2, false, false);
        if (response == null || response.opStat==false) return false;
        
        if (response.body!=null) {
            resp.parse(response.body);
        }
        return true;
    }

    public boolean saveTrigger(String key, int id, StringBuffer program){
        byte[] data = null;

        try {
            data = program.toString().getBytes("UTF-8");
        }catch (UnsupportedEncodingException e) {
            data = program.toString().getBytes();
        }
        
        if (this.is28Compliant) {
            StringBuffer url = new StringBuffer (Constants.PROGRAM_UPLOAD_URL);
            url.append (String.format("%04X", id));
            url.append("?key=");
            url.append(key);
            return uploadFile (url, data, null);
        }

        StringBuffer body = new StringBuffer ("<id>").append(id).append("</id>");
        body.append("<key>").append(key).append("</key>");
        
        body.append("<ContentLength>");
        body.append(data.length);
        body.append("</ContentLength>");

        try {
            IUpdaterResponse response = submitSOAPRequest ("SetD2D", body, (short)2, false, true);
            if (response.hasSucceeded()==false) return false;

            return UDUpdater.doUpdate(response.getSocket(), response.getInputStream(), response.getOutputStream(), data, null);

        } catch (Exception e) {
            return false;
        }
    }

    private boolean sendD2DCommand(String key, String cmd, int id, String params, boolean longTimeout) {
        StringBuffer body = new StringBuffer ("<id>").append(id).append("</id>");
        body.append("<key>").append(key).append("</key>");
        body.append("<CDATA><cmd>");
        body.append(cmd);
        if (params != null)
            body.append(params);
        body.append("</cmd></CDATA>");
        
        try {
            return submitSOAPRequest ("D2DCommand", body, (short)2, false, false, longTimeout).opStat;
           
        } catch (Exception e) {
            return false;
        }
        
        
    }
    
    
    public boolean sendD2DCommand(String key, String cmd, int id, String data){
        return sendD2DCommand(key, cmd, id, data, false);
    }

    public boolean sendD2DCommand(String key, String cmd, int id) {
        return sendD2DCommand(key, cmd, id, null, false);
    }

    private boolean sendD2DCommand(String key, String cmd, String mask, boolean longTimeout) {
        StringBuffer d2dBody = new StringBuffer();
        d2dBody.append("<mask>").append(mask).append("</mask>");
       
        return sendD2DCommand(key, cmd, 0, d2dBody.toString(), longTimeout);
    }

    public boolean sendD2DCommand(String key, String cmd, String mask){
        return sendD2DCommand(key, cmd, mask, false);
    }
    
    public boolean sendD2DCommandLongTimeout(String key, String cmd, String mask){
        return sendD2DCommand(key, cmd, mask, true);
    }

    
  
    public boolean saveFloorPlan(StringBuffer document) {
    	
    	
        byte[] data = document.toString().getBytes();

        StringBuffer body = new StringBuffer ("<ContentLength>");
        body.append(data.length);
        body.append("</ContentLength>");

        IUpdaterResponse response;
        try {
            response = submitSOAPRequest ("SaveFLPL", body, (short)2, false, true);
            if (response.hasSucceeded()==false) return false;
            return UDUpdater.doUpdate(response.getSocket(), response.getInputStream(), response.getOutputStream(), data, null);
        }catch(Exception e) {

        } 
        return false;
    }
    
    public Object getFloorPlan() {
        UDHTTPResponse resp = submitSOAPRequest ("GetFLPL", null, (short)2, false, false);
        if (resp == null) return null;
        if (resp.opStat == false) return null;
        return resp.body;

    }
    
    public boolean synchWithNTS() {
        try {
            UDHTTPResponse resp =
            submitSOAPRequest ("SynchWithNTS", null, (short)2, false, false);

            return resp.opStat;
        } catch (Exception e) {
            return false;
        }
    }


    public boolean getPublicKeys () {
        if (this.securityLevel != 3) {
            //public keys are only needed at security level 3
            return true;
        }
        UDHTTPResponse resp = submitSOAPRequest ("GetPublicKeys", null, (short)0, false, false);
        if (resp == null) return false;
        if (resp.opStat == false) return false;

        XMLElement e = new XMLElement();
        StringReader r = new StringReader (resp.body);
        try{
            e.parseFromReader (r);

            e = (XMLElement) e.getChildren().elementAt(0);

            e = (XMLElement) e.getChildren().elementAt(0);

            String controlKey  =  ((XMLElement) e.getChildren().elementAt(0)).getContents ();
            String lifecycleKey =  ((XMLElement) e.getChildren().elementAt(1)).getContents ();
            
            if (this.upnpSecurity.setDevicePublicKey (controlKey, lifecycleKey) == false) {
                return false;
            }
            

        } catch (Exception e2) {
            Errors.showError (1025, "ProxyDevice:getPublicKeys", this);
            return false;
        }
        return resp.opStat;
    }

    public boolean getAlgorithmsAndProtocols () {
        return true;
    }
    

    public boolean getLifetimeSequenceBase () {
        if (this.securityLevel == 0) {
            //no security, nothing to do
            return true;
        }
        UDHTTPResponse resp = submitSOAPRequest ("GetLifetimeSequenceBase", null,(short)0, false, false);
        if (resp == null) return false;
        if (resp.opStat == false) return false;

        XMLElement e = new XMLElement();
        StringReader r = new StringReader (resp.body);
        try{
            e.parseFromReader (r);
            this.upnpSecurity.setFreshness (e.getContents(), this.fullyQualifiedControlURL);
        } catch (Exception e2) {
            Errors.showError (1000, "ProxyDevice:lifetimeSeq", this);
            return false;
        }
        return resp.opStat;

    }

    public boolean setSessionKeys () {
        if (this.securityLevel == 0) {
            //no security, nothing to do
            return true;
        }

        if (upnpSecurity == null) return false;
        if (upnpSecurity.createSecuritySession (this.securityLevel) == false) return false;
        StringBuffer body = upnpSecurity.getSecuritySessionBody (this.securityLevel);
        if (body == null) return false;

        UDHTTPResponse resp = submitSOAPRequest ("SetSessionKeys", body, (short)1, false, false);
        if (resp == null) return false;
        if (resp.opStat == false) {
            if (resp.status == 801) {
                unsubscribeFromEvents();
            }
            return false;
        }

        XMLElement e = new XMLElement();
        StringReader r = new StringReader (resp.body);
        try{
            e.parseFromReader (r);

            String devKeyID = ((XMLElement) e.getChildren().elementAt(0)).getContents();
            String delivery = ((XMLElement) e.getChildren().elementAt(1)).getContents();
            upnpSecurity.updateSession (delivery, devKeyID);
        } catch (Exception e2) {
            Errors.showError (1000, null, this);
            return false;
        }

        return true;

    }

    public boolean expireSessionKeys () {
        if (this.securityLevel == 0)
            return true;

        if (this.upnpSecurity.isExpired) return true;

        StringBuffer body ;

        body =  new StringBuffer ("<DeviceKeyID>");
        body.append(this.upnpSecurity.devSessionId);
        body.append("</DeviceKeyID>");

        UDHTTPResponse resp = null;
        try {
            resp = submitSOAPRequest ("ExpireSessionKeys", body, (short)2, false, false);
            if (resp == null || resp.opStat == false) return false;
            return upnpSecurity.expire ();
        } catch (Exception e) {
            return false;
        }

    }
    
    @Override
    public boolean reboot (final String progName) {

        StringBuffer body = null;
        if (progName != null) {
            body = new StringBuffer ("<code>");
            body.append(progName);
            body.append("</code>");
        }


        try {
            UDHTTPResponse resp = submitSOAPRequest ("Reboot", body, (short)2,true, false);
            this.isResetting = resp.opStat;
        }catch (Exception e) {
            this.isResetting = true;
        }
        this.isAuthenticated = false;
        this.isOnline = false;

        return this.isResetting;
    }

    public boolean authenticate (final String name, final String password) {
        this.httpCredentials = UDHTTPUtil.getAuthenticationHeader(name, password);

        StringBuffer body = new StringBuffer ("<name>");
        body.append(name);
        body.append("</name><id>");
        body.append(password);
        body.append("</id>");

        this.isAuthenticated = false;
        try {
            UDHTTPResponse resp = submitSOAPRequest ("Authenticate", body, (short)2, true, false);
            if (resp == null || resp.opStat == false) {
                this.httpCredentials = null;
                return false;
            }

            this.isAuthenticated = true;
            return true;
        }catch(Exception e) {
            return false;
        } 

    }

    public boolean setUserCredentials (final String name, final String password) {

        StringBuffer body = new StringBuffer ("<name>");
        body.append(name);
        body.append("</name><id>");
        body.append(password);
        body.append("</id>");

        try {
            UDHTTPResponse resp = submitSOAPRequest ("SetUserCredentials", body, (short)2, true, false);
            if (resp.opStat == false) return false;
            this.httpCredentials = UDHTTPUtil.getAuthenticationHeader(name, password);
            return true;
        }catch(Exception e) {
            return false;
        }
    }

    public Object sendDeviceSpecific (String command, String componentID, String p1, String p2, String p3, StringBuffer data) {

        UDHTTPResponse resp ;
        StringBuffer body = new StringBuffer ();
        body.append("<command>").append((command == null)? "":command).append("</command>");
        body.append("<node>").append((componentID == null)? "":componentID).append("</node>");
        body.append("<p1>").append((p1 == null)? "":p1).append("</p1>");
        body.append("<p2>").append((p2 == null)? "":p2).append("</p2>");
        body.append("<p3>").append((p3 == null)? "":p3).append("</p3>");
        body.append("<flag>0</flag>");
        
        body.append("<CDATA>").append(data == null? "":(CharSequence)data).append("</CDATA>");

        resp = submitSOAPRequest ("DeviceSpecific", body, (short)2, false, false);
        if (resp == null) return null;
        if (resp.opStat == false) return null;
        return resp.body;
    }
    
    public Object sendDeviceSpecific (String command, String componentID, String option, char flag, StringBuffer data) {

        UDHTTPResponse resp ;
        StringBuffer body = new StringBuffer ("<command>");
        if (command != null) body.append(command);
        body.append("</command><node>");
        if (componentID != null) body.append(componentID);
        body.append("</node><option>");
        if (option != null)  body.append(option);
        body.append("</option><flag>");
        body.append (new Integer (flag));
        body.append("</flag><CDATA>");
        if (data != null) {
            body.append(data);
        }
        body.append("</CDATA>");

        resp = submitSOAPRequest ("DeviceSpecific", body, (short)2, false, false);
        if (resp == null) return null;
        if (resp.opStat == false) return null;
        return resp.body;
    }

    public boolean clearConfiguration () {
        UDHTTPResponse resp =

        submitSOAPRequest ("ClearConfiguration", null, (short)2, false, false, true);

        return resp.opStat;
    }

    public boolean restoreDevicesFromNodes (char restoreMode){
        StringBuffer body = new StringBuffer ("<flag>");
        body.append (new Integer (restoreMode));
        body.append("</flag>");
        UDHTTPResponse resp =

        submitSOAPRequest ("RestoreDevicesFromNodes", body, (short)2, false, false);

        return resp.opStat;
    }
    
    public boolean restoreDeviceFromNode (String devAddr) {
        StringBuffer body = new StringBuffer ("<id>");
        body.append (devAddr);
        body.append("</id><flag>0</flag>");
        UDHTTPResponse resp =

        submitSOAPRequest ("RestoreDeviceFromNode", body, (short)2, false, false);

        return resp.opStat;

    }

    public boolean restoreNodesFromDevice (String devAddr) {
        StringBuffer body = new StringBuffer ("<id>");
        body.append (devAddr);
        body.append("</id><flag>0</flag>");
        UDHTTPResponse resp =

        submitSOAPRequest ("RestoreNodesFromDevice", body, (short)2, false, false);

        return resp.opStat;

    }

    public boolean  writeUpdatesToDevice (final String address) {
        StringBuffer body = new StringBuffer ("<node>");
        body.append (address);
        body.append("</node>");
        UDHTTPResponse resp =

        submitSOAPRequest ("WriteDeviceUpdates", body, (short)2, false, false);

        return resp.opStat;

    }
    
    public boolean replaceModem () {
        UDHTTPResponse resp =

        submitSOAPRequest ("ReplaceModem", null, (short)2, false, false);

        return resp.opStat;
    }

    public boolean removeModem () {
        UDHTTPResponse resp =

        submitSOAPRequest ("RemoveModem", null, (short)2, false, false);

        return resp.opStat;
    }

    public boolean  replaceDevice (final String oldDevAddr,
    		           final String newDevAddr,
    		           final String newRipName) {
    	
        StringBuffer body = new StringBuffer ("<id>");
        body.append (oldDevAddr);
        body.append("</id><name>");
        body.append(newDevAddr);
        body.append("</name>");
        body.append("<command>");
        body.append(newRipName);
        body.append("</command>");
  
        UDHTTPResponse resp =

        submitSOAPRequest ("ReplaceDevice", body, (short)2, false, false);
        
        return resp.opStat;

    }
    
    public boolean restoreLink (final String dataBase, final String text) {
        StringBuffer body = new StringBuffer ("<id>");
        body.append (text);
        body.append("</id><name>");
        body.append(dataBase);
        body.append("</name>");
        
        body.append("<flag>3</flag>");
        
        UDHTTPResponse resp =

        submitSOAPRequest ("RestoreLink", body, (short)2, false, false);
        
        return resp.opStat;

    }

    public boolean getNodeDeviceProperties (final String nodeAddress, UDNodeDevicePropertiesParser parser) {

        StringBuffer body = new StringBuffer ();
        boolean longTimeout = nodeAddress ==  null;
        if (nodeAddress != null)
            body.append ("<id>").append(nodeAddress).append("</id>");

        UDDebug.println (UDDebug.curTimeStr() + "-- get NPDS [" + nodeAddress + "] -- Start");
        UDHTTPResponse resp = submitSOAPRequest ("GetNodeDeviceProps", body, (short)2, false, false, longTimeout);
        if (resp == null || resp.opStat == false) return false;
        if (resp.body != null) {
            UDDebug.println (UDDebug.curTimeStr() + "-- get NPDS [" + nodeAddress + "] End -- len="+resp.body.length());
        	UDDebug.println (UDDebug.curTimeStr() + "-- get NPDS [" + nodeAddress + "] Parse Start");

            if (UDDebug.getLevel() > 4) {
            	XMLElement e = new XMLElement ();
            	e.parseString(resp.body);
            	System.out.println ("------");
            	System.out.println (e);
            	System.out.println ("------");
            }
            
            synchronized(parser) {
	            parser.setProxyDevice (this);
	            parser.parse(resp.body); 
            }
            
            UDDebug.println (UDDebug.curTimeStr() + "-- get NPDS [" + nodeAddress + "] Parse End");	
        }

        return true;
    }
    
    public boolean getNodeDeviceProperties (final String nodeAddress) {
    	
        UDNode node = getNode(nodeAddress);
    	
    	if (node == null) return true;
    	
        UDPropertyFactory factory = null;

        UDNodeDevicePropertiesProcessor proc = UDControlPoint.getInstance().getNodeDevicePropertiesProcessor();

        if (node.isDefaultFamilyId() ) {
            factory=UDControlPoint.getInstance().getDefaultPropertyFactory();
        }else{
            //add for Product Drivers integration
            UDProductDriver driver = UDProductDrivers.getInstance().getDriver(node);
            if (driver == null) return false;
            factory =driver.getPropertyFactory(node);
        }
    		
        if (factory == null || proc == null) return true;
        if (!isAuthenticated) return false;	
        
        UDNodeDevicePropertiesParser parser = 
    		new UDNodeDevicePropertiesParser (factory, proc);

    	return getNodeDeviceProperties(nodeAddress, parser);
    	
    }
    
    

    public boolean setNodeDeviceProperties (final String propertiesDML) {

        StringBuffer body = new StringBuffer ();
        body.append ("<CDATA>");
        body.append(propertiesDML);
        body.append ("</CDATA>");

        UDHTTPResponse resp;
        try {
            resp = submitSOAPRequest ("SetNodeDeviceProps", body, (short)2, false, false);
            return resp.opStat;
        }catch (Exception e) {
            return false;
        }
    }

    public UDNodeProperties getNodeProperties (final String nodeAddress) {

        StringBuffer body = new StringBuffer ("<id>");
        body.append (nodeAddress);
        body.append ("</id>");

        UDHTTPResponse resp = submitSOAPRequest ("GetNodeProps", body, (short)2, false, false);
        if (resp == null) return null;

        return new UDNodeProperties (resp.body);
    }


    public boolean saveNodeProperties (final String nodeAddress, final StringBuffer data) {
        byte[] buff = data.toString().getBytes();

        StringBuffer body = new StringBuffer ("<id>");
        body.append (nodeAddress);
        body.append ("</id>");

        body.append("<ContentLength>");
        body.append(buff.length);
        body.append("</ContentLength>");

        IUpdaterResponse response;
        try {
            response = submitSOAPRequest ("SaveNodeProps", body, (short)2, false, true);
            if (response.hasSucceeded()==false) return false;
            return UDUpdater.doUpdate(response.getSocket(), response.getInputStream(), response.getOutputStream(), buff, null);
        }catch(Exception e) {
            return false;
        }

    }

    public boolean configureSecuritySystem (final String address, final StringBuffer data) {
        byte[] buff = data.toString().getBytes();

        StringBuffer body = new StringBuffer ("<id>");
        body.append (address);
        body.append ("</id>");

        body.append("<ContentLength>");
        body.append(buff.length);
        body.append("</ContentLength>");

        IUpdaterResponse response;
        try {
            response = submitSOAPRequest ("ConfigureSecuritySys", body, (short)2, false, true);
            if (response.hasSucceeded()==false) return false;
            return UDUpdater.doUpdate(response.getSocket(), response.getInputStream(), response.getOutputStream(), buff, null);
        }catch(Exception e) {
            return false;
        }
    }

    public String getSecuritySystemConfig (final String address) {

        StringBuffer body = new StringBuffer ("<id>");
        body.append (address);
        body.append ("</id>");

        UDHTTPResponse resp = submitSOAPRequest ("GetSecuritySysConfig", body, (short)2, true,false);
        if (resp == null) return null;
        return resp.body;

    }

    public String getSecuritySystemURLs (final String address) {

        StringBuffer body = new StringBuffer ("<id>");
        body.append (address);
        body.append ("</id>");

        UDHTTPResponse resp = submitSOAPRequest ("GetSecuritySysURLs", body, (short)2, true,false);
        if (resp == null) return null;
        return resp.body;

    }
    
    
    public boolean processSecurityRequest (final String address, final String request) {

        StringBuffer body = new StringBuffer ("<id>");
        body.append (address);
        body.append ("</id><code>");
        body.append (request);
        body.append ("</code>");

        UDHTTPResponse resp = submitSOAPRequest ("SecuritySystemRequest", body, (short)2, true, false);
        if (resp == null) return false;
        return resp.opStat;
    }


    public String getDebugLevel () {

        UDHTTPResponse resp = submitSOAPRequest ("GetDebugLevel", null, (short)2, true, false);
        if (resp == null) return null;
        return resp.body;

    }

    public boolean setDebugLevel (int val) {

        StringBuffer body = new StringBuffer ("<option>");
        body.append (val);
        body.append ("</option>");


        UDHTTPResponse resp =
        submitSOAPRequest ("SetDebugLevel", body, (short)2, true, false);

        if (resp == null) return false;
        return resp.opStat;

    }
    
    public boolean setVariable (int id, int type, int value, boolean init) {

        StringBuffer body = new StringBuffer ();
        body.append ("<id>");
        body.append (id);
        body.append ("</id>");

        body.append ("<type>");
        body.append (type);
        body.append ("</type>");
        
        body.append ("<val>");
        body.append (value);
        body.append ("</val>");
        
        if (init) body.append("<flag>1</flag>");


        UDHTTPResponse resp =
        submitSOAPRequest ("SetVariable", body, (short)2, true, false);

        if (resp == null) return false;
        return resp.opStat;

    }
    
    public String getVariables (int type) {
        
        StringBuffer body = new StringBuffer ();

        body.append ("<type>");
        body.append (type);
        body.append ("</type>");
        
        UDHTTPResponse resp =
        submitSOAPRequest ("GetVariables", body, (short)2, true, false);

        return resp != null? resp.body:null;
    }
    
    public String getNodesConfig () {
        if (this.is27Compliant) {
	        UDHTTPResponse resp = submitSOAPRequest ("GetNodesConfig", null, (short)2, false,false);
	        if (resp != null && resp.body != null) return resp.body;
        }else{
            return  AbstractHTTPRequest.create(
        		useSSL,this._host_name, this._host_address, "GET", "/WEB/NODESCNF.XML", null).get();
        }
        return null;
    }
    
    public String getISYConfig() {
    	
    	if (this.config_url != null) {
    		String response = AbstractHTTPRequest.create(
    				useSSL,this._host_name, this._host_address, "GET", _url_base.getFile()+this.config_url, null).get();
    		if (response != null) return response;
    	}
    	
    	//otherwise ask for the configuration through SOAP
    	UDHTTPResponse resp = submitSOAPRequest ("GetISYConfig", null, (short)2, false,false);
        if (resp != null && resp.body != null) return resp.body;
        return null;
    }

    public boolean manageModules() {

        UDHTTPResponse resp =
        submitSOAPRequest ("ManageModules", null, (short)2, false, false);

        if (resp == null || resp.body == null) return false;
        return resp.opStat;
    }
    
    public boolean installModule(String dir) {
        StringBuffer body = new StringBuffer ();
        body.append ("<id>");
        body.append (dir);
        body.append ("</id>");
        UDHTTPResponse resp =
        submitSOAPRequest ("InstallModule", body, (short)2, false, false);

        if (resp == null || resp.body == null) return false;
        return resp.opStat;
    }
    
    public String getUserDirectoryListing(String directory, String searchSpec) {
        return getUserDirectoryListing (directory, searchSpec, true);
    }
    
    public String getUserDirectoryListing(String directory, String searchSpec, boolean inclDate) {
   
        UDHTTPResponse resp;
        try {
            StringBuffer body = new StringBuffer ("<name>");
            if (directory != null)
                body.append(directory);
            
            body.append("</name>");
            
            body.append("<pattern>");
            if (searchSpec != null)
                body.append(searchSpec);
            
            body.append("</pattern>");
            
            if (inclDate == false) {
                body.append ("<flag>1</flag>");
            }
            resp = submitSOAPRequest ("GetUserDirectory", body, (short)2, false, false);
            if (resp == null) return null;

            return resp.body;
        }catch (Exception e) {
            return null;
        }
    }
    
    public boolean makeUserDirectory(String name) {
        UDHTTPResponse resp;
        try {
            StringBuffer body = new StringBuffer ("<name>");
            if (name != null)
                body.append(name);
            
            body.append("</name>");
    
            resp = submitSOAPRequest ("MakeUserDirectory", body, (short)2, false, false);
            if (resp == null) return false;

            return resp.opStat;
        }catch (Exception e) {
            return false;
        }
    }
    

    public boolean removeUserDirectory(String name, boolean recursive) {
        UDHTTPResponse resp;
        try {
            StringBuffer body = new StringBuffer ("<name>");
            if (name != null)
                body.append(name);
            
            body.append("</name>");
            
            body.append ("<flag>").append(recursive?"1":"0").append("</flag>");
    
            resp = submitSOAPRequest ("RemoveUserDirectory", body, (short)2, false, false);
            if (resp == null) return false;

            return resp.opStat;
        }catch (Exception e) {
            return false;
        }
    }
    
    public boolean  removeUserObject(String name, boolean directory) {
        UDHTTPResponse resp;
        try {
            StringBuffer body = new StringBuffer ("<name>");
            if (name != null)
                body.append(name);
            
            body.append("</name>");
       
            resp = submitSOAPRequest (directory?"RemoveUserDirectory":"RemoveUserFile", body, (short)2, false, false);
            if (resp == null) return false;

            return resp.opStat;
        }catch (Exception e) {
            return false;
        }
    }
    
    public byte[] getUserFile(String name) {
            
        UDHTTPResponse resp;
        StringBuffer body = new StringBuffer ("<name>");
        body.append(name);
        body.append("</name>");
        
        try {
            resp = submitSOAPRequest ("GetUserFile", body, (short)2, false, false);
            if (resp.opStat==false) return null;

            return (byte [])resp.getBody();
        }catch (Exception e) {
            return null;
        }
    }

    public boolean addUserFile(String name, byte[] data) {
        
        if (this.is28Compliant)
            return uploadFile (name, data, Constants.FILE_NO_ACTION_FLAG, null);
        
        
        IUpdaterResponse response;
        try {
            response = requestUserFileUpdate (name, data.length);
            if (response.hasSucceeded()==false) return false;

            return UDUpdater.doUpdate(response.getSocket(), response.getInputStream(), response.getOutputStream(), data, null);
        }catch (Exception e) {
            return false;
        }
    }

    public boolean moveUserObject (final String source, String target) {
        StringBuffer body = new StringBuffer ("<name>");
        if (source != null)
            body.append(source);
        
        body.append("</name><newName>");
        if (target != null)
            body.append(target);
       
        body.append("</newName>");

        UDHTTPResponse resp =
        submitSOAPRequest ("MoveUserObject", body, (short)2, false, false);
        if (resp == null) return false;
        return resp.opStat;
    }

    
    public FileSystemStat getFileSystemStatus () {
        UDHTTPResponse resp = submitSOAPRequest ("GetFSStat", null, (short)2, false, false);
        if (resp != null && resp.opStat) {
            try{
                return new FileSystemStat (resp.body);
            }catch (Exception e) {}
        }
        
        return new FileSystemStat ();
    }
  
    public byte [] testNetworkResource (final String url, final char cmd) {
        StringBuffer body = new StringBuffer ("<id>");
        body.append (url);
        body.append("</id><flag>");
        body.append (new Integer (cmd));
        body.append("</flag>");
        
        try {
            return (byte [])submitSOAPRequest ("TestNetResource", body, (short)2, false, false).getBody();
        }catch (Exception e) {
            return null;
        } 
    }
    
    public boolean setBatchMode (int flag) {
        StringBuffer body = new StringBuffer ("");
        body.append("<flag>").append(flag).append("</flag>");
        
        UDHTTPResponse resp = 
            submitSOAPRequest ("SetBatchMode", body, (short)2, false, false);
        if (resp == null) return false;
        
        return resp.opStat;
    	
    }
    
    public boolean setBatteryDeviceWriteMode (int flag) {
        StringBuffer body = new StringBuffer ("");
        body.append("<flag>").append(flag).append("</flag>");
        
        UDHTTPResponse resp = 
            submitSOAPRequest ("SetBatteryDeviceWriteMode", body, (short)2, false, false);
        if (resp == null) return false;
        
        return resp.opStat;
       
    }
    

    public boolean isCommunicatable () {
        return (isOnline == false || isAuthenticated == false)?false:true;
    }

    @Override
    public boolean isClientAuthenticated() {
        return isAuthenticated;
    }

    public boolean isIrEnabled() {
        return productInfo.isIrEnabled();
    }

    public int getNumNotifications() {
        return numPendingNotifications;
    }

    protected void setNumNotifications(int numNotifications) {
        this.numPendingNotifications = numNotifications;
    }


    public boolean isDeviceInDiscoveryMode() {
        return isInDiscovery;
    }

    protected void setDeviceInDiscovery(boolean isInDiscovery) {
        this.isInDiscovery = isInDiscovery;
    }


    public String getSCPDURL() {
        return this.SCPDURL;
    }

    public String getArchivePath () {
        if (this.isyConfig == null) return null;

        return this.isyConfig.getArchivePath();
    }

 
    public boolean isD2dEnabled() {
        return productInfo.isD2dEnabled();
    }

    public UDControl getSysUpdateControl () {
        return this.sysUpdatedControl;
    }

    protected boolean isResetting() {
        return isResetting;
    }

    protected void setResetting(boolean isResetting) {
        this.isResetting = isResetting;
    }

    protected long getLastAlive() {
        return this.lastAlive;
    }

    protected void setLastAlive (long lastAlive) {
        this.lastAlive = lastAlive;
    }

    protected int getMaxAge() {
        return this.max_age;
    }

    protected void setMaxAge(int max_age) {
        //keep the largest max age seen, in millis
        if (this.max_age < max_age*1000) {
            this.max_age = max_age*1000;
        }
    }

    public String getDevicetype () {
        return this.dtype;
    }

    public String getApplication () {
        if (this.isyConfig == null) return null;
        return this.isyConfig.getApp();
    }

    public String getAppVersion () {
        if (this.isyConfig == null) return null;
        return this.isyConfig.getAppVersion();
    }

  
    public String getPlatform () {
        if (this.isyConfig == null) return null;
        return this.isyConfig.getPlatform();
    }

    public String getBuildTimestamp () {
        if (this.isyConfig == null) return null;
        return this.isyConfig.getBuildTimestamp();
    }
    
    public String getMake () {
        if (this.isyConfig == null) return null;
        return this.isyConfig.getMake();
    }

    public String getModel () {
        if (this.isyConfig == null) return null;
        return this.isyConfig.getModel();

    }

    public String getFriendlyName () {
        return this.friendlyName;
    }

    protected void setFriendlyName (final String newName) {
        this.friendlyName = newName;
    }

    public String getManufacturerURL () {
        if (this.isyConfig == null) return null;
        return this.isyConfig.getManufacturerURL();
    }

    public String getIcon () {
        if (this.isyConfig == null) return null;
        return this.isyConfig.getIcon();
    }

    public String getServiceType () {
        return this.stype;
    }

    public String getSubscriptionID () {
        return this.sid;
    }

    public void clearSubscriptionID () {
        this.sid = null;
    }

    public String getExternalURL () {
        if (this.isyConfig == null) return null;
        return this.isyConfig.getExternalURL();
    }

    public String getInternalURL () {
        return this.presentation_url;
    }

    public void setExternalURL (String url) {
        if (this.isyConfig == null) return;
        this.isyConfig.setExternalURL (url);
    }

    public boolean isViewable () {
        return this.isViewable;
    }

    public void setViewable (boolean v) {
        this.isViewable = v;
    }

    public URL getURLBase () {
        return this._url_base;
    }

    public InetSocketAddress getHostAddress () {
        return this._host_address;
    }

    public String getHostName() {
        return this._host_name;
    }

    public void setDescriptionURL (String descriptionURL) {
        this.descriptionURL = descriptionURL;

        //set the host for proxy to be the one from where I am getting all the boot data.
        try {
            this._host_name = new URL (descriptionURL).getHost();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDescriptionURL() {
        return this.descriptionURL;
    }

    public String getNetworkName () {
        return this.networkName;
    }

    public UDAutoUpdate.UDPlatform getAutoUpdateCode () {
        return updateCode;
    }

    public void setAutoUpdateCode (UDAutoUpdate.UDPlatform autoUpdateCode) {
        this.updateCode = autoUpdateCode;
    }

    public boolean isSecurityEnabled () {
        if (this.isyConfig == null) return false;
        return this.isyConfig.isSecurityEnabled();
    }
    
    public boolean isUsingSSL () {
    	return useSSL;
    }
    
    @Override
    public boolean verifyUpdatePackage (final InputStream is, long len) {
        return productInfo.verifyUpdatePackage (is, len);
    }
    
    public boolean isDefaultCert() {
        try {
            if (isRemotelyAccessed() == false) return false;
        }catch (Exception e) {}

        if (this.isyConfig == null) return false;
        return this.isyConfig.isDefaultCert();
    }
    
    public boolean is27Compliant () {
        return is27Compliant;
    }

    public boolean isElk2 () {
        if (this.isyConfig == null) return false;
        return this.isyConfig.isElkVersion2();
    }
    
    public boolean is28Compliant () {
        return is28Compliant;
    }
    
    public boolean is310Compliant() {
        return is310Compliant;
    }
    
    public int getMaxSSLStrength () {
        if (this.isyConfig == null) return ISYConfig.DEFAULT_MAX_SSL_STRENGTH;
        return this.isyConfig.getMaxSSLStrength();
    }
    
    @Override
    public boolean isTLSSupported() {
        if (this.isyConfig == null) return false;
        return this.isyConfig.isTLSSupported();
    }

    public boolean isRemotelyAccessed() {
        return this._host_address.getAddress().isSiteLocalAddress() == false;
    }

    public ProductInfo getProductInfo () {
        return productInfo;
    }
    
    public Boolean getIsSubscribed () {
        StringBuffer body = new StringBuffer ();
        body.append("<SID>").append(sid).append("</SID>");
        UDHTTPResponse resp = submitSOAPRequest ("IsSubscribed", body, (short)2, false, false);
        if (resp == null || resp.opStat==false) return null;
        try {
            XMLElement e = new XMLElement ();
            e.parseString(resp.body);
            int ival = e.getProperty("val", -1);
            return ival == 0? false: ival > 0 ? true: null;
        }catch(Exception ex) {
            return null;
        }  
    }
    
    public boolean isSubscribed () {
        Boolean yes = getIsSubscribed();
        if (yes == null || yes == false)
            return false;
        
        return true;
    }
    
    public String getIsyStartupTime () {
        UDHTTPResponse resp = submitSOAPRequest ("GetStartupTime", null, (short)2, false, false);
        if (resp == null || resp.opStat==false) return null;
        try {
            XMLElement e = new XMLElement ();
            e.parseString(resp.body);
            return e.getProperty("val", null);
        }catch(Exception ex) {
            return null;
        }
    }
    
    public LastError getLastError () {
        UDHTTPResponse resp = submitSOAPRequest ("GetLastError", null, (short)2, false, false);
        if (resp == null || resp.opStat==false) return null;
        try {
            return new LastError (resp.body);
        }catch(Exception ex) {
            return null;
        } 
    }
    
    public boolean clearLastError () {

        return submitSOAPRequest ("ClearLastError", null, (short)2, false, false).opStat;
    }
        
    @Override
    public NetworkConfig getNetworkConfig() {
        UDHTTPResponse resp = submitSOAPRequest ("GetNetworkConfig", null, (short)2, false, false);
        if (resp == null || resp.opStat==false) return null;
        try {
            return new NetworkConfig (resp.body, this.isTLSSupported());
        }catch(Exception ex) {
            return null;
        } 
    }
    
    public DDNSHost getDDNSHost() {
        UDHTTPResponse resp = submitSOAPRequest ("GetDDNSHost", null, (short)2, false, false);
        if (resp == null || resp.opStat==false) return null;
        try {
            return new DDNSHost(resp.body);
        }catch(Exception ex) {
            return null;
        } 
    }
    
    public boolean isDDNSHostAvailable(String host) {
        DDNSHost ddns = new DDNSHost ();
        ddns.host = host;
        
        UDHTTPResponse resp = submitSOAPRequest ("IsDDNSHostAvail", ddns.toUDML(), (short)2, false, false);
        if (resp == null || resp.opStat==false) return false;
        return true;
    }
    
    public boolean addDDNSHost(String host, String identity) {
        DDNSHost ddns = new DDNSHost ();
        ddns.host = host;
        ddns.ip = identity;
        
        UDHTTPResponse resp = submitSOAPRequest ("AddDDNSHost", ddns.toUDML(), (short)2, false, false);
        if (resp == null || resp.opStat==false) return false;
        return true;
    }
    
    public boolean removeDDNSHost(String host) {
        DDNSHost ddns = new DDNSHost ();
        ddns.host = host;
        
        UDHTTPResponse resp = submitSOAPRequest ("RemoveDDNSHost", ddns.toUDML(), (short)2, false, false);
        if (resp == null || resp.opStat==false) return false;
        return true;
    }
    
    public boolean setNodeEnabled (final String address, boolean enabled) {
        StringBuffer body = new StringBuffer ("<node>");
        body.append (address);
        body.append ("</node><flag>");
        if (enabled) 
            body.append ("1");
        else
            body.append ("0");
        body.append ("</flag>");
        
        return submitSOAPRequest ("SetNodeEnabled", body, (short)2, false, false).opStat;
    }
    
    public boolean setParent (String address, int type, String parentAddress, int parentType) {
        StringBuffer body = new StringBuffer ();
        body.append(String.format("<node>%s</node><nodeType>%d</nodeType>", address, type));
        if (parentAddress != null)
            body.append(String.format("<parent>%s</parent><parentType>%d</parentType>", parentAddress, parentType));

        return submitSOAPRequest ("SetParent", body, (short)2, false, false).opStat;
    }
    
    public boolean setNodePowerInfo (String address, int powerClass, int wattage, int dcPeriod) {
        StringBuffer body = new StringBuffer ();
        body.append(String.format("<node>%s</node><deviceClass>%d</deviceClass><wattage>%d</wattage><dcPeriod>%d</dcPeriod>", address, powerClass, wattage, dcPeriod));

        return submitSOAPRequest ("SetNodePowerInfo", body, (short)2, true, false).opStat;
    }
    
    public UDNode getRootNode() {
        return this.rootNode;
    }

    public boolean isDisclaimerAgreedTo () {
        UDHTTPResponse resp = submitSOAPRequest ("GetDisclaimerStatus", null, (short)2, false, false);
        if (resp == null || resp.opStat==false) return false;
        return true;
    }
    
    public boolean setDisclaimerAgreedTo () {
        UDHTTPResponse resp = submitSOAPRequest ("SetDisclaimerStatus", null, (short)2, false, false);
        if (resp == null || resp.opStat==false) return false;
        return true;
    }
    
    public String getFile (StringBuffer url) {
		try {
			if (_url_base.getPath()!=null && _url_base.getPath()!="") {
				String name = url.toString();
				url = new StringBuffer (_url_base.getPath());
				if (!url.toString().endsWith("/")) url.append("/");
				if (name.startsWith("/"))
					url.append(name.substring(1));					
				else
					url.append(name);
			}

	        AbstractHTTPRequest request = AbstractHTTPRequest.create
	            (useSSL, this._host_name, this.control_host_address,"GET", url.toString(), this.httpCredentials);

	        if (url.toString().startsWith("/isy"))
	            request.setSocketTimeoutMillis(240000);
	        
	        return request.get();
			
		} catch (Exception e) {
			return null;
		}
	}
    
    

	public UDRestResponse submitRESTRequest(final String url) {
		StringBuffer str = new StringBuffer (url);
		
		return new UDRestResponse (getFile (str));

	}
	
	public UDPrograms getPrograms () {
		
		String body =  getFile (new StringBuffer (Constants.REST_PROGRAMS_URL));
		
		if (body == null) return null;
		
		XMLElement xml = new XMLElement ();
		xml.parseString(body);
		
		return new UDPrograms (xml);
	}
	
	
    private class EventsHandler extends Thread {

        public int port = UDControlPoint.getFreePort();
        private ServerSocket ts = null;
        private Socket s = null;
        public boolean isLAN = false;
        private OutputStream os = null;
        private InputStream is = null;
        private UDProxyDevice device = null;

        private Thread deviceLifeMonitor = new Thread () {
            private final int WAIT_INTERVAL_MILLIS = 5000;

            @Override
            public void run() {
                boolean offLine = false;
                long curTime = 0;
                UDProxyDevice monitoredDevice = UDProxyDevice.this;

                while (!isInterrupted()) {
                    try{sleep(WAIT_INTERVAL_MILLIS);}catch (InterruptedException e){break;};

                    int lifetime = monitoredDevice.getMaxAge();
                    if (lifetime == 0) continue;

                    curTime =
                        Calendar.getInstance().getTimeInMillis();

                    offLine = ((monitoredDevice.isOnline  == false) ||
                                        (curTime - monitoredDevice.getLastAlive() > lifetime))?
                                        true:false;
                    //a busy client asks the device directly before giving up on it
                    if (UDClientStatus.isBusy() && monitoredDevice.isOnline && offLine) {
                    	SystemStatus ss = monitoredDevice.getSystemStatus ();
                    	if (ss != null && ss.getStatus()!=10) {
                    		monitoredDevice.setLastAlive(curTime);
                    		offLine = false;
                    	}
                    }

                    if (offLine) {
                        UDControlPoint.getInstance().offLine(UDProxyDevice.this);
                        break;
                    }else{
                        UDControlPoint.getInstance().onLine(UDProxyDevice.this);
                    }
                }
            }
        };

        @Override
        public void interrupt() {
        	deviceLifeMonitor.interrupt();
        	super.interrupt();
        }
        
        public EventsHandler (UDProxyDevice dev, boolean lan) {
            device = dev;
            isLAN = lan;
            if (isLAN) {
                try {
                    if (port < 0) {
                        throw new Exception ("no port");
                    }
                    ts = new ServerSocket (port, Constants.EVENTS_HANDLER_BACKLOG,InetAddress.getLocalHost());
                    port = ts.getLocalPort();
                }catch (Exception e) {
                    e.printStackTrace();
                    Errors.showError (1020, null, dev);
                }
            }
            synchronized (subscriptionState) {
                subscriptionState.setSubscribed(false);
            }
        }

        public boolean subscribe () {

            if (isOnline == false) return false;

            StringBuffer body = new StringBuffer ();
            body.append ("<reportURL>");

            if (isLAN) {
                body.append("http://");
                body.append(local_host);
                body.append(':');
                body.append(port);
                body.append (Constants.UD_EVENTING_URL);
            }
            else body.append (Constants.SOAP_SUBSCRIPTION_REUSE_SOCKET);

            body.append ("</reportURL><duration>");
            body.append (Constants.UD_SUBSCRIPTION_DURATION);
            body.append ("</duration>");

            UDHTTPResponse resp = submitSOAPRequest ("Subscribe", body, (short)2, false, !isLAN, true);
            if (resp == null || resp.opStat == false || resp.body == null) {
                
                if (resp!=null)
                    Errors.showError (resp.status, null, device);
                device.sid = null;
                return false;
            }
            XMLElement e   = new XMLElement();
            try {
                StringReader r =
                    new StringReader (resp.body);
                e.parseFromReader(r);
                if (e.getTagName().equals("s:Envelope")) {
                    e = (XMLElement) e.getChildren().elementAt(0);
                    e = (XMLElement) e.getChildren().elementAt(0);
                    e = (XMLElement) e.getChildren().elementAt(0);
                }

            }catch (Exception e1) {
                Errors.showError (resp.status, null, device);
                e1.printStackTrace();
                device.sid = null;
                return false;
            }

            device.sid = e.getContents();
            if (isLAN == false) {
                //record handles
                this.s = resp.s;
                this.os = resp.os;
                this.is = resp.is;
            }

            this.deviceLifeMonitor.start();
            return true;
        }

        public boolean unsubscribe (boolean expire) {

            if (isOnline == false) return true;

            if (device == null ||
                    device.sid == null ) return true;

            StringBuffer body  = new StringBuffer ();
            body.append("<SID>");
            body.append(device.sid);
            body.append("</SID>");
            
            if (expire)
                body.append("<flag>1</flag>");


            UDHTTPResponse resp = submitSOAPRequest ("Unsubscribe", body, (short)2, false, false);
            if (resp != null && resp.opStat)
                return true;

            else {
                Errors.showError ((resp == null)? -1:resp.status, null, device);
            }

            return false;
        }
        
        public boolean unsubscribe () {
            return this.unsubscribe(false);
        }

        public boolean UPnPSubscribe () {
            if (isOnline == false) return false;

            UDHTTPResponse resp=null;
            resp = UDSOAPRequest.create (useSSL, _host_name, eventing_host_address, "SUBSCRIBE", eventing_url.getFile(), UDProxyDevice.this.httpCredentials, device).subscribe (!isLAN, local_host, eventsHandler.port);


            if (resp == null || resp.opStat==false) {
                if (eventsHandler != null)
                    eventsHandler.interrupt();
                if (resp != null)
                    Errors.showError (resp.status, null, device);
                return false;
            }

            if (resp.sid == null) {
                Errors.showError (904, "no sid", device);
                if (eventsHandler != null)
                    eventsHandler.interrupt();
                return false;
            }

            device.sid = resp.sid;
            
            if (isLAN == false) {
                //record handles
                this.s = resp.s;
                this.os = resp.os;
                this.is = resp.is;
            }
            
            return true;

        }

        public boolean UPnPUnsubscribe () {
            if (isOnline == false) return false;

            UDHTTPResponse resp = null;

            resp = UDSOAPRequest.create (useSSL, _host_name, eventing_host_address, "UNSUBSCRIBE", eventing_url.getFile(), UDProxyDevice.this.httpCredentials, device).unsubscribe();

            //interrupt self
            if (eventsHandler != null)
                eventsHandler.interrupt();

            if (resp != null && resp.opStat)
                return true;
            else {
                Errors.showError ((resp == null)? -1:resp.status, null, device);
            }

            return false;

        }
        
        private void commonEventsHandling (UDIEventProcessor.Info info, String event, String contents, String node, XMLElement eventInfo) {
        	rawMessageCount++;
        	boolean isA500 = false;
        	
            lastAlive = Calendar.getInstance().getTimeInMillis();
            if (event.equals ("_0")) {
                setMaxAge (Integer.parseInt(contents));
                return;
            }else if (event.equals ("_5")) {
            	deviceListener.systemStatus (device, contents);
            	
            	return;
           }

            boolean isGroup = node != null && UDControlPoint.groups.containsKey(node);
            if (deviceListener instanceof UDIDeviceStateListenerStd) {
                ((UDIDeviceStateListenerStd)deviceListener).deviceStateChanged (device, info, event, contents, node, eventInfo, isGroup);
            }
            deviceListener.deviceStateChanged (device, event, contents, node, eventInfo, isGroup);
        }	

        private void processUPnPEvent (final String xml, final String sid) {

            
            if (sid.equals(device.sid) == false)  {
                Errors.showError (906, null, device);

                //missed events.
                return;
            }
            XMLElement e = new XMLElement();
            StringReader r = new
                StringReader (xml);

            try {
                e.parseFromReader(r);
            }catch (Exception e1) {
                Errors.showError (1000, "ProxyDevice:ProcessEvent", device);
                System.err.println ("XML Error ---\n" + xml + "\n------\n");
                UDDebug.eprintln (e1.getStackTrace().toString());
                return;
            }

            String event = null;
            String contents = null;
            String node = null;

            final String attr_UOM="UOM";
            String uom =null;
            Integer prec=null;
            
            Vector children = e.getChildren();
            XMLElement eventInfoElement = null;
            for (short n = 0; n < children.size(); n++) {
                e = (XMLElement) children.elementAt(n);
                e = (XMLElement)e.getChildren().elementAt(0);
                if (e.getTagName().equals("node")) {
                    node = e.getContents();
                }else if (e.getTagName().equals("eventInfo")) {
                    eventInfoElement = e;
                }
                else {
                    event= e.getTagName();
                    contents= e.getContents();
                    
                    uom = e.getProperty(attr_UOM,null);
                    prec = (Integer)e.getProperty ("PREC", -1);
                    if (prec.intValue()<0) prec = null;

                }
            }
            commonEventsHandling(new UDIEventProcessor.Info(uom,prec), event, contents, node, eventInfoElement);
        }


        private void processUDIEvent (final String xml) {

            XMLElement e   = new XMLElement ();
            StringReader r = new StringReader (xml);

            try {
                e.parseFromReader (r);
            }catch (Exception e1) {
                Errors.showError (1000, "ProxyDevice:ProcessEvent", device);
                UDDebug.eprintln (e1.getStackTrace().toString());
                UDDebug.eprintf("[%s]", xml);
                return;
            }

            String sid = e.getProperty ("sid");

            if (sid.equals(device.sid) == false)  {
                Errors.showError (906, null, device);

                //missed events.
                return;
            }

            final String attr_UOM  ="UOM";
            String uom = null;
            Integer prec=null;
            
            //body tells us which device and what state
            Vector children = e.getChildren();

            String event = null;
            String contents = null;
            String node = null;
            XMLElement eventInfoElement = null;
            for (short n = 0; n < children.size(); n++) {
                e = (XMLElement) children.elementAt(n);
                if (e.getTagName().equals("control")) {
                    event= e.getContents();
                } else if (e.getTagName().equals("action")) {
                    contents= e.getContents();
                    uom = e.getProperty(attr_UOM,null);
                    prec = (Integer)e.getProperty ("PREC", -1);
                    if (prec.intValue() < 0) prec = null;
                }

                if (e.getTagName().equals("node")) {
                    node = e.getContents();

                }else if (e.getTagName().equals("eventInfo")) {
                    eventInfoElement = e;
                }
            }

            commonEventsHandling(new UDIEventProcessor.Info (uom,prec), event, contents, node, eventInfoElement);

        }

        @Override
        public void run () {

            boolean sidReported = false;

            int len;
            StringBuffer hdr =null;

            byte [] body = null;

            UDHTTPResponse resp = null;

            while (!this.isInterrupted()) {
                synchronized (subscriptionState) {
                    if (subscriptionState.isSubscribed() == false) {

                        if (UDProxyDevice.this.is27Compliant) {	     
                            if (this.subscribe() == false) {
                                eventsHandler = null;
                                subscriptionState.notify();
                                break;
                            }
                        }

                        else if (UPnPSubscribe () == false) {
                            eventsHandler = null;
                            subscriptionState.notify();
                            break;
                        }

                        if (!isLAN && s == null) {
                            eventsHandler = null;
                            subscriptionState.notify();
                            break;
                        }
                        subscriptionState.setSubscribed(true);
                        sidReported = true;
                    }
                }

                try {
                    if (isLAN) {
                        s = ts.accept();
                    }

                    if (s != null) {
                        if (isLAN) {
                            is = s.getInputStream();
                            os = s.getOutputStream();
                        }

                        if (sidReported) {
                            synchronized (subscriptionState) {
                                subscriptionState.notify();
                                sidReported = false;
                            }
                        }

                        int i;
                        hdr = new StringBuffer ();
                        
                        while ( (i = is.read()) != -1) {
                            hdr.append((char)i);
                            
                            if (i != '\n') continue;

                            //header ends with \r\n\r\n
                            int tail = hdr.length() - 4;
                            if (tail < 0) continue;
                            if (hdr.charAt(tail+2) != '\r') continue;
                            if (hdr.charAt(tail+1) != '\n') continue;
                            if (hdr.charAt(tail) != '\r') continue;

                            resp = UDHTTPUtil.parseHTTPHeader(hdr.toString());

                            //read the rest of request
                            if (resp.getContentLen() >= 0) {
                              int contentLen = resp.getContentLen();
                              ByteArrayOutputStream received = new ByteArrayOutputStream (Math.min(contentLen, 8192));
                              byte [] chunk = new byte [8192];
                              int count = 0;

                              while (count < contentLen) {

                                len = is.read(chunk, 0, Math.min(chunk.length, contentLen-count));

                                if (len == -1) break;
                                received.write(chunk, 0, len);
                                count+=len;

                              }
                              body = received.toByteArray();

                              if (resp.sid != null) {
                                  //UPnP Event
                                  processUPnPEvent (new String (body, "UTF-8"), resp.sid);
                              }else {
                                  processUDIEvent (new String (body, "UTF-8"));
                              }
                            }
                            break;
                        }
                        
                        //read was interrupted
                        if (i == -1) break;
                    }
                    continue;
                }catch (Exception e) {
                    if (e.getClass() == InterruptedIOException.class) {
                        Errors.showError (1023, null, device);
                    }else if (e.getClass() == IOException.class) {
                        Errors.showError (1024, null, device);
                    }else if (e.getClass() == ClosedByInterruptException.class) {
                        break;
                    }
                    e.printStackTrace();
                }
                break;
            }

            closePorts ();
        }

        private void closePorts () {
            UDControlPoint.setFreePort(port);
            try {
                if (ts != null) {ts.close();}
                if (is != null) {is.close();}
                if (os != null) {os.close();}
                if (s != null && s.isClosed() == false) {
                    s.close();
                }
            }catch(Exception e) {
                Errors.showError (1026, null, device);
            }
        }

    }

}
