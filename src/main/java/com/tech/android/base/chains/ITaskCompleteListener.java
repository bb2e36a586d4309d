/*
 * Single callback fired when a chain or a chain queue has run out.
 */
package com.tech.android.base.chains;

import androidx.annotation.Keep;

@Keep
public interface ITaskCompleteListener {

    void onCompleted();
}
