// Stand-in for React Native (react-android), whose bridge needs native libraries the JVM cannot load.
package com.facebook.react;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A package whose modules are created by the providers of its ModuleSpecs. */
public abstract class LazyReactPackage implements ReactPackage {

    public abstract List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext);

    public abstract ReactModuleInfoProvider getReactModuleInfoProvider();

    /** Names each spec's module by its @ReactModule annotation. */
    public static ReactModuleInfoProvider getReactModuleInfoProviderViaReflection(final LazyReactPackage lazyReactPackage) {
        return new ReactModuleInfoProvider() {
            @Override
            public Map<String, Class<? extends NativeModule>> getReactModuleInfos() {
                Map<String, Class<? extends NativeModule>> infos = new HashMap<>();
                for (ModuleSpec spec : lazyReactPackage.getNativeModules(null)) {
                    infos.put(spec.getType().getAnnotation(ReactModule.class).name(), spec.getType());
                }
                return infos;
            }
        };
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        for (ModuleSpec spec : getNativeModules(reactContext)) {
            modules.add(spec.getProvider().get());
        }
        return modules;
    }
}
