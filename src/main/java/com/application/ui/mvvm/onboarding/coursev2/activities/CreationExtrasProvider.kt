package com.application.ui.mvvm.onboarding.coursev2.activities

import unnamed.CreationExtras
import unnamed.ViewModelOwner

/**
 * CreationExtrasProvider - Provides CreationExtras from the given producer,
 * falling back to the owner's defaults.
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: ViewModelOwner
) : () -> CreationExtras {

    /**
     * Owner defaults apply only when no producer was given; otherwise the producer's result is
     * used as is.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
