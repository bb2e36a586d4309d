/*
 * Static hooks for wiring the module. registerModule adds a SharjahModule under sharjahAnalysis
 * and prints any ModuleException. setRecorder swaps the shared analyzer's recorder.
 */
package com.tech.bbs.analysis.sharjah;

import com.tech.android.base.ModuleException;
import com.tech.bbs.base.BBModules;

public class SharjahBootstrap {
    public static void registerModule() {
        try {
            BBModules.addModule("sharjahAnalysis", new SharjahModule());
        } catch (ModuleException e) {
            e.printStackTrace();
        }
    }

    public static void setRecorder(SharjahEventRecorder recorder) {
        SharjahAnalyzer.getInstance().setRecorder(recorder);
    }
}
