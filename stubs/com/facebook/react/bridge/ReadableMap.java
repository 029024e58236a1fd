// Stand-in for React Native (react-android), whose bridge needs native libraries the JVM cannot load.
package com.facebook.react.bridge;

/** A map handed in from JS. */
public interface ReadableMap {
    ReadableMapKeySetIterator keySetIterator();

    ReadableType getType(String name);

    String getString(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);
}
