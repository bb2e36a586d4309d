/*
 * Contract for building a payment data bean from a goods ID string.
 */
package com.tech.bbs.eshop.data.pay;

import com.tech.bbs.eshop.bean.EshopPayDataBean;

public interface PayDataCreator {

    EshopPayDataBean createPayDataById(String id);

}
