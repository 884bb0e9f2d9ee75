// Stand-in for the game engine's runtime class Actions.CActExtension: the parameters of one action,
// here the words the example was given.
package Actions;

import RunLoop.CRun;

public class CActExtension
{
    private final String[] params;

    public CActExtension(String[] params)
    {
        this.params = params;
    }

    public int getParamExpression(CRun rh, int i)
    {
        return Integer.parseInt(params[i]);
    }

    public String getParamExpString(CRun rh, int i)
    {
        return params[i];
    }

    public String getParamFilename(CRun rh, int i)
    {
        return params[i];
    }
}
