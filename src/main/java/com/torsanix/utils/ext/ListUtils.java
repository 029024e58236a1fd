/*
 * Lets callers check emptiness without a separate null test.
 */
package com.torsanix.utils.ext;

import java.util.List;

public class ListUtils {
    /** 为 null 或没有元素 */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
