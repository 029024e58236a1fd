/*
 * Holds one static flag that reads false until some code sets it.
 */
package com.zhidian.common.utils;

public class UrlHostUtil {
    /** 加载器是否已初始化 */
    public static boolean loaderInit;
}
