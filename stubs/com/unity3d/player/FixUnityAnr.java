// Stand-in for the Unity engine's native-library loader (not served): there are no native
// libraries in the stand-in, so loading only records that it was asked for.
package com.unity3d.player;

public class FixUnityAnr {
    public static boolean soLoaded;

    public static void loadUnitySo() {
        soLoaded = true;
    }
}
