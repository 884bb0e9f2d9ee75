// Stand-in for the game engine's runtime class Sprites.CMask (a collision mask); only a return type here.
package Sprites;

public class CMask
{
}
