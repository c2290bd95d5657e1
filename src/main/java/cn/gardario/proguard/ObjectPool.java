/*
 * Pools ServiceHandler instances made by an ErrorSource factory and is itself a ServiceHandler.
 * init seeds one handler only when the pool is empty. service pops a pooled handler, or makes and
 * initialises a new one, then runs the request outside the lock and pushes the handler back.
 * destroy pops and destroys every pooled handler, logging each failure and continuing. All stack
 * access is synchronised on the pool object, so concurrent requests each hold their own instance.
 */
package cn.gardario.proguard;

import java.io.IOException;
import java.util.Stack;

class ObjectPool
  implements ServiceHandler
{
  Stack pool;
  final ErrorSource factory;

  ObjectPool(ErrorSource f)
  {
    this.factory = f;
    this.pool = new Stack();
  }

  @Override
  public void init(final HostCallback config)
    throws ServiceException
  {
    synchronized (this) {
      if (this.pool.size() == 0) {
        try {
          ServiceHandler scp = factory.newInstance();
          scp.init(config);
          this.pool.push(scp);
        }
        catch (ServiceException se) {
          throw se;
        }
        catch (Exception e) {
          // Any other exception is wrapped so callers only ever see ServiceException.
          throw new ServiceException(e);
        }
      }
    }
  }

  @Override
  public void destroy() {
    synchronized (this) {
      while (this.pool.size() > 0) {
        try {
          ServiceHandler scp = (ServiceHandler)this.pool.pop();
          scp.destroy();
        }
        catch (Exception ex) {
          ErrorSource.LOG.warn(ex);
        }
      }
    }
  }

  @Override
  public void service(RequestBase request, ResponseBase response)
    throws ServiceException, IOException
  {
    ServiceHandler scp;
    synchronized (this) {
      if (this.pool.size() > 0)
        scp = (ServiceHandler)this.pool.pop();
      else
        try {
          // A handler made on demand is initialised with the factory's config, not with the config
          // that was passed to init.
          scp = this.factory.newInstance();
          scp.init(factory.config);
        }
        catch (ServiceException se) {
          throw se;
        }
        catch (Exception e) {
          throw new ServiceException(e);
        }
    }
    try {
      scp.service(request, response);
    } finally {
      // return the instance to the pool whether or not the call failed
      synchronized (this) {
        this.pool.push(scp);
      }
    }
  }
}
