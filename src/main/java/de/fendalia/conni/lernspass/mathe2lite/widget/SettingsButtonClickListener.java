/*
 * Click handler for a settings cell's buttons that selects the clicked button in the cell's button
 * group.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.view.View;

class SettingsButtonClickListener implements View.OnClickListener {
    /* p */SettingsButtonClickListener(SettingsCell cell) {
        settingsCell = cell;
    }

    public void onClick(View v) {
        // Each button's tag string is the item key, so every button passed here needs a non-null
        // tag.
        settingsCell.buttonGroup.setSelectedItem(v.getTag().toString());
    }

    private final SettingsCell settingsCell;
}
