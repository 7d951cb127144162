package com.valvodex.router.core.template;

/**
 * 路由服务接口
 *
 */
public interface IProvider {
}
