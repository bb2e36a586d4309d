/*
 * Worker-thread job queued by OperationalManager.processLocalData; it hands its places to
 * OperationalCacheManager and, through a LocalCallback holding this task, later starts the
 * cache-only recommendation load.
 */
package com.tech.bbs.wmrecommend.core.operational;

import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;

import java.util.List;

public class LocalTask implements Runnable {
    public final OperationalManager manager;
    public final List places;
    public final IProcessData data;

    public LocalTask(OperationalManager operationalManager, List list, IProcessData iProcessData) {
        this.manager = operationalManager;
        this.places = list;
        this.data = iProcessData;
    }

    @Override
    public void run() {
        OperationalCacheManager.getInstance().processPlaces(this.places, new LocalCallback(this));
    }
}
