/*
 * Lazily created singleton that wires up the entry-source feature. It holds one repository from
 * EntrySourceRepositoryImpl.getInstance() and wraps it in a new use case object on every getter
 * call. Saves, reads and clears from these use cases all act on that same repository.
 */
package com.tech.bbs.eshop.feature.di;

import androidx.annotation.Keep;

import com.tech.bbs.eshop.feature.data.repository.EntrySourceRepositoryImpl;
import com.tech.bbs.eshop.feature.domain.repository.EntrySourceRepository;
import com.tech.bbs.eshop.feature.domain.usecase.ClearEntrySourceUseCase;
import com.tech.bbs.eshop.feature.domain.usecase.GetEntrySourceUseCase;
import com.tech.bbs.eshop.feature.domain.usecase.SaveEntrySourceUseCase;

@Keep
public class EShopDependencies {

    private final EntrySourceRepository sourceRepository;

    /**
     * volatile so the double-checked locking in get() publishes a fully built instance.
     */
    private volatile static EShopDependencies instance = null;

    private EShopDependencies() {
        sourceRepository = EntrySourceRepositoryImpl.getInstance();
    }

    public static EShopDependencies get() {
        if (instance == null) {
            synchronized (EShopDependencies.class) {
                if (instance == null) {
                    instance = new EShopDependencies();
                }
            }
        }

        return instance;
    }

    public ClearEntrySourceUseCase getClearEntrySourceUseCase() {
        return new ClearEntrySourceUseCase(sourceRepository);
    }

    @Keep
    public GetEntrySourceUseCase getEntrySourceUseCase() {
        return new GetEntrySourceUseCase(sourceRepository);
    }

    public SaveEntrySourceUseCase getSaveEntrySourceUseCase() {
        return new SaveEntrySourceUseCase(sourceRepository);
    }

}
