package com.tech.bbs.eshop.feature.domain.repository;

import com.tech.bbs.eshop.feature.domain.model.EntrySource;

/**
 * Where the shop was entered from, kept for the analytics of the pages it opens.
 */
public interface EntrySourceRepository {
    EntrySource getEntrySource();

    void saveEntrySource(EntrySource source);

    void clearEntrySource();
}
