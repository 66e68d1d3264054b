/*
 * Handles a tap on one of the language options of the settings screen.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

class LanguageChoiceListener implements View.OnClickListener
{
    final Ls040MetaSettingsActivity activity;
    LanguageChoiceListener(Ls040MetaSettingsActivity _parent)
    {
        activity = _parent;
    }
    @Override
    public void onClick(View view)
    {
        // The view tag holds the option index as text; index 0 selects "de", any other index "en",
        // and the activity then applies it.
        int index = Integer.valueOf(view.getTag()
                .toString());
        activity.languageGroup.setSelectedIndex(index);
        activity.language = (index == 0) ? "de" : "en";
        activity.applyLanguage();
    }

}
