package com.tech.bbs.eshop.feature.domain.usecase;

import com.tech.bbs.eshop.feature.domain.repository.EntrySourceRepository;

/**
 * Forgets the entry source, so later pages read UNKNOWN.
 */
public class ClearEntrySourceUseCase {
    private final EntrySourceRepository repo;

    public ClearEntrySourceUseCase(EntrySourceRepository repo) {
        this.repo = repo;
    }

    public void execute() {
        repo.clearEntrySource();
    }
}
