package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import de.fendalia.conni.android.widget.ScaleLayout;
import de.fendalia.conni.lernspass.mathe2lite.R;

import java.util.List;

/**
 * A scalable settings row with an image headline, a button group and a help button.
 */
public class SettingsCell extends ScaleLayout {

    public SettingsCell(Context context) {
        this(context, null);
    }

    public SettingsCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ls_settings_cell, this, true);
    }

    public LsSettingsCellButtonGroup getButtonGroup() {
        return buttonGroup;
    }

    public ImageView getSettingsHelpButton() {
        return settingsHelpButton;
    }

    /**
     * Sets up the cell with the given headline and buttons.
     * 
     * @param audio the tag set on the help button, its help voice.
     * @param headline the image headline of the cell.
     * @param buttons the button entries passed to the button group.
     */
    public void bind(String audio, Drawable headline, String[] buttons) {
        ((ImageView)findViewById(R.id.ls_105_settings_cell_title)).setImageDrawable(headline);
        // buttonGroup is set only here, so getButtonGroup returns null until bind has run.
        buttonGroup = (LsSettingsCellButtonGroup)findViewById(R.id.ls_105_settings_cell_buttongroup);
        buttonGroup.setButtonImages(buttons);

        List buttonViews = buttonGroup.getButtonList();
        // All buttons share one listener, which reads the group through the cell when a click
        // happens.
        SettingsButtonClickListener clickListener = new SettingsButtonClickListener(this);
        for (Object o : buttonViews) {
            ((View)o).setOnClickListener(clickListener);
        }
        settingsHelpButton = (ImageView)findViewById(R.id.ls_105_settings_cell_help);
        // The audio travels as the view's tag, so the help click handler can read it from the
        // clicked view.
        settingsHelpButton.setTag(audio);
    }

    public void setSettingsHelpButton(ImageView settingsHelpButton) {
        this.settingsHelpButton = settingsHelpButton;
    }

    LsSettingsCellButtonGroup buttonGroup;
    private ImageView settingsHelpButton;
}
