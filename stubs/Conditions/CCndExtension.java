// Stand-in for the game engine's runtime class Conditions.CCndExtension: the parameters of one
// condition. A comparison parameter is one word: =5, <>5, <5, <=5, >5 or >=5.
package Conditions;

import Expressions.CValue;
import RunLoop.CRun;

public class CCndExtension
{
    private final String[] params;

    public CCndExtension(String[] params)
    {
        this.params = params;
    }

    public String getParamExpString(CRun rh, int i)
    {
        return params[i];
    }

    public boolean compareValues(CRun rh, int i, CValue value)
    {
        String p = params[i];
        int opLength = 0;
        while (opLength < p.length() && "<>=".indexOf(p.charAt(opLength)) >= 0)
            opLength++;
        int other = Integer.parseInt(p.substring(opLength));
        int v = value.getInt();
        switch (p.substring(0, opLength))
        {
            case "=": return v == other;
            case "<>": return v != other;
            case "<": return v < other;
            case "<=": return v <= other;
            case ">": return v > other;
            case ">=": return v >= other;
        }
        throw new IllegalArgumentException("not a comparison: " + p);
    }
}
