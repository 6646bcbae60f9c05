/*
 * A modal dialog edits a resource rule. It holds connection fields (protocol, host, port, timeout,
 * mode, and for HTTP the method, path and Encode URL flag), a header list and a body, and a
 * read-only Actual area that shows the exact content to be saved. populate loads the rule's
 * control info and file content, which comes from the rule or is fetched from the first device,
 * and parses HTTP text back into headers, path and body. Updater rebuilds Actual from the fields
 * and encodes the body for the selected mode. ok runs Updater, then stores Actual or the raw bytes
 * in the rule.
 */
package com.telrenix.ui.modules.net.resource;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.net.ResourceControlInfo;
import com.telrenix.device.model.net.ResourceRule;
import com.telrenix.dialog.UDDialog;
import com.telrenix.resources.errormessages.Errors;
import com.telrenix.resources.nls.NLS;
import com.telrenix.soap.UDHTTPUtil;
import com.telrenix.ui.widgets.UDLabel;
import com.telrenix.upnp.UDControlPoint;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class ResourceEditorDialog extends UDDialog implements ItemListener {
	 JComboBox 		protocol = null;
	 JComboBox 		method = null;
	 JTextField 	host = null;
	 JTextField 	path = null;
	 JTextArea 		httpPostBody = null;
	 JScrollPane 	httpPostBodySP = null;
	 JSpinner 		port = null;
	 UDLabel 		pathLabel = null;
	 JComboBox 		mode = null;
	 JSpinner 		timeout = null;
	 JPanel			specifics = null;
	 JPanel			modep = null;
	 JPanel			p = null;
	 JScrollPane 	httpActualPane = null;
	 JTextArea 		actual = null;
	 /**
	  * Holds the raw bytes of the last loaded content, or of the last binary body that getBinary
	  * parsed. ok saves it unchanged for non-HTTP binary rules.
	  */
	 byte[]			actualBinary = null;
	 JCheckBox		encodeURL = null;
	 HttpHeadersList	headers = null;
	 JButton 		apply = null;	
	
	ResourceRule  	rule = null;
	
	/**
	 * Set while populate fills the fields. It stops the protocol and mode handlers and the
	 * blank-host check from acting on half-loaded data.
	 */
	boolean 		isPopulating;

	/**
	 * Separates the decimal byte values in binary-mode body text. Display and parsing both read
	 * it, so changing it affects both.
	 */
	public static String BINARY_MODE_DELIM = ";";

	private static final long serialVersionUID = -1788369236657284614L;
	
	public ResourceEditorDialog() {
		super("Resource Editor");
		super.addKeyHandlers();
		GUISystem.centerComponent(this, -200, -200);
		super.setModal(true);
		body.setLayout(new BorderLayout());
		body.add(getCommonPanel(), BorderLayout.NORTH);
		
		specifics = new JPanel ();
		GUISystem.initComponent(specifics);
		specifics.setLayout( new GridLayout(1,1));
		
		specifics.add(getHTTPSpecificPanel());
		body.add(specifics, BorderLayout.CENTER);	
		
		ok.setText("Save");
		apply = GUISystem.createButton("Update");
		apply.addActionListener(new Updater());
		// Replaces the default button row with Update, Save and Cancel. Update rebuilds Actual
		// without saving the rule.
		operations.removeAll();
		operations.add(apply);
		operations.add(ok);
		operations.add(cancel);
		pack();
	}
	
	private void updateHeaders() {
		
		// A blank or single-space path becomes "/", so the request line always has a path. The
		// Host header and the request line are then rewritten from the current host, port, method
		// and path fields.
		String p = path.getText();
		if ( p == null || p.equals("") || p.equals(" ") ) {
			path.setText("/");
		}
		headers.addHost(host.getText(),(Integer)port.getValue());
		headers.addMethod((String)method.getSelectedItem(), path.getText());		
		// A GET or other method without a body has any existing Content-Length set to 0. If there
		// is no Content-Length header, none is added.
		if ( !this.isPost()) {
			HttpHeader contentLen = headers.getContentLength();
			if ( contentLen == null ) return;
			contentLen.setValue("0");
		}
	}
	
	private boolean isHttp() {
		if ( !isHttpsMethod() && !isHttpMethod()) {
			return false;
		}
		return true;
	}
	
	private boolean isHttpsMethod() {
		return ((String)protocol.getSelectedItem()).equalsIgnoreCase("https");
	}
	
	private boolean isHttpMethod() {
		return ((String)protocol.getSelectedItem()).equalsIgnoreCase("http");
	}
	
	private boolean isPost() {
		String m = (String)method.getSelectedItem();
		// PUT is treated like POST here, so it also gets a body, a Content-Length and the mode
		// selector.
		if (!m.equalsIgnoreCase("POST") && !m.equalsIgnoreCase("PUT") ) {
			return false;
		}
		return true;
	}
	
	private boolean isBinary() {
		return ((String)mode.getSelectedItem()).equalsIgnoreCase("Binary");
	}
	
	private boolean isURLEncoded() {
		return ((String)mode.getSelectedItem()).equalsIgnoreCase("URL-Encoded");
	}
	
	private boolean isCEscaped() {
		return ((String)mode.getSelectedItem()).equalsIgnoreCase("C Escaped");
	}
	
	private JPanel getCommonPanel() {
		JPanel c = new JPanel();
		GUISystem.initComponent(c);
		c.setLayout(new GridLayout(2,1));
		
		JPanel p1 = new JPanel();
		GUISystem.initComponent(p1);
		JPanel p2 = new JPanel();
		GUISystem.initComponent(p2);
		c.add(p1);
		c.add(p2);
		
		protocol = new JComboBox(NLS.NET_PROTOCOLS);
		p1.add(protocol);
		
		method = new JComboBox( HttpHeader.NET_HTTP_METHODS );
		p1.add(method);
		
		protocol.addItemListener(this);
		method.addItemListener(this);
		
		p1.add(new UDLabel("Host", true));
		host = new JTextField();
		host.setColumns(25);
		p1.add(host);
		
		FL fl = new FL();
		host.addFocusListener(fl);
		p1.add(new UDLabel("Port", true));
		SpinnerNumberModel model = new SpinnerNumberModel();
		model.setMinimum(1);
		// The upper bound is the highest TCP port.
		model.setMaximum(65535);
		port = new JSpinner(model);
		port.setValue(80);
		port.addChangeListener(fl);
		p1.add(port);
		
		
		pathLabel = new UDLabel("Path", true);
		p1.add(pathLabel);
		path = new JTextField();
		path.setColumns(30);		
		path.addFocusListener(fl);
		p1.add(path);
		
		encodeURL = new JCheckBox("Encode URL");
		GUISystem.initComponent(encodeURL);
		p1.add(encodeURL);
		encodeURL.addActionListener(fl);
		
		
		SpinnerNumberModel timeoutModel = new SpinnerNumberModel();
		// The timeout runs from 50 to 20000 ms in steps of 50, starting at 500.
		timeoutModel.setMinimum(50);
		timeoutModel.setMaximum(20000);
		timeoutModel.setStepSize(50);
		timeout = new JSpinner(timeoutModel);
		timeout.setValue(500);
		
		p2.add ( new UDLabel("Timeout (ms)", true));
		p2.add(timeout);
		
		modep = new JPanel();
		GUISystem.initComponent(modep);
		modep.add( new UDLabel("Mode", true));
		mode = new JComboBox (NLS.NET_MODES);
		modep.add(mode);
		p2.add(modep);
		c.setBorder(BorderFactory.createTitledBorder("Protocol Information"));
		
		mode.addItemListener(this);
		return c;
	}

	private JPanel getHTTPSpecificPanel() { 
		p = new JPanel();
		GUISystem.initComponent(p);
		p.setBorder ( BorderFactory.createTitledBorder("Details"));
		p.setLayout( new GridLayout(1,2));
		
		JPanel hp = new JPanel();
		GUISystem.initComponent(hp);
		hp.setLayout( new BorderLayout());
		
		headers = new HttpHeadersList();
		headers.setBorder ( BorderFactory.createTitledBorder("Headers"));
		headers.setPreferredSize(new Dimension(200,250));
		
		httpPostBody = new JTextArea();
		httpPostBody.setForeground(GUISystem.FOREGROUND_COLOR);
		httpPostBody.setFont(GUISystem.UD_FONT_FIXED);
		httpPostBodySP = new JScrollPane(httpPostBody);
		
		hp.add(headers, BorderLayout.NORTH);		
		httpPostBodySP.setBorder ( BorderFactory.createTitledBorder("Body"));
	    GUISystem.initComponent(httpPostBodySP);
	    httpPostBodySP.setPreferredSize(new Dimension(200,200));
		hp.add(httpPostBodySP, BorderLayout.CENTER);
		p.add(hp);
		
		actual = new JTextArea();
		actual.setForeground(GUISystem.FOREGROUND_COLOR);
		actual.setFont(GUISystem.UD_FONT_FIXED);
		actual.setEditable(false);
		
		httpActualPane = new JScrollPane(actual);
		GUISystem.initComponent(httpActualPane);
		httpActualPane.setBorder ( BorderFactory.createTitledBorder("Actual"));		
		p.add ( httpActualPane );

		return p;
	}

	/**
	 * For POST/PUT the header block ends at the first blank line, CRLF CRLF. If that separator is
	 * missing, the whole text is the header block and there is no body.
	 */
	private void parseHttp(String str ) {
		int	 bodyBegin = 0;
		String	 h = null;
		String	 body = null;
		if ( isPost() ) {
			// For example, "POST /a HTTP/1.1\r\nHost: h\r\n\r\nx=1" splits at the first CRLF CRLF.
			// The header block is the text before it, and the body is "x=1", which starts 4 chars
			// after the split.
			bodyBegin = str.indexOf("\r\n\r\n");				
			h = (bodyBegin < 0) ? str : str.substring(0,bodyBegin);
			body = (bodyBegin < 0) ? null : str.substring(bodyBegin+4);
		} else {
			h = str;
		}
		
		if ( h == null && body == null ) return;
		
		// Both CR and LF act as delimiters, so empty lines are skipped and each other line becomes
		// a header. The request line also fills the path field, URL-decoded as UTF-8 when Encode
		// URL is on.
		StringTokenizer st = new StringTokenizer(h, "\r\n");
		headers.removeAllHeaders();
		HttpHeader header;
		while ( st.hasMoreTokens() ) {
			header = new HttpHeader(st.nextToken());
			headers.addHeader(header);
			if ( header.isMethod()) {
				try{
					if ( encodeURL.isSelected()) {
						path.setText(URLDecoder.decode(header.getPath(),"UTF-8"));
					} else {
						path.setText(header.getPath()); 
					}
				} catch ( UnsupportedEncodingException ee) {
					path.setText(header.getPath());
				}				
			} 			
		}		
				
		if ( body != null ) {					
			// Binary mode turns the body back into bytes with ISO-8859-1, one byte per char, so
			// the original byte values return. Other modes use the platform default charset.
			httpPostBody.setText( getReadableBody(	isBinary() ? body.getBytes(StandardCharsets.ISO_8859_1) : body.getBytes()) );
		}
				
	}

	/**
	 * Non-HTTP content is shown entirely as the body. The raw bytes are kept in actualBinary so
	 * binary mode can save them unchanged; binary HTTP content is read one char a byte.
	 */
	private void parse ( byte[] content ) {
		if ( isHttp()) {
			String str = isBinary() ? new String ( content, StandardCharsets.ISO_8859_1 ) : new String ( content );
			parseHttp(str);
		} else {
			httpPostBody.setText( getReadableBody( content ) );
		}
		// The rule gets the loaded bytes as its binary content. Actual shows them as
		// platform-default text until the next update rebuilds it.
		rule.setBinaryFileContent(content);
		actualBinary = content;
		actual.setText(new String(content));
	}
	
	
	
	/**
	 * Decodes the body for display by mode. URL-Encoded is decoded with URLDecoder as UTF-8 and
	 * falls back to the raw text if that fails, C Escaped uses UDHTTPUtil.unCEscape, and any other
	 * mode returns the text unchanged.
	 */
	public String getReadableBody ( String body ) {
		if ( isURLEncoded() ) {
			try {
				return URLDecoder.decode(body, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return body;
			}
		} 
		if ( isCEscaped() ) {
			return UDHTTPUtil.unCEscape(body);
		}
		
		return body;		
	}
	
	public String getReadableBody ( byte[] bytes ) {
		if ( isBinary() ) {
			StringBuffer buf = new StringBuffer();
			int n;
			for ( int i=0; i < bytes.length; i++) {
				// Java bytes are signed, so adding 256 maps -1 to 255. For example, bytes {72, -1,
				// 0} display as "72;255;0", and the break before the last delimiter leaves no
				// trailing separator.
				if ( bytes[i] < 0 ) {
					n = 256+bytes[i];
				} else {
					n = bytes[i];
				}
				buf.append(Integer.toString(n));	
				if ( i == ( bytes.length-1 ) ) {
					break;
				}				
				buf.append(BINARY_MODE_DELIM);
			}
			return buf.toString();
		}
		return getReadableBody ( new String(bytes));
	}
	
	public void populate(ResourceRule rule) {
		isPopulating = true;		
		this.rule = rule;
		ResourceControlInfo cpInfo = rule.getControlInfo();
		// Control info is applied only when a protocol is stored, so otherwise the fields keep
		// their defaults. A port or timeout that fails to parse becomes 0.
		if ( cpInfo.getProtocol() != null )
		{			
			mode.setSelectedItem ( cpInfo.getMode() );
			protocol.setSelectedItem ( cpInfo.getProtocol() );
			try {
				port.setValue( Integer.parseInt( cpInfo.getPort() ));
			} catch ( Exception e ) {
				port.setValue(0);
			}
			
			try {
				timeout.setValue( Integer.parseInt( cpInfo.getTimeout() ));
			} catch ( Exception e ) {
				timeout.setValue(0);
			}
			host.setText( cpInfo.getHost() );
			encodeURL.setSelected(cpInfo.isEncodeURLs());
			if ( cpInfo.getHttpMethod() != null ) {				
				method.setSelectedItem ( cpInfo.getHttpMethod()  );
			}
		}
		// The view is laid out from the loaded protocol and method before parsing, because parse
		// relies on isHttp and isPost to split headers from body.
		prepareView();
		if ( isHttp() )  {
			prepareMethod();
		}
		// Content comes from the rule if it has any. Otherwise it is fetched from the first device
		// by the rule's file path, and a null result leaves the body empty.
		if ( rule.toFileContent() == null ) {
			byte[] content = UDControlPoint.firstDevice.getSystemConfigurationFile(rule.getRuleFilePath());
			if ( content != null ) {
				parse(content);
			}
		} else {
			parse ( rule.toFileContent() );
		}
		// This runs after parsing, so the Host header and request line reflect the field values
		// rather than the parsed text.
		if ( isHttp() ) {
			updateHeaders();
		}
		isPopulating = false;
	}
	
	public ResourceRule getRule() {
		// Each call builds a new control info from the current fields. File content is set by ok,
		// not here.
		rule.setControlInfo( new ResourceControlInfo(
				(String)mode.getSelectedItem(),
				(String)protocol.getSelectedItem(),
				host.getText(),
				port.getValue().toString(),
				timeout.getValue().toString(),
				(String)method.getSelectedItem(),
				encodeURL.isSelected()
				));
		
		return rule;
	}
	
	/**
	 * Update must succeed first so that actual reflects the current fields. A non-HTTP binary rule
	 * saves actualBinary, and a binary HTTP rule its text one byte a char, so bytes above 127 stay.
	 */
	@Override public boolean ok() {
		if ( !(new Updater()).update() ) {
			return false;
		}
		if ( rule == null ) {
			return false;
		}		
		GUISystem.setHourGlass(true);
		if ( isBinary() ) {
			if ( !isHttp()  ) {
				rule.setBinaryFileContent( actualBinary );
			} else {
				rule.setBinaryFileContent( actual.getText().getBytes(StandardCharsets.ISO_8859_1) );
			}
		} else {
			rule.setTextFileContent( actual.getText() );		
		}
		GUISystem.setHourGlass(false);
		return true;
	}
 
	private void prepareView() {
		// HTTP-only controls show only for http or https. The body and mode selector show for
		// non-HTTP protocols, or for HTTP with POST or PUT.
		method.setVisible( isHttp() );
		path.setVisible(isHttp());
		encodeURL.setVisible(isHttp());
		pathLabel.setVisible(isHttp());
		headers.setVisible( isHttp());		
		httpPostBodySP.setVisible( (isHttp() && isPost()) || !isHttp() );
		modep.setVisible( (isHttp() && isPost()) || !isHttp() );
	}
	

	
	private void prepareMethod() {
		// Runs on a method change and from populate for HTTP. It shows the body only for POST or
		// PUT and rewrites the request line through updateHeaders.
		httpPostBodySP.setVisible(isPost() );
		modep.setVisible( (isHttp() && isPost()) || !isHttp() );	
		updateHeaders();
	}
	
	/**
	 * Remembers that binary mode was already chosen, so the binary format notice appears once each
	 * time the mode switches into Binary.
	 */
	boolean isPreviousBinary = false;
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Item listeners also fire on deselection, so only the SELECTED event is handled, once per
		// change.
		if ( e.getStateChange() != ItemEvent.SELECTED ) {
			return;
		}
		if ( e.getSource() ==  protocol ) {
			if ( isPopulating ) return;// populating
			(new Updater()).update();
			prepareView();
		} else if ( e.getSource() == method ) {
			prepareMethod();
		} else if ( e.getSource() == mode ) {
			if ( isPopulating ) return; // populating
			if ( isBinary() ) {
				if ( isPreviousBinary) return;
				JOptionPane.showMessageDialog(GUISystem.getActiveFrame(), NLS.getBinaryTransferMessage(BINARY_MODE_DELIM));
				isPreviousBinary = true;
			} else {
				isPreviousBinary = false;
			}
		}
	}
		
	/**
	 * Losing focus on host or path, or changing the port, rewrites the Host header and request
	 * line. Toggling Encode URL runs a full update so Actual shows the path encoding.
	 */
	private class FL implements FocusListener, ChangeListener, ActionListener {

		@Override public void focusGained(FocusEvent e) {}

		@Override public void focusLost(FocusEvent e) {
			updateHeaders();
		}

		@Override public void stateChanged(ChangeEvent e) {
			updateHeaders();
		}

		@Override public void actionPerformed(ActionEvent e) {
			if ( e.getSource() == encodeURL ) {
				(new Updater()).update();
			}
		}		
	}
	
	
	private class Updater implements ActionListener {
		@Override public void actionPerformed(ActionEvent e) {
			this.update();
		}

		public boolean update() {
			// A host is required, except while populating. If it is blank, error 11000 is shown
			// and false is returned, which makes ok stop before saving.
			if ( !isPopulating ) {
				String hh = host.getText();
				if ( hh == null || hh.equals("") || hh.equals(" ") ) {
					Errors.showError ( 11000, null);
					return false;
				}
			}
			if ( isHttp() ) {
				return updateHttp();
			}
			return updateOthers();
		}
		
		private String getBinary() {
			// For example, "72; 255;0" gives the bytes 72, 255 and 0. A token such as "300" or "x"
			// is reported in a message and skipped. The bytes go into actualBinary and are
			// returned as an ISO-8859-1 string, one char per byte.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			String  s = httpPostBody.getText();
			StringTokenizer st = new StringTokenizer(s, BINARY_MODE_DELIM);
			while ( st.hasMoreTokens() ) {
				s = st.nextToken().trim();
				boolean valid = true;
				int n = 0;
				try {
					n = Integer.parseInt(s);
					if ( n < 0 || n > 255 ) {
						valid = false;
					} else {
						bos.write((byte)n);
					}
				} catch ( Exception e ) {
					valid = false;
				}
				if ( !valid ) {
					JOptionPane.showMessageDialog(GUISystem.getActiveFrame(), NLS.getInvalidBinaryNumber(s));
				}
			}
			actualBinary = bos.toByteArray();
			return new String(actualBinary, StandardCharsets.ISO_8859_1);
		}
		
		private String getBody() {
			if ( isBinary() ) {
				return getBinary();
			}
			// The body is encoded by mode: URL-Encoded through UDHTTPUtil.escape, C Escaped
			// through UDHTTPUtil.cEscape, and any other mode as plain text.
			if ( isURLEncoded() ) {
				return UDHTTPUtil.escape(httpPostBody.getText(), false);
			} 
			if ( isCEscaped() ) {
				return UDHTTPUtil.cEscape(httpPostBody.getText());
			}
			return httpPostBody.getText();
		}
		
		
		public boolean updateHttp() {
			
			String body = getBody();
			// Content-Length is the body's byte count: a binary body holds one char a byte, and text
			// is saved as UTF-8.
			if ( isPost() ) headers.addContentLength (body == null ? 0 : isBinary() ? body.length() : body.getBytes(StandardCharsets.UTF_8).length);
			// Headers are refreshed after Content-Length is set, so the text built next has the
			// current Host, request line and length. The Encode URL flag is passed on to how the
			// headers are written.
			updateHeaders();
			StringBuffer hText = new StringBuffer(headers.toString(isPost(), encodeURL.isSelected()));
			if ( isPost() ) {
				// Only POST and PUT get the body appended after the header text. Other methods
				// show headers alone.
				hText.append(body);
			}
			actual.setText ( hText.toString());			
			return true;
		}
		
		public boolean updateOthers() {
			// Without HTTP, Actual is just the encoded body, with no headers.
			actual.setText (getBody());
			return true;
		}
		
	}

	
}
