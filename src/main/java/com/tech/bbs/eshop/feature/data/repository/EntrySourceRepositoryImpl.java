/*
 * A process-wide singleton holding one EntrySource in a volatile field, so a value saved on one
 * thread is seen by readers on other threads. Saving null stores UNKNOWN, so getEntrySource never
 * returns null.
 */
package com.tech.bbs.eshop.feature.data.repository;

import com.tech.bbs.eshop.feature.domain.model.EntrySource;
import com.tech.bbs.eshop.feature.domain.repository.EntrySourceRepository;

/**
 * Keeps the entry source in memory for the process; UNKNOWN until one is saved.
 */
public class EntrySourceRepositoryImpl implements EntrySourceRepository {
    private static final EntrySourceRepositoryImpl INSTANCE = new EntrySourceRepositoryImpl();

    private volatile EntrySource source = EntrySource.UNKNOWN;

    private EntrySourceRepositoryImpl() {
    }

    public static EntrySourceRepositoryImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public EntrySource getEntrySource() {
        return source;
    }

    @Override
    public void saveEntrySource(EntrySource source) {
        this.source = source == null ? EntrySource.UNKNOWN : source;
    }

    @Override
    public void clearEntrySource() {
        // Same result as saveEntrySource(null).
        source = EntrySource.UNKNOWN;
    }
}
