/*
 * Fills a caller-supplied map with route metadata, keyed by string names.
 */
package com.valvodex.router.core.template;

import com.valvodex.router.annotation.model.RouteMeta;

import java.util.Map;

/**
 * 根路由文件索引接口，索引各个分组的路由文件
 *
 */
public interface IRouteRoot {
    void loadInto(Map<String, RouteMeta> routes);
}
