// Stand-in for React Native (react-android), whose bridge needs native libraries the JVM cannot load.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;

/** Makes arrays and maps for JS, held in plain Java collections. */
public class Arguments {

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static class JavaOnlyArray extends ArrayList<Object> implements WritableArray {
        @Override
        public void pushString(String value) {
            add(value);
        }

        @Override
        public void pushMap(WritableMap map) {
            add(map);
        }
    }

    public static class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
        @Override
        public void putString(String key, String value) {
            put(key, value);
        }
    }
}
