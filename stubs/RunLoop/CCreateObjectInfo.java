// Stand-in for the game engine's runtime class RunLoop.CCreateObjectInfo: where an object is created.
package RunLoop;

public class CCreateObjectInfo
{
    public int cobX;
    public int cobY;
}
