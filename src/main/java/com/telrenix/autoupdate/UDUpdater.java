/*
 * Downloads an update archive to a local zip file, checks it for the expected marker entry, then
 * sends each file entry to a device and, when needed, reconfigures the network and asks for a
 * reboot. getUpdateImage fetches the archive. update walks it twice: first to validate and total
 * the sizes, then to upload. updateProgram buffers one entry and either streams it through a
 * socket the handler supplies (via doUpdate) or passes it to the handler's uploadFile. Progress,
 * failures and restarts go through the IUpdaterClient, which may be null at every step.
 */
package com.telrenix.autoupdate;

import com.telrenix.common.Constants;
import com.telrenix.device.model.NetworkConfig;
import com.telrenix.resources.errormessages.Errors;
import com.telrenix.soap.UDHTTPUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Common Auto Update functions
 *
 */
public class UDUpdater {

	/**
	 * Entry whose content the handler must accept before an archive counts as an update package;
	 * update compares names against both this spelling and the slash-prefixed one.
	 */
	private static final String UPDATE_VERIFICATION_FILE = "WEB/DRIVER.XML";
	private static final String UPDATE_VERIFICATION_FILE_W_PREFIX = "/WEB/DRIVER.XML";

	/**
	 * Entry whose mere presence marks an archive as a system configuration; its content is not
	 * checked.
	 */
	private static final String SYSTEM_LOAD_VERIFICATION_FILE = "/CONF/0.UND";

	/**
	 * Returns null when osObj is not a UDAutoUpdate.UDPlatform or no remote stream is available;
	 * if the download or zip opening fails, it prints the trace, shows an error dialog and then
	 * throws.
	 */
	public static ZipFile getUpdateImage(Object osObj, String username, String password) throws Exception {


		//network service is not available
		if(osObj == null || !(osObj instanceof UDAutoUpdate.UDPlatform) ) 
			return null;


		// get the file

		try
		{
			InputStream in = UDHTTPUtil.getRemoteStream(((UDAutoUpdate.UDPlatform)osObj).code, username, password);
			if(in == null) 
				return null;

			in = new BufferedInputStream(in);

			// FileOutputStream truncates any earlier download at this fixed temp-directory path.
			File autoUpdateFile = new File(Constants.AUTO_UPDATE_FILE);
			FileOutputStream w = new FileOutputStream (autoUpdateFile);

			// Copies in 102400-byte blocks until read returns -1, writing only count bytes of each
			// block so a short last read adds no stale bytes.
			byte data[] = new byte[1024*100];
			int count;

			while ((count = in.read(data)) != -1)
			{
				w.write (data, 0, count);
			}

			in.close ();
			w.close ();

			// The zip is opened only after both streams are closed, so the whole download is on
			// disk.
			return  new ZipFile(autoUpdateFile);

		} catch(Exception e) {

			e.printStackTrace();

			Errors.showError("Failed Retrieving the Update Image", "AutoUpdate Status", 0);
		}

		// Reached only after the catch block has reported a failure.
		throw new Exception("");
	}

	/*
	 * Uploads every entry of an update package or a system configuration
	 * 
	 */
	public static boolean update(IUpdateHandler udService, ZipFile ui, boolean isSystemConfig, IUpdaterClient logic) {

		Enumeration entries;
		String network_cfg = null;


		String rebootProgramName=null;

		// Running total of file-entry sizes, used as the progress maximum.
		int l=0;

		// Captured before any upload so it can later be compared with a NETWORK.CFG taken from the
		// archive.
		NetworkConfig existingConfig = null;
		if(logic != null) {
			existingConfig = logic.getCurrentNetworkConfig();
		}

		try {

			boolean isValidUI = false;

			entries = ui.entries() ;


			// First pass: looks for the marker entry and sums the sizes of non-directory entries;
			// a rejected update marker stops the scan at once.
			for(;entries.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) entries.nextElement();

				String name = entry.getName();

				// Normalises names to a leading slash, e.g. WEB/DRIVER.XML becomes
				// /WEB/DRIVER.XML, so they compare equal to the constants.
				if(!name.startsWith("/"))
					name = "/"+name;

				if(isSystemConfig) {
					if(name.equals(SYSTEM_LOAD_VERIFICATION_FILE)) {
						isValidUI = true;
					}
				} else {
					if(name.equals(UPDATE_VERIFICATION_FILE) || name.equals(UPDATE_VERIFICATION_FILE_W_PREFIX)) {
						isValidUI = udService.verifyUpdatePackage(ui.getInputStream(entry), entry.getSize());
						if(!isValidUI) {
							break;
						}

					}				
				}
				if(entry.isDirectory())
					continue;

				l+= entry.getSize();
			}

			if(logic != null) {
				logic.setMinimumLength(0);
				// For file entries of 1000 and 500 bytes the maximum is 1502.
				logic.setMaximumLength(l+2);
			}

			if(!isValidUI) {
				if(isSystemConfig) {
					if(logic != null) {
						logic.operationFailed("Invalid system configuration file");
					}					
				} else {
					if(logic != null) {
						logic.operationFailed("Invalid or incompatible upgrade file");
					}
				}
				ui.close() ;
				return false;
			}

			// Second pass: uploads file entries in enumeration order and stops at the first failed
			// upload.
			entries = ui.entries() ;
			for(;entries.hasMoreElements();) {

				ZipEntry entry = (ZipEntry) entries.nextElement();
				if(entry.isDirectory())
					continue;

				String name = entry.getName();

				if(!name.startsWith("/"))
					name = "/"+name;

				// The last uploaded entry whose name contains .img becomes the reboot target.
				if(name.indexOf(".img") > 0) {
					rebootProgramName = name;
				}

				boolean rslt = updateProgram(ui.getInputStream(entry), (int)(entry.getSize()), name, udService, logic);

				if(!rslt) {
					ui.close() ;
					return false;
				}

				// Only /CONF/NETWORK.CFG is read a second time, from a fresh entry stream, after
				// its upload.
				if( !name.equals("/CONF/NETWORK.CFG") ) 
					continue;


				//entry is the network config file
				//read the file in to memory

				int networkCfgLen = (int) entry.getSize();  	     

				byte networkCfg[] = new byte[networkCfgLen]; 	     

				int offset=0;
				int read;

				InputStream iss = null;
				try
				{
					iss = ui.getInputStream(entry);

					// Stops when the buffer is full or the stream ends; a read error is printed
					// and the buffer is used as far as it was filled.
					while (offset < networkCfgLen) {

						read = iss.read (networkCfg, offset, (networkCfgLen - offset));
						if (read == -1) break;
						offset+= read;
					}
					iss.close();
				} catch(Exception e) {
					e.printStackTrace();
				}

				network_cfg = new String(networkCfg);
			}
			ui.close() ;
			// Reconfigures only when a client exists, the earlier settings were known and the new
			// ones differ.
			if(network_cfg != null) {

				if(logic != null) {
					NetworkConfig newConfig = new NetworkConfig(network_cfg, udService.isTLSSupported());

					if( existingConfig != null && 
							!newConfig.equals(existingConfig) ) {
						logic.configureNetwork(udService, existingConfig, newConfig);
					}
				}
			}

			// A system configuration always triggers a reboot, even when rebootProgramName is
			// null; a failed reboot restarts the client and returns false.
			if(rebootProgramName != null || isSystemConfig) {
				try {
					if(logic != null) {
						logic.initiateDeviceReboot(udService, rebootProgramName);
					} else {
						udService.reboot(rebootProgramName);
					}
				} catch(Exception e) {
					if(logic != null) {
						logic.restartClient();
					}
					return false;
				}
			}

			if(logic != null) {
				logic.restartClient();
			}

			return true;

		} catch(IOException e) {
			if(logic != null) {
				logic.operationFailed(e.toString());
			}
			return false;
		}
	}

	/**
	 * Sends fileBuffer.length, which equals l whatever was read, to requestProgramUpdate. A
	 * successful response streams the buffer through doUpdate. An unsuccessful response fails with
	 * its own error message. A null response falls back to uploadFile with FILE_NO_ACTION_FLAG.
	 */
	public static boolean updateProgram(
			InputStream zin,
			int l,
			String fName, 
			IUpdateHandler handler,
			IUpdaterClient logic) {

		if(logic != null) {
			logic.setFileName(fName);
		}
		//read the whole entry into memory
		byte fileBuffer[] = new byte[l];

		boolean result = false;
		int offset = 0;
		int read;

		try {

			// Reads until l bytes are in or the stream ends.
			while (offset < l) {
				read = zin.read (fileBuffer, offset, (l - offset));
				if (read == -1) break;
				offset+= read;
			}
			zin.close();

			IUpdaterResponse response = handler.requestProgramUpdate(fName, fileBuffer.length);

			if(response != null ) {
				if(response.hasSucceeded()) {

					boolean success = doUpdate(response.getSocket(), response.getInputStream(), 
							response.getOutputStream(), fileBuffer,
							logic);

					if(!success) {						
						if(logic!= null) {
							logic.operationFailed(Errors.getErrorMessage(5001));	
						}
						return false;
					} 
				} else {
					if(logic!= null) {
						logic.operationFailed(Errors.getErrorMessage(5002));
					}
					return false;
				}
			} else {
				boolean success =  handler.uploadFile(fName, fileBuffer, Constants.FILE_NO_ACTION_FLAG, logic);
				if(!success) {
					if(logic != null) {
						logic.operationFailed(Errors.getErrorMessage(5001));
					}
					return false;
				}
			}

			result = true;

		} catch(Exception e) {
			if(logic != null) {
				logic.operationFailed(e.toString());
			}

			return false;
		}

		return result;
	}

	/**
	 * Succeeds only if the leading digits of the reply equal data.length; e.g. 5000 bytes go out
	 * as chunks of 2048, 2048 and 904, and a reply of "5000 OK" passes.
	 */
	public static  boolean doUpdate(Socket sock, InputStream in, OutputStream out, 
			byte data[],
			IUpdaterClient logic) {

		boolean result = false;
		String fs = Integer.toString(data.length);
		try {

			// A 10-second read timeout bounds the wait for the single reply read.
			sock.setSoTimeout(10000);
			sock.setTcpNoDelay(true);

			byte resp[] = new byte[100];

			String response = new String();		

			int l = data.length;
			int offset=0, i;	     	
			for(;offset < data.length;) {
				int len = (l > 2048)?2048:l;
				out.write(data, offset, len);
				offset += len;
				l-=len;

				// Adds each chunk to the client's current length, so progress accumulates across
				// entries.
				if(logic != null) {
					logic.setCompletedLength(logic.getCurrentLength()+ len);
				}
			}
			out.flush();

			i=in.read(resp);
			if(i > 0) {
				response = new String(resp, 0, i);
			}


			// write(int) sends one byte holding 200, after the reply has been read.
			out.write(200);
			out.flush();

			in.close();
			out.close();
			sock.close();

			// Strip characters to integer string
			StringBuffer fileSize = new StringBuffer();
			// Keeps only the leading run of digits, e.g. "5000\r\n" gives 5000; a reply that
			// starts with a non-digit gives nothing and fails.
			for(int k = 0; k < response.length(); k ++) {
				char c = response.charAt(k);
				if(c >= '0' && c <= '9') {
					fileSize.append(c);
				} else {
					break;
				}
			}

			if(fileSize.length() == 0) {
				result =  false;
			} else 	if( Integer.parseInt(fs) != Integer.parseInt(fileSize.toString())) {
				// check integer strings only!!
				result =  false;
			} else {
				result =  true;
			}

		} catch(Exception e) {

			if(logic != null) {
				logic.operationFailed(e.toString());
			}
			result = false;

			try {
				out.close();	
				sock.close();
			} catch(Exception e1) {
				if(logic != null) {
					logic.operationFailed(e1.toString());
				}
				result = false;
			}
		}

		return result;
	}




}
