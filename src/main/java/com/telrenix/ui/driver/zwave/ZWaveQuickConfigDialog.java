/*
 * Dialog that reads and writes one numbered configuration parameter of a single node through
 * uzw.webServiceProcessor. The constructor builds and shows the widgets only for a node whose
 * family id is 4; for any other node it logs and returns without building widgets. All three
 * buttons share actionPerformed, which reads the widget values on the event thread and then runs a
 * query, or a set followed by a query, on a new thread. queryConfig writes the reported number,
 * size and value back on the event thread. Visibility goes through showDialog, whose isShowing
 * flag lets a hide request cancel a pending show.
 */
package com.telrenix.ui.driver.zwave;

import nanoxml.XMLElement;
import com.telrenix.common.ui.GUISystem;
import com.telrenix.common.ui.UDGuiUtil;
import com.telrenix.common.ui.widgets.UD2SpinnerIntEditor;
import com.telrenix.common.ui.widgets.UD2SpinnerWidget;
import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.widgets.UDLabel;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ZWaveQuickConfigDialog
extends JDialog
implements ActionListener {

    /**
     * Set on a show request and cleared on hide. The deferred show in showDialog checks this flag,
     * so a hide issued before the show runs wins.
     */
    private boolean isShowing = false;
    private Boolean syncObj = false;
    JButton queryButton;
    JButton setButton;
    JButton closeButton;
    JComboBox<String> paramNumComboBox;
    JComboBox<String> paramSizeComboBox;
    UD2SpinnerWidget<Integer> paramValueSpinner;
    
    final UZW uzw;
    final UDNode node;

    /**
     * Runs on a worker thread. It fetches a parameter and copies its number, size and value into
     * the widgets on the event thread.
     */
    void queryConfig(int _paramNum) {
        
        // call uzw api to query
        
        String xml = uzw.webServiceProcessor.queryConfigParam(this.node.address, _paramNum);
        // No reply leaves the widgets unchanged.
        if(xml == null) {
            return;
        }
        
        System.out.println("CONFIG: [" +xml+"]");
        
        try {
            XMLElement e = new XMLElement();
            e.parseString(xml);
            // Descends through first children until it reaches the config element. If a level has
            // no children, get(0) throws and the empty catch below ends the query silently.
            while(e.getTagName().equalsIgnoreCase("config") == false){
                e = (XMLElement)e.getChildren().get(0);
            }
            
            final XMLElement config = e;
            // invokeAndWait blocks this worker until the widgets are updated, and it may not be
            // called on the event thread; that is why actionPerformed always calls queryConfig
            // from a new thread.
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    UDGuiUtil.setSelected(ZWaveQuickConfigDialog.this.paramNumComboBox, config.getProperty("paramNum", "0"));
                    UDGuiUtil.setSelected(ZWaveQuickConfigDialog.this.paramSizeComboBox, config.getProperty("size","0"));
                    // A non-numeric value throws here inside run. invokeAndWait wraps that
                    // exception in an InvocationTargetException, which the catch below swallows;
                    // by then the two combo boxes have already been updated.
                    int val = Integer.parseInt(config.getProperty("value","0"));
                    ZWaveQuickConfigDialog.this.paramValueSpinner.setValue(val);
                }
            });
        }
        catch(Exception e) {
        }
        
    }
    
    /**
     * Show requests made while the dialog is already showing are ignored. A hide always runs at
     * once on the calling thread.
     */
    public void showDialog(boolean b) {
        synchronized(this.syncObj) {
            if(b==true && isShowing == false) {
                this.isShowing = true;
                GUISystem.centerComponent(this, 10, 10);
                
                // Centering happens on the calling thread; the show itself is deferred to the
                // event thread.
                SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                if(ZWaveQuickConfigDialog.this.isShowing) {
                                    // super.setVisible bypasses the override below. Going through
                                    // the override would route back into showDialog, where the
                                    // request would be ignored because isShowing is already true.
                                    ZWaveQuickConfigDialog.super.setVisible(true);
                                }
                            }
                        });
                
                
            }
            else if (b==false) {
                this.isShowing = false;
                super.setVisible(false);
            }            
        }
    }
    
    @Override
    public void setVisible(boolean _b) { 
        // Every caller of setVisible, including the constructor, goes through showDialog.
        this.showDialog(_b); 
    }
    
    @Override
    public void setModal(boolean _b) {
        // true maps to application-modal and false to modeless.
        this.setModalityType((_b == true) ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        
    }

    
    @Override
    public void actionPerformed(final ActionEvent _e) {
        
        if(_e.getSource() instanceof JButton) {
            
            JButton b = (JButton) _e.getSource();
            
            // Close is handled before any widget values are read.
            if (b == this.closeButton) {
                this.showDialog(false);
                return;
            }
            
            // The index equals the parameter number, since initComponents fills the items 0 to 255
            // in order.
            final int paramNum = this.paramNumComboBox.getSelectedIndex();
            // The values are read here on the event thread, so the worker uses this snapshot and
            // never touches the widgets.
            final Integer val = this.paramValueSpinner.getValue();
            final int sizeIndex = this.paramSizeComboBox.getSelectedIndex();
            // Maps the size index to a size: index 0 gives 1, index 1 gives 2, and index 2 gives
            // 4. No selection gives index -1 and so a size of -1, which blocks the set branch
            // below.
            final int paramSize = (sizeIndex == 0) ? 1 : (sizeIndex == 1) ? 2 : (sizeIndex == 2) ? 4 : -1;
            
            // A query needs only a selected parameter number.
            if(b == this.queryButton && paramNum >= 0) {
                new Thread() {
                    @Override
                    public void run() {
                        ZWaveQuickConfigDialog.this.queryConfig(paramNum);
                    }
                 }.start();
                
            }
            else if (b == this.setButton && paramSize > 0 && val != null) {
                new Thread() {
                    @Override
                    public void run() {
                        // call uzw api to set param
                        ZWaveQuickConfigDialog.this.uzw.webServiceProcessor.setConfigParam(ZWaveQuickConfigDialog.this.node.address, paramNum, paramSize, val);
                        // Queries right after the set, so the widgets show what the node reports
                        // rather than what was entered.
                        ZWaveQuickConfigDialog.this.queryConfig(paramNum);
                    }
                 }.start();
            }
            
        }
        
        
    }
    
    /**
     * Every button uses this dialog as its listener, and actionPerformed tells the buttons apart
     * by identity.
     */
    public JButton createButton(final String _label) {
        JButton b = GUISystem.createButton(_label);
        b.addActionListener(this);
        return b;
    }
    
    public ZWaveQuickConfigDialog(final UZW _uzw, final UDNode _node) {
        
        // The dialog is owned by the currently active frame and kept above other windows.
        super(GUISystem.getActiveFrame());
        this.setAlwaysOnTop(true);
        
        this.uzw = _uzw;
        this.node = _node;
        
        // Only family 4 nodes get a dialog. For any other node the widgets stay null and the
        // dialog is never shown.
        if(this.node == null || this.node.getFamilyId().equals("4") == false) {
            System.err.println("Config: node="+(this.node == null ? "null" : this.node.address) +", family=" + 
                (this.node == null ? "??" : this.node.getFamilyId()));
            return;
        }
        
        // initComponents must run first, because initDialog lays out the widgets it creates; the
        // dialog is shown only after layout and sizing.
        this.initComponents();
        this.initDialog();
        this.setVisible(true);
    }
    
    void initComponents() {
        this.queryButton = this.createButton(UDDriversNLS.getString("QUERY"));
        this.setButton = this.createButton(UDDriversNLS.getString("SET"));
        this.closeButton = this.createButton(UDDriversNLS.getString("CLOSE"));
        
        JComboBox<String> cb =  new JComboBox<String>();
        GUISystem.initComponent(cb, true);
        JLabel lbl = (JLabel)cb.getRenderer();
        lbl.setHorizontalAlignment(JLabel.RIGHT);
        // There are 256 items, so the item index and the parameter number are the same.
        for(int i = 0; i<256; i++) {
            cb.addItem(i+"");
        }
        this.paramNumComboBox = cb;
        
        cb =  new JComboBox<String>();
        GUISystem.initComponent(cb, true);
        lbl = (JLabel)cb.getRenderer();
        lbl.setHorizontalAlignment(JLabel.RIGHT);
        // Item order matches the index-to-size mapping in actionPerformed.
        cb.addItem("1");
        cb.addItem("2");
        cb.addItem("4");
        this.paramSizeComboBox = cb;
        
        this.paramValueSpinner = new UD2SpinnerWidget<Integer>();
        UD2SpinnerIntEditor editor = new UD2SpinnerIntEditor(this.paramValueSpinner.getJSpinner(), 0, 0xFFFFFF, 0);
        this.paramValueSpinner.setEditor(editor);
 
        UDGuiUtil.setMinPreferredWidth(this.paramNumComboBox, 120, true);
        UDGuiUtil.setMinPreferredWidth(this.paramSizeComboBox, 120, true);
        UDGuiUtil.setMinPreferredWidth(this.paramValueSpinner, 120, true);
        
    }
    
    /**
     * Rows from top to bottom: the node name across both columns, a 22-pixel spacer, three label
     * and widget rows with 5-pixel bottom and right insets, a second spacer, and the button row
     * across both columns.
     */
    void initDialog() {
        this.setTitle("Z-Wave Configuration Parameters");
        
        Container cp = getContentPane();
        cp.setLayout(new GridBagLayout());
        
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.weighty = 0;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.anchor = GridBagConstraints.PAGE_START;
        
        JPanel p;
        
        gc.gridx = 0;
        gc.gridwidth = 2;
        gc.anchor = GridBagConstraints.CENTER;
        JLabel label = new JLabel(this.node.name);
        cp.add(GUISystem.initComponent(label), gc);
        
        gc.anchor = GridBagConstraints.PAGE_START;
        gc.gridwidth = 1;
        
        //spacer
        gc.gridy++;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.anchor = GridBagConstraints.PAGE_START;
        p = new JPanel();
        p.setPreferredSize(new Dimension(10, 22));
        cp.add(p, gc);
        
        
        gc.insets.bottom = 5;
        gc.insets.right = 5;
        gc.gridy++;
        cp.add(new UDLabel("Parameter Number"), gc);
        gc.gridx++;
        cp.add(this.paramNumComboBox, gc);
        
        gc.gridx = 0;
        gc.gridy++;
        cp.add(new UDLabel("Parameter Size"), gc);
        gc.gridx++;
        cp.add(this.paramSizeComboBox, gc);
        
        gc.gridx = 0;
        gc.gridy++;
        cp.add(new UDLabel("Parameter Value"), gc);
        gc.gridx++;
        cp.add(this.paramValueSpinner, gc);
        
        gc.insets.bottom = 0;
        gc.insets.right = 0;
        //spacer
        gc.gridy++;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.anchor = GridBagConstraints.PAGE_START;
        p = new JPanel();
        p.setPreferredSize(new Dimension(10, 22));
        cp.add(p, gc);
        
        
        gc.gridx = 0;
        gc.gridy++;
        gc.gridwidth = 2;
        gc.anchor = GridBagConstraints.CENTER;
        p = new JPanel();
        p.setOpaque(false);
        p.setLayout(new FlowLayout());
        p.add(this.queryButton);
        p.add(this.setButton);
        p.add(this.closeButton);
        cp.add(p, gc);
        
        // The size comes from the laid-out preferred size plus a margin. For example, a preferred
        // size of 300 by 200 gives a 432 by 260 dialog with a minimum of 432 by 132.
        Dimension d = cp.getPreferredSize();
        
        final int w = d.width + 132;
        final int h = d.height + 60;
        final Dimension pd = new Dimension(w, h);
        
        super.setMinimumSize(new Dimension (pd.width, 132));
        this.setSize(pd);
    }
}
