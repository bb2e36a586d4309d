/*
 * Lazily hands out one in-app data source, defaulting to InAppDataRepository.get() until something
 * else is registered.
 */
package com.tech.bbs.eshop.data.factory;

import com.tech.bbs.eshop.data.inapp.InAppDataRepository;
import com.tech.bbs.eshop.data.inapp.InAppDataSource;

public class InAppDataFactory implements IFactory<InAppDataSource> {

    private static volatile InAppDataFactory instance = null;

    public static InAppDataFactory get() {
        if (instance == null) {
            synchronized (InAppDataFactory.class) {
                if (instance == null) {
                    instance = new InAppDataFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Set by register or filled from the repository on the first create. A registered null is
     * replaced by the repository on the next create.
     */
    private InAppDataSource dataSource;

    @Override
    public InAppDataSource create() {
        if (dataSource == null) {
            dataSource = InAppDataRepository.get();
        }
        return dataSource;
    }


    @Override
    public void register(InAppDataSource accountDataSource) {
        this.dataSource = accountDataSource;
    }
}
