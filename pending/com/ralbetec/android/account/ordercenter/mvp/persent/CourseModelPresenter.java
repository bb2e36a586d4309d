/*
 * Order-center presenter for course purchases. Pay channels, order creation and status polling go
 * through the base class with requests from CourseModel. checkCoursePackage reports whether a
 * course package is already bought and whether buying it is needed.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.ordercenter.bean.HaveBuyCoursePackage;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.ICoursePresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CoursePackageCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.PayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.CourseModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.NetworkObserver;
import com.ralbetec.jalnoren.network.bean.ErrorInfo;

public class CourseModelPresenter extends BaseOrderCenterPresenter implements ICoursePresenter {

    private CourseModel courseModel;

    public CourseModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        courseModel = new CourseModel();
    }

    @Override
    public void getPayChannels(final PayChannelCallback listener) {
        loadPayChannels(courseModel.getPayChannels(), listener);
    }

    @Override
    public void createOrder(int duration, int price, CreateOrderCallback listener) {
        loadOrder(courseModel.createOrder(duration, price), listener);
    }

    @Override
    public void checkCoursePackage(String goodsNo, final CoursePackageCallback listener) {
        onRequestStart(listener);
        // Subscribes with NetworkObserver rather than BaseObserver, yet still reports start and
        // completion through the same base hooks.
        subscribe(courseModel.getCoursePackage(goodsNo), new NetworkObserver<HaveBuyCoursePackage>() {
            @Override
            public void onComplete() {
                onRequestComplete(listener);
            }

            @Override
            public void onData(BaseResponse<HaveBuyCoursePackage> response) {
                if (response.isSuccess()) {
                    HaveBuyCoursePackage result = response.getData();
                    if (result != null) {
                        if (listener != null) {
                            // The flags are integers, and only 1 counts as true; for example,
                            // isBuy 1 and needBuy 0 give (true, false).
                            listener.onCoursePackageState(result.getIsBuy() == 1, result.getNeedBuy() == 1);
                        }
                    } else {
                        if (listener != null) {
                            // With no data, the package is reported as not bought and in need of
                            // buying.
                            listener.onCoursePackageState(false, true);
                        }
                    }
                } else {
                    // An unsuccessful response becomes an ErrorInfo carrying the response code, so
                    // it takes the same handleError path as network errors.
                    ErrorInfo error = new ErrorInfo("1001",
                                                    response.getCode(), "状态码返回异常");
                    handleError(error, listener);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                handleError(error, listener);
            }
        });
    }

    @Override
    public void checkOrderStatus(String tradeNo, OrderStatusCallback listener) {
        // The reset gives each check the full retry budget. No merchant number exists for courses,
        // so "" is passed and a successful result keeps the server's value.
        retryCount = 0;
        onRequestStart(listener);
        queryOrderStatus(tradeNo, "", courseModel.queryOrderStatus(tradeNo), listener);
    }
}
