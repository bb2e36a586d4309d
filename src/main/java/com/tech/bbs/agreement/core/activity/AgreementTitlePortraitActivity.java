/*
 * Final portrait variant of AgreementTitleActivity that adds no members of its own.
 */
package com.tech.bbs.agreement.core.activity;

public final class AgreementTitlePortraitActivity extends AgreementTitleActivity {
}
