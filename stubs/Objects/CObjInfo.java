// Stand-in for the game engine's runtime object-info class behind CExtension.hoOiList: the object's name.
package Objects;

public class CObjInfo
{
    public String oilName;
}
