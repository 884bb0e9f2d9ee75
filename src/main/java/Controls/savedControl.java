package Controls;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The state of one control, as the settings actions save and load it. The index is the control's
 * place in the dialog's control list.
 */
@SuppressWarnings("serial")
public class savedControl implements Serializable {
    private int mType;
    private int mIndex;

    public boolean mVisible;
    public boolean mEnabled;
    public String mEditBoxText;
    public boolean mCheckOrRadioButtonState;
    public int mPosOfScrollSliderProgressSpin;
    public int mIndexOfTabsOrListsOrCombos;
    public ArrayList<String> mTabsOrListsOrCombos = new ArrayList<String>();


    public savedControl(int type, int index) {
        mType=type;
        mIndex=index;
    }


    public int getIndex() {
        return mIndex;
    }
}
