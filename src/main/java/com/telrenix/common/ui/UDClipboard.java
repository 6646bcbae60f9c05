package com.telrenix.common.ui;

/**
 * The device tree's copy and paste clipboard. GUISystem holds the one instance.
 */
public class UDClipboard {
}
