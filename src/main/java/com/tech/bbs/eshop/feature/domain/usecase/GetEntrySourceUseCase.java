/*
 * Returns the current entry source by asking the repository it was built with; EShopDependencies
 * supplies a new instance per call over its one repository.
 */
package com.tech.bbs.eshop.feature.domain.usecase;

import androidx.annotation.Keep;

import com.tech.bbs.eshop.feature.domain.model.EntrySource;
import com.tech.bbs.eshop.feature.domain.repository.EntrySourceRepository;

@Keep
public class GetEntrySourceUseCase {
    private final EntrySourceRepository repo;

    public GetEntrySourceUseCase(EntrySourceRepository repo) {
        this.repo = repo;
    }

    public EntrySource getEntrySource() {
        return repo.getEntrySource();
    }

}
