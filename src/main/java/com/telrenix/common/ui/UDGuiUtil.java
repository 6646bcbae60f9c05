/*
 * Swing helpers for confirm, info and error dialogs that default to GUISystem.udFrame as parent,
 * combo box selection that falls back to the first item, preferred-size adjustment, coloured line
 * borders, and a keyboard focus monitor. The monitor keeps its state in the static fields: a
 * java.util.Timer polls the focus owner and posts the border changes to the event thread. Call
 * stopMonitorKeyboardFocus to end polling.
 */
package com.telrenix.common.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class UDGuiUtil 
{		
	/**
	 * Lock guarding the timer handle t for both monitorKeyboardFocus and stopMonitorKeyboardFocus.
	 */
	private static Boolean 		focusSync 		= false;
	/**
	 * Last highlighted component; only read and written inside the Runnable posted to the event
	 * thread.
	 */
	private static JComponent 	oldFocusJComp 	= null;
	private static Object		oldFocusObj		= null;
	/**
	 * The single polling timer, or null when no monitor is running.
	 */
	private static Timer 		t;
	
	public static boolean verifyAction(Component parent, String content, String title)
	{
		int retVal;
		retVal = JOptionPane.showConfirmDialog(parent, content, title, JOptionPane.YES_NO_OPTION);

		// A YES_NO dialog returns YES_OPTION for yes, which has the same value 0 as OK_OPTION, so
		// yes gives true and no or closing the dialog gives false.
		if (retVal == JOptionPane.OK_OPTION)
		{
			return true;
		}
		return false;
	}
	
	public static boolean verifyAction(String content, String title)
	{
		return verifyAction(GUISystem.udFrame, content, title);
	}
	
	public static void okDialog(String str, String title)
	{
		okDialog(GUISystem.udFrame, str, title);
	}
	 
	public static void okDialog(final Component parent,  final String str, final String title)
	{
		// On the event thread the dialog blocks until closed; from any other thread it is posted
		// and this method returns at once.
		if ( SwingUtilities.isEventDispatchThread() )
			JOptionPane.showMessageDialog(parent,str, title,JOptionPane.INFORMATION_MESSAGE);
		else
		{
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					JOptionPane.showMessageDialog(parent,str, title,JOptionPane.INFORMATION_MESSAGE);			
				}
			});
		}
	}
	
	public static void errorDialog(String str, String title)
	{
		errorDialog(GUISystem.udFrame, str, title);
	}
	
	public static void errorDialog(final Component parent, final String str, final String title)
	{
		if ( SwingUtilities.isEventDispatchThread() )
			JOptionPane.showMessageDialog(parent, str, title, JOptionPane.ERROR_MESSAGE);
		else
		{
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					JOptionPane.showMessageDialog(parent, str, title,
						JOptionPane.ERROR_MESSAGE);
				}
			});
		}
	}

	/**
	 * An out-of-range index leaves the current selection as it is; if nothing is selected
	 * afterwards, the first item is chosen. Example: 3 items, index 5, no selection, so index 0
	 * ends up selected. An empty combo is left untouched.
	 */
	public static void setSelectedIndex(JComboBox combo, final int index)
	{
		int num = combo.getItemCount();
		if (num <= 0)
		{
			return;
		}
		if (index >= 0 && index <num)
			combo.setSelectedIndex(index);

		if (combo.getSelectedIndex() < 0)
		{
			combo.setSelectedIndex(0);
		}
	}
	
	public static void setSelected(JComboBox combo, final Object index)
	{
		setSelected(combo,index,null);
	}
	
	/**
	 * Each fallback runs only while getSelectedIndex is still below 0: first the requested item,
	 * then defaultObj, then index 0.
	 */
	public static void setSelected(JComboBox combo, final Object index, final Object defaultObj)
	{
		int num = combo.getItemCount();
		if (num <= 0)
		{
			return;
		}
		if (index != null)
			combo.setSelectedItem(index);
			
		if (defaultObj != null && combo.getSelectedIndex() < 0)
			combo.setSelectedItem(defaultObj);
		if (combo.getSelectedIndex() < 0)
			combo.setSelectedIndex(0);
	}
	
	public static Object getSelected(JComboBox combo)
	{
		final int num = combo.getItemCount();
		if (num <= 0)
		{
			return null;
		}
		return combo.getSelectedItem();
	}
	
	/**
	 * Gives defaultIndex whenever nothing is selected, which includes an empty combo.
	 */
	public static int getSelectedIndex(JComboBox combo, int defaultIndex)
	{
		int x = combo.getSelectedIndex();
		return x<0?defaultIndex:x;
	}
	
	public static void replaceAll(JComboBox combo, Object[] items)
	{
		if(combo==null)
			return;
				
		if(items == null)
			combo.removeAllItems();
		else
		{
			// The old selection is remembered by its toString text rather than by identity, so a
			// new item with the same text is selected again.
			Object o = getSelected(combo);
			String selection=null;
			if(o!=null)
				selection	= o.toString();
			// Cleared so that o can only end up holding an item from the new list; if none
			// matches, setSelected falls back to the first item.
			o=null;
			
			combo.removeAllItems();
			for(Object item:items)
			{
				combo.addItem(item);
				// With duplicate texts, the last matching item wins.
				if(item!=null && selection!=null && selection.equals(item.toString()))
					o=item;
			}
			setSelected(combo,o);
		}
	}

	public static void replaceAll(JComboBox combo, Vector<?> items)
	{
		// items must not be null, because toArray is called on it directly.
		replaceAll(combo, items.toArray());
	}

	public static void setMinPreferredWidth(JComponent comp, final int width, boolean sameHeight)
	{
		Dimension d = comp.getPreferredSize();
		// The width only grows. A preferred width of 80 with width 120 becomes 120, while 150
		// stays 150.
		if ( d.width < width )
		{
			d.width = width;
		}
		comp.setPreferredSize(d);
		if ( sameHeight )
		{
			// The minimum width is raised to the new preferred width, and the current minimum
			// height is kept.
			comp.setMinimumSize(new Dimension(d.width, comp.getMinimumSize().height));
		}
	}
	
	public static void setMinPreferredWidth(JComponent comp, final int width)
	{
		setMinPreferredWidth(comp,width,false);
	}

	public static void setMinPreferredHeight(JComponent comp, final int height)
	{
		Dimension d = comp.getPreferredSize();
		if ( d.height < height )
		{
			d.height = height;
		}
		comp.setPreferredSize(d);
	}

	public static Dimension getMinPreferredSize(JComponent[] comps)
	{
		// The maximum width and maximum height are taken separately, so the result may match no
		// single component; null entries are skipped and an empty array gives 0x0.
		int maxX = 0, maxY=0;
		for(JComponent comp: comps)
		{
			if(comp!=null)
			{
				if ( comp.getPreferredSize().width > maxX )
					maxX = comp.getPreferredSize().width;
				if ( comp.getPreferredSize().height > maxY )
					maxY = comp.getPreferredSize().height;
			}
		}
		return new Dimension(maxX,maxY);
	}
	
	public static void setMinPreferredSize(JComponent[] comps)
	{
		// Every non-null component receives the same Dimension instance.
		setPreferredSize(getMinPreferredSize(comps),comps);
	}
	
	public static void setPreferredSize(Dimension newDim, JComponent[] comps)
	{
		if(newDim==null)
			return;
		
		for(JComponent comp: comps)
		{
			if(comp!=null)
			{
				comp.setPreferredSize(newDim);
			}
		}
	}
	
	public static void setGreenBorder(JComponent comp)
	{
		comp.setBorder(BorderFactory.createLineBorder(Color.GREEN));		
	}
	
	public static void setRedBorder(JComponent comp)
	{
		comp.setBorder(BorderFactory.createLineBorder(Color.RED));				
	}
	
	public static void setBlueBorder(JComponent comp)
	{
		comp.setBorder(BorderFactory.createLineBorder(Color.BLUE));				
	}
	
	public static void setYellowBorder(JComponent comp)
	{
		comp.setBorder(BorderFactory.createLineBorder(Color.YELLOW));				
	}
	
	public static void stopMonitorKeyboardFocus()
	{
		synchronized ( focusSync ) { 
			if ( t != null )
			{
				t.cancel();
				t = null;
			}
		} 
	}
	
	public static void monitorKeyboardFocus(final int pollTime)
	{
		synchronized ( focusSync ) { 
			if ( t != null )
			{
				// Restarting cancels the previous timer so that only one poll runs at a time.
				t.cancel();
			}
			t= new Timer();
		}
		
		// The first poll runs after pollTime milliseconds and then every pollTime milliseconds; a
		// pollTime of zero or less makes scheduleAtFixedRate throw IllegalArgumentException.
		t.scheduleAtFixedRate(new TimerTask(){
			public void run() {
				// Runs on the Timer thread, not the event thread; the borders change on the event thread.
				final Object obj = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				SwingUtilities.invokeLater(new Runnable() { public void run()
				{
					// If the focus owner has not changed, no log line is printed and no border is
					// touched.
					if(obj==oldFocusObj)
						return;
					System.err.println(" -- Keyboard focus changed to: "+obj);
					oldFocusObj=obj;
					if(oldFocusJComp!=null)
					{
						// The previous component gets a white border, not the border it had
						// before.
						oldFocusJComp.setBorder(BorderFactory.createLineBorder(Color.WHITE));
					}
					// Non-JComponent owners, including null, are logged but not highlighted.
					if ( obj instanceof JComponent )
					{
						JComponent jComp = (JComponent)obj;
						jComp.setBorder(BorderFactory.createLineBorder(Color.GREEN));
						oldFocusJComp = jComp; 
					}
				}});
			}
		}/*task*/,(long)pollTime/*delay*/,(long)pollTime/*period*/);

	}
}
