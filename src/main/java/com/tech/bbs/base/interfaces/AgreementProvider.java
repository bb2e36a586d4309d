/*
 * Declares a single check, isAgreement, that reports whether agreement has been given.
 */
package com.tech.bbs.base.interfaces;

public interface AgreementProvider {
    boolean isAgreement();
}
