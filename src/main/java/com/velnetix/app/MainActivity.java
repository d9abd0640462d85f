/*
 * Declares an activity that adds nothing of its own, inheriting all behavior from Capacitor's
 * BridgeActivity.
 */
package com.velnetix.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
