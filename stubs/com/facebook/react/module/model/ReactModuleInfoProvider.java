// Stand-in for React Native (react-android), whose bridge needs native libraries the JVM cannot load.
package com.facebook.react.module.model;

import com.facebook.react.bridge.NativeModule;

import java.util.Map;

public interface ReactModuleInfoProvider {
    /** Module classes by the names JS knows them by. */
    Map<String, Class<? extends NativeModule>> getReactModuleInfos();
}
