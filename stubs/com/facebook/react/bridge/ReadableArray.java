// Stand-in for React Native (react-android), whose bridge needs native libraries the JVM cannot load.
package com.facebook.react.bridge;

/** An array handed in from JS. */
public interface ReadableArray {
    int size();

    ReadableType getType(int index);

    String getString(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    ReadableMap getMap(int index);

    ReadableArray getArray(int index);
}
