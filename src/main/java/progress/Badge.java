/*
 * Defines the three badge kinds, each pairing a text label with a view resource id and a resource
 * key name; toString returns the label, so each constant prints as that label.
 */
package progress;

import de.fendalia.conni.lernspass.mathe2lite.R;

public enum Badge {

    CORRECT("correct", R.id.ls_020_105_badge0, "ls_020_105_badge_correct"),
    QUICK("quick", R.id.ls_020_105_badge1, "ls_020_105_badge_quick"),
    OFTEN("often", R.id.ls_020_105_badge2, "ls_020_105_badge_often");


    /**
     * Package-visible so badge code in this package can compare key strings against it directly.
     */
    String label;
    private String resKey;
    private int resId;

    private Badge(String label,int resId,String resKey){
        this.label = label;
        setResId(resId);
        setResKey(resKey);
    }

    public String getResKey() {
        return resKey;
    }

    public int getResId() {
        return resId;
    }

    public void setResKey(String resKey) {
        this.resKey = resKey;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return label;
    }

}
