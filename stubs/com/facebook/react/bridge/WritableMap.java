// Stand-in for React Native (react-android), whose bridge needs native libraries the JVM cannot load.
package com.facebook.react.bridge;

/** A map built in Java and handed to JS. */
public interface WritableMap {
    void putString(String key, String value);
}
