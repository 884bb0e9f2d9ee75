package TelsaRel;

import DialogWindow.TelsaRelTelsaRel;

import Extensions.CExtStorage;

import Objects.CExtension;

import Services.CFontInfo;
import Services.CRect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the dialogs shared between objects, matched by name; dataList and names are parallel lists
 * with one entry per name. usedNewLast is set whenever a dialog is stored, and callers read it and
 * then clear it.
 */
public class TelsaRelGlobal extends CExtStorage implements Serializable {

    ArrayList<TelsaRelTelsaRel> dataList;
    ArrayList<String> names;
    
    boolean usedNewLast;
    /**
     * Starts with one dialog under the given name, so the first lookup for that name finds it.
     */
    public TelsaRelGlobal(CExtension cExtension, String name, int options,  int style, int exStyle, String title, CFontInfo font, CRect size) {
        dataList = new ArrayList();
        names = new ArrayList();

        dataList.add(new TelsaRelTelsaRel(cExtension, options, style, exStyle, title, font, size));
        names.add(name);
		usedNewLast = true;
    }

    /**
     * Returns the stored dialog for a name already present and ignores the given object in that
     * case. Otherwise it stores a non-null object under the name and returns the given object,
     * which may be null.
     */
    public TelsaRelTelsaRel ApplyAndOrRetrieve(String name, TelsaRelTelsaRel object) {
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(name)) {
                return dataList.get(i);
            }
        }

        if (object != null) {
            // It hasn't been stored yet: we add the new dialog box.
            dataList.add(object);
            names.add(name);
			usedNewLast = true;
        }

        return object;
    }
}
