/*
 * Orders BaseWidget objects by the pinyin spelling of their names, so Chinese names sort by
 * pronunciation. Any element that is not a BaseWidget fails with ClassCastException.
 */
package com.tech.bbs.ds.ui.fragment;

import com.tech.bbs.ds.base.base.BaseWidget;
import com.tech.bbs.ds.utils.PinyinUtil;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PinyinNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        String pinyin1 = PinyinUtil.toPinyinString(((BaseWidget)o1).getName());
        String pinyin2 = PinyinUtil.toPinyinString(((BaseWidget)o2).getName());
        return ComparisonsKt.compareValues(pinyin1, pinyin2);
    }
}
