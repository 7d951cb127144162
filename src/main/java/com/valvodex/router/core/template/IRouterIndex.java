package com.valvodex.router.core.template;

/**
 * 根路由索引
 *
 */
public interface IRouterIndex {
}
