/*
 * Entry point for the recording module: getInstance returns what the template's getImpl picks, and
 * getDefaultModule offers this singleton. Here recording, playback and mute listening do nothing,
 * and queries return false, zero or empty values.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.interfaces.IRecord;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * 录音组件的入口；组件不在应用里时不能录音
 */
public class BizRecord extends BaseManagerTemplate<IRecord> implements IRecord {

    private static final BizRecord INSTANCE = new BizRecord();

    public static IRecord getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizRecord getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.Record;
    }

    /**
     * Ignores the file name and all three time limits; no file is written, so playRecord has
     * nothing to play.
     */
    @Override
    public void startRecord(@NotNull String fileName, float maxRecordTime, float minRecordTime, float maxTime) {
    }

    @Override
    public void stopRecord() {
    }

    @Override
    public void playRecord(@NotNull String path) {
    }

    @Override
    public void stopPlayRecord() {
    }

    @Override
    public boolean canRecord() {
        return false;
    }

    @Override
    public boolean startRecordDecibels(int mSampleRate, int mChannels, @NotNull String path) {
        return false;
    }

    @Override
    @NotNull
    public String stopRecordDecibels() {
        return "";
    }

    @Override
    @NotNull
    public List<Double> getRecordDecibelsList() {
        // An immutable empty list, so adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public float recordAveragePower() {
        // Zero, because no recording ever runs here.
        return 0;
    }

    @Override
    public void startMuteListen() {
    }

    @Override
    public void stopMuteListen() {
    }

    /**
     * False, since startMuteListen does nothing.
     */
    @Override
    public boolean isMuteListen() {
        return false;
    }

    @Override
    public void onlyMicVolumeListen() {
    }
}
