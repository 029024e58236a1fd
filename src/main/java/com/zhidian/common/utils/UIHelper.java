/*
 * Rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
 */
package com.zhidian.common.utils;

import android.content.res.Resources;

public class UIHelper {
    /** dp 转 px，按系统屏幕密度 */
    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
