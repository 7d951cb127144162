package com.valvodex.router.core.template;

/**
 * 根路由文件索引接口，索引各个分组的路由文件
 *
 */
public interface IRouteRoot {
}
