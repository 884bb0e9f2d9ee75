// Stand-in for the game engine's runtime class RunLoop.CRun: the run of the game. It holds the
// pause state (no frames run while paused) and one store of object data for the whole run.
package RunLoop;

import Extensions.CExtStorage;

import java.util.HashMap;

public class CRun
{
    private int pauseCount;
    private final HashMap<Integer, CExtStorage> storages = new HashMap<Integer, CExtStorage>();

    public void pause()
    {
        pauseCount++;
    }

    public void resume()
    {
        if (pauseCount > 0)
            pauseCount--;
    }

    public boolean isPaused()
    {
        return pauseCount > 0;
    }

    public CExtStorage getStorage(int id)
    {
        return storages.get(id);
    }

    public void addStorage(CExtStorage storage, int id)
    {
        storages.put(id, storage);
    }
}
