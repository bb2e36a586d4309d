package com.tech.bbs.eshop.feature.domain.usecase;

import com.tech.bbs.eshop.feature.domain.model.EntrySource;
import com.tech.bbs.eshop.feature.domain.repository.EntrySourceRepository;

/**
 * Saves the entry source in the repository it was given.
 */
public class SaveEntrySourceUseCase {
    private final EntrySourceRepository repo;

    public SaveEntrySourceUseCase(EntrySourceRepository repo) {
        this.repo = repo;
    }

    public void execute(EntrySource source) {
        repo.saveEntrySource(source);
    }
}
