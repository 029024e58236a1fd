/*
 * Names the native-to-JS event that carries WeChat pay results.
 */
package com.b2b.independent.reactnative.constants;

public class EventName {
    /**
     * RN Event Emitter
     */
    public static String custerData = "custerData";
}
