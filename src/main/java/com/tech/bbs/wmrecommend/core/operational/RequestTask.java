/*
 * Worker-thread job queued by OperationalManager.requestRecommends; it passes its places to
 * OperationalCacheManager first, and the RequestCallback2 built from this task starts the network
 * fetch only after that step ends.
 */
package com.tech.bbs.wmrecommend.core.operational;

import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;

import java.util.List;

public class RequestTask implements Runnable {
    public final OperationalManager manager;
    public final List places;
    public final IProcessData data;

    public RequestTask(OperationalManager operationalManager, List list, IProcessData iProcessData) {
        this.manager = operationalManager;
        this.places = list;
        this.data = iProcessData;
    }

    @Override
    public void run() {
        OperationalCacheManager.getInstance().processPlaces(this.places, new RequestCallback2(this));
    }
}
