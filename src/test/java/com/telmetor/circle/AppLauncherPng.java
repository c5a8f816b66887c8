package com.telmetor.circle;

import org.robolectric.annotation.GraphicsMode;

/** AppLauncher that also draws each screen into target/launch (needs native graphics: x86_64 Linux). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncherPng extends AppLauncher {
    @Override
    protected boolean png() {
        return true;
    }
}
