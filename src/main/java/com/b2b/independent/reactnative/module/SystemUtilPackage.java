/*
 * Registers SystemUtilModule with React Native lazily. The provider builds the module from the
 * package's context only when the bridge asks for it. Module metadata is looked up by reflection
 * instead of being listed here.
 */
package com.b2b.independent.reactnative.module;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

public class SystemUtilPackage extends LazyReactPackage {
    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext context) {
        return Arrays.asList(
                ModuleSpec.nativeModuleSpec(
                        SystemUtilModule.class,
                        new Provider<NativeModule>() {
                            @Override
                            public NativeModule get() {
                                // Each get call builds a new module bound to the context passed to
                                // getNativeModules.
                                return new SystemUtilModule(context);
                            }
                        }));
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
