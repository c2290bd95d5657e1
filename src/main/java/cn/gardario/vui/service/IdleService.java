/*
 * Declares no methods beyond those it inherits from BaseService.
 */
package cn.gardario.vui.service;

public interface IdleService extends BaseService{
}
