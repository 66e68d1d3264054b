/*
 * Single-method callback that receives an int selection index.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

public interface SelectionListener {

    void onSelect(int selectedIndex);
}
