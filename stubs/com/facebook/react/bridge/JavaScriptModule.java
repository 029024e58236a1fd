// Stand-in for React Native (react-android), whose bridge needs native libraries the JVM cannot load.
package com.facebook.react.bridge;

/** An interface implemented on the JS side. */
public interface JavaScriptModule {
}
