// Stand-in for the game engine's runtime class Extensions.CExtStorage: the base of the data that
// an object keeps in the run (CRun.addStorage) across frame changes.
package Extensions;

public class CExtStorage
{
}
