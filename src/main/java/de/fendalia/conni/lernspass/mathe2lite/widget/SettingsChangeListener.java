/*
 * Callback interface with three notifications, each carrying a string id and a new value.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

public interface SettingsChangeListener {
    void onLevelChanged(String id, int newValue);
    
    void onToggled(boolean newToggle, String id);
    
    void onLevelSet(String id, int newValue);
}
