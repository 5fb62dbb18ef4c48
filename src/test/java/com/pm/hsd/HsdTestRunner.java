package com.pm.hsd;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner of the app's tests: the server replacement (com.pm.hsd.server) stays out of the
 * sandbox, so the system class loader loads it once and every test class talks to one server state.
 */
public class HsdTestRunner extends RobolectricTestRunner {

    public HsdTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.pm.hsd.server")
                .build();
    }
}
