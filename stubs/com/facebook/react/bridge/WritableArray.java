// Stand-in for React Native (react-android), whose bridge needs native libraries the JVM cannot load.
package com.facebook.react.bridge;

/** An array built in Java and handed to JS. */
public interface WritableArray {
    void pushString(String value);

    void pushMap(WritableMap map);
}
