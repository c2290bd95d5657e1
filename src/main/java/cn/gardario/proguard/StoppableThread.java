/*
 * Thread base with volatile abort and stop flags that subclasses poll; cancel sets only stopped.
 */
package cn.gardario.proguard;

abstract class StoppableThread extends Thread
{
    private boolean started = false;

    protected volatile boolean aborted = false;
    protected volatile boolean stopped = false;

    public void cancel()
    {
        this.stopped = true;
    }
}
