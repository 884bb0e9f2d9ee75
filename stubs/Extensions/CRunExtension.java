// Stand-in for the game engine's runtime class Extensions.CRunExtension: the base of a runtime
// object. The engine wires ho and rh, then calls these methods; the defaults do nothing.
package Extensions;

import Actions.CActExtension;
import Conditions.CCndExtension;
import Expressions.CValue;
import Objects.CExtension;
import RunLoop.CCreateObjectInfo;
import RunLoop.CRun;
import Services.CBinaryFile;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CRunExtension
{
    public CExtension ho;
    public CRun rh;

    public boolean createRunObject(CBinaryFile file, CCreateObjectInfo cob, int version)
    {
        return false;
    }

    public int handleRunObject()
    {
        return 0;
    }

    public void destroyRunObject(boolean bFast)
    {
    }

    public boolean saveRunObject(DataOutputStream stream)
    {
        return true;
    }

    public boolean loadRunObject(DataInputStream stream)
    {
        return true;
    }

    public boolean condition(int num, CCndExtension cnd)
    {
        return false;
    }

    public void action(int num, CActExtension act)
    {
    }

    public CValue expression(int num)
    {
        return null;
    }
}
