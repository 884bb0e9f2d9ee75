// Stand-in for the game engine's runtime class Services.CRect: a rectangle by its edges.
package Services;

public class CRect
{
    public int left;
    public int top;
    public int right;
    public int bottom;
}
