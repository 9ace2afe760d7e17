/*
 * Comparator for Map.Entry objects with String keys that compares the keys lexicographically; any
 * other input throws ClassCastException.
 */
package com.quabevia.net;

import java.util.Comparator;
import java.util.Map;

/**
 * 按参数名排序，签名才与顺序无关。
 */
final class ParamComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        return ((String) ((Map.Entry) o1).getKey()).compareTo((String) ((Map.Entry) o2).getKey());
    }
}
