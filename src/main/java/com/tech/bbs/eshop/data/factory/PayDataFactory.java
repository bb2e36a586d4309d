/*
 * A lazy singleton that hands out one PayDataCreator. get() builds the factory with double-checked
 * locking on a volatile field. create() picks the Google Play or the default creator on its first
 * call and caches it. register() replaces the cached creator. Because the choice is cached, later
 * changes to isInternationalApp() have no effect unless register() is called.
 */
package com.tech.bbs.eshop.data.factory;

import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.data.pay.DefaultPayDataCreator;
import com.tech.bbs.eshop.data.pay.GooglePayDataCreator;
import com.tech.bbs.eshop.data.pay.PayDataCreator;

/**
 * Gives the pay-data creator: Google Play prices on the international app, the shop server's
 * otherwise, unless one was registered.
 */
public class PayDataFactory implements IFactory<PayDataCreator> {
    private static volatile PayDataFactory instance = null;

    private PayDataCreator dataSource;

    private PayDataFactory() {
    }

    public static PayDataFactory get() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two factories.
            synchronized (PayDataFactory.class) {
                if (instance == null) {
                    instance = new PayDataFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public PayDataCreator create() {
        if (dataSource == null) {
            dataSource = ShopManager.INSTANCE.isInternationalApp()
                    ? GooglePayDataCreator.getInstance() : DefaultPayDataCreator.getInstance();
        }
        return dataSource;
    }

    @Override
    public void register(PayDataCreator creator) {
        // Calling register(null) clears the cache, so the next create() picks a creator again.
        this.dataSource = creator;
    }
}
