// Stand-in for the game engine's runtime class Expressions.CValue: an int or a string value.
package Expressions;

public class CValue
{
    private final int intValue;
    private final String stringValue;

    public CValue(int value)
    {
        intValue = value;
        stringValue = null;
    }

    public CValue(String value)
    {
        intValue = 0;
        stringValue = value;
    }

    public int getInt()
    {
        return stringValue == null ? intValue : Integer.parseInt(stringValue.trim());
    }

    public String getString()
    {
        return stringValue == null ? Integer.toString(intValue) : stringValue;
    }

    @Override
    public String toString()
    {
        return getString();
    }
}
