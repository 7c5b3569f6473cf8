/*
 * Treats a null list and a list with no elements alike as empty.
 */
package com.dalverio.avicer.utils;

import java.util.List;

public class ListUtils {

    /**
     * <p>是否为空</p>
     */
    public static boolean isEmpty(List list) {
        boolean result =  false;
        if (list == null || list.size() == 0) {
            result = true;
        }
        return result;
    }
}
