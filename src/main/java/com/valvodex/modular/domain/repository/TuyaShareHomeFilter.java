package com.valvodex.modular.domain.repository;

import com.valvodex.modular.http.bean.HomeType;
import com.valvodex.modular.http.bean.newbean.BsHome;

import java.util.function.UnaryOperator;

/**
 * Replaces a Tuya shared home with a fallback home.
 */
public final class TuyaShareHomeFilter implements UnaryOperator<BsHome> {
    public final BsHome fallbackHome;

    /**
     * Instantiates a new Tuya share home filter.
     *
     * @param fallbackHome the fallback home
     */
    public TuyaShareHomeFilter(final BsHome fallbackHome) {
        this.fallbackHome = fallbackHome;
    }

    /**
     * 若当前家庭不是涂鸦分享家庭，直接返回当前家庭；否则返回 fallbackHome。
     *
     * @param origin 当前家庭对象
     * @return 过滤后的家庭对象
     */
    @Override
    public BsHome apply(final BsHome origin) {
        // 非涂鸦分享家庭：原样返回
        if (!HomeType.Companion.isTuyaShare(origin.getHomeType())) {
            return origin;
        }

        // Shared homes are swapped for fallbackHome, returned as is. It may be null if the filter
        // was built with null. origin must not be null, since its home type is read first.
        return fallbackHome;
    }
}
