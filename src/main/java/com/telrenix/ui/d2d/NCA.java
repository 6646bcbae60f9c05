package com.telrenix.ui.d2d;

/**
 * The operators of program conditions and actions.
 */
public class NCA {

	/**
	 * The second string is the operator written into the program. < and > are written as &lt; and
	 * &gt; because conditions are written as XML.
	 */
	public static NCAEntry[] stdStatusOps = new NCAEntry[] { NCAEntry.create("is", "="), //$NON-NLS-1$ //$NON-NLS-2$
			NCAEntry.create("is not", "!="), NCAEntry.create("<", "&lt;"), NCAEntry.create(">", "&gt;"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			NCAEntry.create("<=", "&lt;="), NCAEntry.create(">=", "&gt;=") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static NCAEntry[] stdTrueFalseOps = new NCAEntry[] { NCAEntry.create("is", "="), //$NON-NLS-1$ //$NON-NLS-2$
			NCAEntry.create("is not", "!=") }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Here the shown name and the written operator are the same.
	 */
	public static NCAEntry[] stdArithmeticOps = new NCAEntry[] { NCAEntry.create("=", "="), //$NON-NLS-1$ //$NON-NLS-2$
			NCAEntry.create("+=", "+="), NCAEntry.create("-=", "-=") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
}
