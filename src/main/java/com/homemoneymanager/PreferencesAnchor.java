package com.homemoneymanager;

/**
 * Names, by its package, the Preferences node where the licence summary is kept on Windows.
 */
public final class PreferencesAnchor {
}
