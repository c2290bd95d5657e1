/*
 * Receives either a text result or a typed ErrorUtil error from a request such as PvrThread.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;

public interface ResultCallback
{
    public void onResult(String result);

    public void onError(int type, ErrorUtil error);
}
